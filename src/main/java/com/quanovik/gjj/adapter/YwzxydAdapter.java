/*
 * Feeds a pinned-header list with a two-level guide tree: each entry of the given list becomes a
 * section header, and that entry's children become the rows under it. Section and row counts are
 * read from the list on every call, so the list must not change without the list view being
 * refreshed. Headers and rows each reuse a recycled view through a holder kept in the view's tag,
 * then reset every visible property so nothing from an earlier row remains.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovik.gjj.bean.gjj.GuiderelationBean;
import com.hxyd.hebgjj.R;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * 业务引导adapter
 * 
 */
public class YwzxydAdapter extends SectionedBaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<GuiderelationBean> mList;

	/**
	 * Keeps the caller's list as given; every count and text is read from it later, so a null list
	 * fails at the first count.
	 */
	public YwzxydAdapter(Context context, List<GuiderelationBean> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
	}

	/**
	 * Returns null because rows read their data from the list by section and position inside
	 * getItemView instead.
	 */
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
		return mList.size();
	}

	/**
	 * A section's row count is the size of that entry's children list.
	 */
	@Override
	public int getCountForSection(int section) {
		return mList.get(section).getChildren().size();
	}

	@Override
	public View getItemView(final int section, final int position, View view,
			ViewGroup parent) {

		ViewHolder holder;
		if (view == null) {
			view = mInflater.inflate(R.layout.item_ywzxyd_list, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.click = (ImageView) view.findViewById(R.id.click);
			holder.itemLine = (ImageView) view.findViewById(R.id.item_line);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.title.setText(mList.get(section).getChildren().get(position)
				.getDetail());
		
		// An isleafflg of "0" shows the arrow, while "1" and any other value hide it; a null flag
		// fails on the equals call.
		if (mList.get(section).getChildren().get(position).getIsleafflg().equals("0")) {
			holder.click.setVisibility(View.VISIBLE);//有下级箭头
		} else if (mList.get(section).getChildren().get(position).getIsleafflg().equals("1")) {
			holder.click.setVisibility(View.GONE);//无下级不显示箭头
		} else {
			holder.click.setVisibility(View.GONE);
		}
	
		// Only the last row of a section hides its divider, and INVISIBLE keeps its space: with 3
		// children, position 2 hides it and positions 0 and 1 show it.
		if (position == mList.get(section).getChildren().size()-1) {
			holder.itemLine.setVisibility(View.INVISIBLE);
		} else {
			holder.itemLine.setVisibility(View.VISIBLE);
		}
			
		return view;
	}

	/**
	 * Kept in a header view's tag so a recycled header skips the findViewById lookups.
	 */
	public class HeaderviewHolder {
		TextView title;
		ImageView headLine;
	}

	public class ViewHolder {
		TextView title;
		ImageView click;
		ImageView itemLine;
	}

	@Override
	public View getSectionHeaderView(final int section, View view,
			ViewGroup parent) {

		HeaderviewHolder holder;
		if (view == null) {
			view = mInflater
					.inflate(R.layout.item_ywzxyd_header, parent, false);
			holder = new HeaderviewHolder();
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.headLine = (ImageView) view.findViewById(R.id.head_line);
			view.setTag(holder);
		} else {
			holder = (HeaderviewHolder) view.getTag();
		}

		// The first section has no line above its header; every later header shows one to separate
		// it from the section before.
		if (section == 0) {
			holder.headLine.setVisibility(View.GONE);
		} else {
			holder.headLine.setVisibility(View.VISIBLE);
		}

		holder.title.setText("●  " + mList.get(section).getDetail());

		return view;
	}

}
