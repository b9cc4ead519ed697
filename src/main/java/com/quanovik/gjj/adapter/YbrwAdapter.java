/*
 * Lists tasks as foldable rows in the item_xq layout, filled from each ZhmxcxBean's name/info
 * pairs. Tapping the row body opens YbrwXqActivity with that bean's pair list. Tapping the arrow
 * image shows or hides the detail block together with three of the text views. Fold state lives
 * only in view visibility, so it is not kept per item as rows are recycled.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.ui.more.YbrwXqActivity;
import com.hxyd.hebgjj.R;

import java.io.Serializable;
import java.util.List;

public class YbrwAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ZhmxcxBean> mList;
	/**
	 * Holds the callback given to setListener; each later call replaces it.
	 */
	private telOnClick listener;
	
	/**
	 * Callback type with a single method that takes the clicked view, registered through
	 * setListener.
	 */
	public interface telOnClick{
		void telClick(View v);
	}

	public void setListener(telOnClick listener) {
		// The log line prints true when the listener passed in is null.
		Log.d("listener","setListener: "+(listener==null));
		this.listener = listener;
	}
	
	public YbrwAdapter(Context context, List<ZhmxcxBean> list) {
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
			convertView = mInflater.inflate(R.layout.item_xq, parent,false);
			holder = new ViewHolder();
			holder.guiyuanhao = (TextView) convertView.findViewById(R.id.guiyuanhao);
			holder.shijian = (TextView) convertView.findViewById(R.id.shijian);
			holder.sfty = (TextView) convertView.findViewById(R.id.sfty);
			holder.clyj = (TextView) convertView.findViewById(R.id.clyj);
			holder.yj = (TextView) convertView.findViewById(R.id.yj);
			holder.shenpiren = (TextView) convertView.findViewById(R.id.shenpiren);
			holder.zhuangtai = (TextView) convertView.findViewById(R.id.zhuangtai);
			holder.shenpi = (LinearLayout) convertView.findViewById(R.id.shenpi);
			holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// A recycled row starts folded, whatever the row it showed before.
			holder.image.setImageResource(R.drawable.my_icon_arrow_down);
			holder.shenpi.setVisibility(View.GONE);
			holder.yj.setVisibility(View.GONE);
			holder.shenpiren.setVisibility(View.GONE);
			holder.zhuangtai.setVisibility(View.GONE);
		}
		holder.linearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(mContext, YbrwXqActivity.class);
				// The cast requires the sub-list's runtime class to implement Serializable, or a
				// ClassCastException is thrown on click. The position used is the one captured for
				// this getView call.
				intent.putExtra("list",(Serializable)mList.get(position).getZhmxcxsub());
				mContext.startActivity(intent);
			}
		});
		// holder is assigned in both branches above, so it is not effectively final and cannot be
		// captured by the anonymous listener; this final copy can.
		final ViewHolder finalHolder = holder;
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// isShown is also false when an ancestor is hidden, and in that case the toggle
				// takes the unfold branch.
				if (finalHolder.shenpi.isShown()) {
					finalHolder.image.setImageResource(R.drawable.my_icon_arrow_down);
					finalHolder.shenpi.setVisibility(View.GONE);
					finalHolder.yj.setVisibility(View.GONE);
					finalHolder.shenpiren.setVisibility(View.GONE);
					finalHolder.zhuangtai.setVisibility(View.GONE);
				} else {
					finalHolder.image.setImageResource(R.drawable.my_icon_arrow_up);
					finalHolder.shenpi.setVisibility(View.VISIBLE);
					finalHolder.yj.setVisibility(View.VISIBLE);
					finalHolder.shenpiren.setVisibility(View.VISIBLE);
					finalHolder.zhuangtai.setVisibility(View.VISIBLE);
				}
			}
		});
		// Each known name writes one view: info1, instanceid and createtime fill guiyuanhao,
		// shijian and clyj directly, and flowname fills sfty. opername, inststate and stepname go
		// behind labels into shenpiren, yj and zhuangtai.
		for (int i=0;i< mList.get(position).getZhmxcxsub().size();i++)
		{
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("info1"))
				holder.guiyuanhao.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("instanceid"))
				holder.shijian.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("flowname")) {
				// Every space is removed from the flow name, so "a b c" shows as "abc". Other
				// whitespace, such as tabs, stays.
				holder.sfty.setText(mList.get(position).getZhmxcxsub().get(i).getInfo().replaceAll(" ", ""));

			}
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("createtime"))
				holder.clyj.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("opername"))
				holder.shenpiren.setText("任务发起者:"+mList.get(position).getZhmxcxsub().get(i).getInfo());
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("inststate"))
				holder.yj.setText("状态:"+mList.get(position).getZhmxcxsub().get(i).getInfo());
			if (mList.get(position).getZhmxcxsub().get(i).getName().equals("stepname"))
				holder.zhuangtai.setText("当前节点:"+mList.get(position).getZhmxcxsub().get(i).getInfo());
		}
		return convertView;
	}
	
	private class ViewHolder {
		TextView guiyuanhao;
		TextView sfty;
		TextView shijian;
		TextView clyj;
		TextView yj;
		TextView shenpiren;
		TextView zhuangtai;
		LinearLayout renwushijian;
		LinearLayout shenpi;
		LinearLayout linearLayout;
		ImageView image;

	}
}
