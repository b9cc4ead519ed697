/*
 * Lists service outlets, building each row from a container layout plus one title/info sub-row for
 * every entry in that outlet's list. getView inflates a fresh row on every call and never reuses
 * the recycled view, so a row can't keep sub-rows from an earlier position.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovik.gjj.bean.wdcx.ListBean;
import com.quanovik.gjj.bean.wdcx.ResultBean;
import com.hxyd.hebgjj.R;

import java.util.List;

/**
 * com.quanovik.gjj.adapter.ArealistAdapter
 * 业务网点列表：每个网点显示其list中的各项
 */
public class ArealistAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * The wildcard type lets subclasses pass lists of ResultBean subtypes such as YyyresultBean.
	 */
	private List<? extends ResultBean> mList;

	public ArealistAdapter(Context context, List<? extends ResultBean> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new inflate rather than reuse keeps sub-rows from piling onto a container that already
		// holds another outlet's entries.
		view = mInflater.inflate(R.layout.item_zhmxcx_list, parent, false);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_zhmxcx);
		// An empty list gives a row with no sub-rows; a null list throws NullPointerException
		// here.
		for (ListBean bean : mList.get(position).getList()) {
			View item = mInflater.inflate(R.layout.item_zhmxcxsub_list, layout, false);
			((TextView) item.findViewById(R.id.title)).setText(bean.getTitle());
			((TextView) item.findViewById(R.id.info)).setText(bean.getInfo());
			layout.addView(item);
		}
		return view;
	}
}
