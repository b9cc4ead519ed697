/*
 * Shows one level of guide entries as a list of single titles, one row per YwznBean. Rows are
 * recycled: a view passed in is reused and only its title text is replaced.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanovik.gjj.bean.gjj.YwznBean;
import com.hxyd.hebgjj.R;

import java.util.List;

/**
 * com.quanovik.gjj.adapter.YwznAdapter
 * 业务指南某一级的条目
 */
public class YwznAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<YwznBean> mList;

	public YwznAdapter(Context context, List<YwznBean> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is inflated only when no recycled view is offered.
		if (view == null) {
			view = mInflater.inflate(R.layout.item_ywzxyd_list, parent, false);
		}
		((TextView) view.findViewById(R.id.title)).setText(mList.get(position).getTitle());
		return view;
	}
}
