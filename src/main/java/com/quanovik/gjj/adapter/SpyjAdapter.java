/*
 * Shows one row per ZhmxcxBean by scanning the bean's list of name/info pairs and copying the
 * values whose names it knows into a fixed set of text views. Rows come from item_spyj and are
 * recycled through a ViewHolder tag. The operid field carries state from one entry of the scan to
 * the next: the operator label is written when "opername" is met, using whatever operid was stored
 * last.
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

public class SpyjAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ZhmxcxBean> mList;
	
	private String operid;
	private String opername;
	private String time;
	private String date;
	private String lockoper="";
	private String lockoperid;
	
	public SpyjAdapter(Context context, List<ZhmxcxBean> list) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_spyj, parent,false);
			holder = new ViewHolder();
			holder.guiyuanhao = (TextView) convertView.findViewById(R.id.guiyuanhao);
			holder.shijian = (TextView) convertView.findViewById(R.id.shijian);
			holder.sfty = (TextView) convertView.findViewById(R.id.sfty);
			holder.clyj = (TextView) convertView.findViewById(R.id.clyj);
			holder.yj = (TextView) convertView.findViewById(R.id.yj);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Each entry is tested against every name, so entry order matters only for the operator
		// pair. A name that is absent leaves its view with the text it already had.
		for (int i=0;i< mList.get(position).getZhmxcxsub().size();i++)
		{
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("createtime"))
				holder.shijian.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("apply"))
				holder.sfty.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			// An "applymemo" entry puts a fixed link label in clyj and the memo text itself in yj.
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("applymemo"))
				holder.clyj.setText("查看意见");
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("applymemo"))
				holder.yj.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("operid"))
				operid=mList.get(position).getZhmxcxsub().get(i).getInfo();
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("opername")) {
				opername=mList.get(position).getZhmxcxsub().get(i).getInfo();
				// Example: entries operid=7 then opername=A give "A(7)". If opername comes first,
				// the label uses the operid stored by an earlier scan, or the text "null" on the
				// very first one.
				holder.guiyuanhao.setText(opername+"("+operid+")");
			}
		}
		return convertView;
	}
	
	private class ViewHolder {
		TextView guiyuanhao;
		TextView sfty;
		TextView shijian;
		TextView clyj;
		TextView yj;

	}
}
