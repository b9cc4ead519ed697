/*
 * Turns a list of ZhmxcxBean records into approval rows for a list view, one row per bean, each
 * built from item_dbrwsp. getView reuses a recycled row through the ViewHolder kept in its tag,
 * then scans the bean's name/info sub-entries and copies the info of six known names into the six
 * text views, putting a label in front of the approver and opinion lines. getItem and getItemId
 * return fixed values, so row data is reached only through the list passed to the constructor.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.hxyd.hebgjj.R;

import java.util.List;

public class DbrwspAdapter extends BaseAdapter{

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ZhmxcxBean> mList;

	private String opername;
	private String operid;
	private String date;
	private String time;
	private String lockoperid;
	private String lockoper = "";
    
	/**
	 * The list is kept by reference, so later changes to it show up once the caller calls
	 * notifyDataSetChanged.
	 */
	public DbrwspAdapter(Context mContext, List<ZhmxcxBean> mList) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mList  = mList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating with attachToRoot false lets the parent supply layout parameters while leaving
		// attachment to the list view.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_dbrwsp, parent,false);
			holder = new ViewHolder();
			holder.guiyuanhao = (TextView)convertView.findViewById(R.id.guiyuanhao);
			holder.shijian  = (TextView)convertView.findViewById(R.id.shijian);
			holder.sfty  = (TextView)convertView.findViewById(R.id.sfty);
			holder.clyj = (TextView)convertView.findViewById(R.id.clyj);
			holder.yj = (TextView)convertView.findViewById(R.id.yj);
			holder.shenpiren  = (TextView)convertView.findViewById(R.id.shenpiren);
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Every sub-entry is tested against all six names, so a repeated name overwrites the
		// earlier text, and a name missing from this bean leaves the reused row's previous text in
		// place. Every getName must be non-null because equals is called on it.
		for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("appvrole")){
				holder.guiyuanhao.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("loginid")){
				holder.shijian.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("appvtype")){
				holder.sfty.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("appvdate")){
				holder.clyj.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("appvoperid")){
				holder.shenpiren.setText("审批人:"+mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("appvmemo")){
				holder.yj.setText("详细意见:"+mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			
		}
		return convertView;
	}

	private class ViewHolder {
		TextView guiyuanhao;
		TextView shijian;
		TextView sfty;
		TextView clyj;
		TextView yj;
		TextView shenpiren;
	}
}
