/*
 * Feeds a pinned-header sectioned list with one section: a header row from item_hkjh_header and
 * one item row per HkjhBean from item_hkjh_list. getItemView reuses rows through a ViewHolder kept
 * in the row's tag and fills the row's five views from the bean's getHkjhsub entries by fixed
 * position, without looking at entry names.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanovik.gjj.bean.dk.HkjhBean;
import com.hxyd.hebgjj.R;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class HkssAdapter extends SectionedBaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<HkjhBean> mList;

	public HkssAdapter(Context mContext, List<HkjhBean> mList) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mList = mList;
	}

	@Override
	public Object getItem(int section, int position) {
		return null;
	}

	@Override
	public long getItemId(int section, int position) {
		return 0;
	}

	@Override
	public int getSectionCount() {
		// Exactly one section, so section is ignored and position indexes mList directly.
		return 1;
	}

	@Override
	public int getCountForSection(int section) {
		return mList.size();
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_hkjh_list, parent,
					false);
			holder = new ViewHolder();
			holder.qs = (TextView) convertView.findViewById(R.id.qs);
			holder.yhbj = (TextView) convertView.findViewById(R.id.yhbj);
			holder.yhlx = (TextView) convertView.findViewById(R.id.yhlx);
			holder.yhke = (TextView) convertView.findViewById(R.id.yhke);
			holder.dkye = (TextView) convertView.findViewById(R.id.dkye);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Entries 0 to 4 go to qs, yhbj, yhlx, yhke and dkye in that order; a bean with fewer than
		// five entries throws IndexOutOfBoundsException, and any entries past the fifth are not
		// shown.
		holder.qs.setText(mList.get(position).getHkjhsub().get(0).getInfo());
		holder.yhbj.setText(mList.get(position).getHkjhsub().get(1).getInfo());
		holder.yhlx.setText(mList.get(position).getHkjhsub().get(2).getInfo());
		holder.yhke.setText(mList.get(position).getHkjhsub().get(3).getInfo());
		holder.dkye.setText(mList.get(position).getHkjhsub().get(4).getInfo());
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// The header has no data to bind, so a supplied view is returned unchanged and a new
			// one is inflated with no root.
			convertView = mInflater.inflate(R.layout.item_hkjh_header, null);
		}
		return convertView;
	}

	public class ViewHolder {
		private TextView qs, yhbj, yhlx, yhke, dkye;
	}

}
