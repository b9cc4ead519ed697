/*
 * Feeds a ListView with one row per ZhmxcxBean, each laid out from item_newhkjh with seven title
 * and info pairs. getView inflates a new row on every call without looking at convertView, finds
 * its fourteen TextViews, and fills them by walking the bean's getZhmxcxsub entries and matching
 * each entry's name. Several entry names land in views whose IDs name other fields, so the view
 * IDs and the entry names must be read together when the layout or the data changes.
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

public class HkjjnewAdapter extends BaseAdapter {

	private Context mContext;
	private List<ZhmxcxBean> mList;

	public HkjjnewAdapter(Context mContext, List<ZhmxcxBean> mList) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// The row count is read live from the caller's list.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// No item objects or ids: getItem gives null and getItemId gives 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Uses a fresh LayoutInflater from mContext and never reuses convertView, so each call
		// costs one inflation plus fourteen lookups.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.item_newhkjh, parent, false);
		// A new holder on every call, since no row is reused.
		ViewHolder holder = new ViewHolder();
		holder.termnum_title = (TextView) view.findViewById(R.id.termnum_title);
		holder.termnum_info = (TextView) view.findViewById(R.id.termnum_info);
		holder.transdate_title = (TextView) view
				.findViewById(R.id.transdate_title);
		holder.transdate_info = (TextView) view
				.findViewById(R.id.transdate_info);
		holder.loanbal_title = (TextView) view.findViewById(R.id.loanbal_title);
		holder.loanbal_info = (TextView) view.findViewById(R.id.loanbal_info);
		holder.transamt_title = (TextView) view
				.findViewById(R.id.transamt_title);
		holder.transamt_info = (TextView) view.findViewById(R.id.transamt_info);
		holder.loanfundtype_title = (TextView) view
				.findViewById(R.id.loanfundtype_title);
		holder.loanfundtype_info = (TextView) view
				.findViewById(R.id.loanfundtype_info);
		holder.summarycode_title = (TextView) view
				.findViewById(R.id.summarycode_title);
		holder.summarycode_info = (TextView) view
				.findViewById(R.id.summarycode_info);
		holder.endtime_title = (TextView) view.findViewById(R.id.endtime_title);
		holder.endtime_info = (TextView) view.findViewById(R.id.endtime_info);
		// Mapping from entry name to views: termnum to termnum, begdate to transdate, enddate to
		// loanbal, transamt to transamt, yhbj to loanfundtype, yhlx to summarycode, loanbal to
		// endtime. Matching is exact, so an entry named "yhlx" sets summarycode_title and
		// summarycode_info. A repeated name overwrites with the last entry, an unmatched name is
		// skipped, and a null name throws on equals.
		for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("termnum")) {
				holder.termnum_title.setText(mList.get(position)
						.getZhmxcxsub().get(i).getTitle());
				holder.termnum_info.setText(mList.get(position)
						.getZhmxcxsub().get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("begdate")) {
				holder.transdate_title.setText(mList.get(position)
						.getZhmxcxsub().get(i).getTitle());
				holder.transdate_info.setText(mList.get(position)
						.getZhmxcxsub().get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("enddate")) {
				holder.loanbal_title.setText(mList.get(position)
						.getZhmxcxsub().get(i).getTitle());
				holder.loanbal_info.setText(mList.get(position)
						.getZhmxcxsub().get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("transamt")) {
				holder.transamt_title.setText(mList.get(position)
						.getZhmxcxsub().get(i).getTitle());
				holder.transamt_info.setText(mList.get(position).getZhmxcxsub()
						.get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("yhbj")) {
				holder.loanfundtype_title.setText(mList.get(position)
						.getZhmxcxsub().get(i).getTitle());
				holder.loanfundtype_info.setText(mList.get(position)
						.getZhmxcxsub().get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("yhlx")) {
				holder.summarycode_title.setText(mList.get(position)
						.getZhmxcxsub().get(i).getTitle());
				holder.summarycode_info.setText(mList.get(position)
						.getZhmxcxsub().get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("loanbal")) {
				holder.endtime_title.setText(mList.get(position)
						.getZhmxcxsub().get(i).getTitle());
				holder.endtime_info.setText(mList.get(position)
						.getZhmxcxsub().get(i).getInfo());
			}
			// The row is tagged with its holder once per entry, so a bean with no entries leaves
			// the row without a tag.
			view.setTag(holder);
		}
		holder = (ViewHolder) view.getTag();
		return view;
	}

	/**
	 * Holds the fourteen TextViews of a row; the field names follow the layout IDs, not the entry
	 * names that fill them.
	 */
	private class ViewHolder {
		TextView termnum_title, termnum_info, transdate_title, transdate_info,
				loanbal_title, loanbal_info, transamt_title, transamt_info,
				loanfundtype_title, loanfundtype_info, summarycode_title,
				summarycode_info, endtime_title, endtime_info;
	}

	private LayoutInflater mInflater;

}
