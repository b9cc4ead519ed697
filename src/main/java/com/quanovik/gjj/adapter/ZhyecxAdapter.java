/*
 * Shows account balance fields as title and value rows, each first set from the bean's own title
 * and info. The bean's name then picks a special format: proportions become floored percentages,
 * the two loan rates get a limited number of decimals and a sign, and the repayment mode code is
 * replaced by a label. Rows with any other name keep the raw text.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.gjj.ZhyecxBean;
import com.hxyd.hebgjj.R;

import java.text.NumberFormat;
import java.util.List;

public class ZhyecxAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ZhyecxBean> mList;
	private double undueprin;
	private double oweprin;
	private double oweint;
	private double owepun;
	private double oweclaimpun;
	private double newint;

	public ZhyecxAdapter(Context context, List<ZhyecxBean> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
				
		if (view == null) {
			view = mInflater.inflate(R.layout.item_zhjbxx, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.info = (TextView) view.findViewById(R.id.info);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.title.setText(mList.get(position).getTitle());
		holder.info.setText(mList.get(position).getInfo());
		
		//个人比例
		if(mList.get(position).getName().equals("indiprop")){
			holder.title.setText(mList.get(position).getTitle());
			String text = mList.get(position).getInfo().toString();
			Double data = Double.parseDouble(text);
			Double person = data * 100;
			holder.info.setText(Math.floor(person) +"%");
			
		}
		
		if(mList.get(position).getName().equals("jkrzjh")){
			
			holder.info.setText(mList.get(position).getInfo());
		}
		
		//证件号
		if(mList.get(position).getName().equals("certinum")){
			holder.info.setText(mList.get(position).getInfo());
		}
		
		
		//贷款月利率
		if(mList.get(position).getName().equals("dkll")){
			// The bean's title is replaced by a fixed label, and the value gets at most three
			// decimals and a per-mille sign, so 4.0833 shows as 4.083‰ in a locale using a dot
			// separator.
			holder.title.setText("贷款月利率");
			
			
			      //text转化为double
				  String text = mList.get(position).getInfo().toString();
				  Double baifen = Double.parseDouble(text);
				  
				  //保留三位小数
				  NumberFormat f = NumberFormat.getNumberInstance();
				  f.setMaximumFractionDigits(3);
				  
				  holder.info.setText(f.format(baifen) + "‰");
				
				
		}
		//单位比例
		if(mList.get(position).getName().equals("unitprop")){
			holder.title.setText(mList.get(position).getTitle());
			String text1 = mList.get(position).getInfo().toString();
			Double data = Double.parseDouble(text1);
			Double person = data * 100;
			// Same conversion as the personal proportion: 0.5 becomes 50.0 and is shown as
			// "50.0%".
			holder.info.setText(Math.floor(person) + "%");
			
		}
			
		//利率
		if(mList.get(position).getName().equals("loanrate")){
			//textview第一次显示
			holder.title.setText(mList.get(position).getTitle());
			//textview第二次显示
			    //text转化为double
				  String text = mList.get(position).getInfo().toString();
				  Double baifen = Double.parseDouble(text);
				  
				  //保留两位小数点数目
				  NumberFormat f = NumberFormat.getNumberInstance();
				  // At most two decimals and no trailing zeros added, so 4.9 shows as 4.9% and
				  // 4.125 rounds to two places.
				  f.setMaximumFractionDigits(2);
				  
				  holder.info.setText(f.format(baifen) + "%");
				 
		}
		
		//还款方式
		if(mList.get(position).getName().equals("repaymode")){
			// Codes "1" and "2" map to their own labels; any other value falls to the third label.
			if(mList.get(position).getInfo().equals("1")){
				holder.info.setText("等额本息");
			}else if(mList.get(position).getInfo().equals("2")){
				holder.info.setText("等额本金");
			}else{
				holder.info.setText("等本等息");
			}
		}
		
		return view;
	}

	private class ViewHolder {
		TextView title;
		TextView info;
	}
}
