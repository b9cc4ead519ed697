/*
 * Feeds a pinned-header sectioned list with one section of rows built from HkjhBean objects, under
 * a header from item_hkjh_header. Rows from item_hkjh_list are reused through a ViewHolder kept in
 * the row's tag. Each bind first blanks all five views, then fills them by matching names in the
 * bean's getHkjhsub entries, so the result does not depend on the order of the entries.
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

public class HksshkjhAdapter extends SectionedBaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<HkjhBean> mList;

	public HksshkjhAdapter(Context mContext, List<HkjhBean> mList) {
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
		// With one section, position alone indexes mList and section is ignored.
		return 1;
	}

	@Override
	public int getCountForSection(int section) {
		// The list's size is read on each call, so the caller's list stays the source of rows.
		return mList.size();
	}

	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and searched once; later binds on that row reuse the holder from
		// its tag.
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

		// termnum fills qs, transamt fills yhke and loanbal fills dkye. yhbj and yhlx fill their
		// own views, and other names are skipped. If a name repeats, the last entry wins. A
		// missing name leaves its view empty, and a null name throws on equals.
		holder.qs.setText("");
		// Blanking comes before the loop because a recycled row still shows the previous bean's
		// text, which an absent name would otherwise leave visible.
		holder.yhbj.setText("");
		holder.yhlx.setText("");
		holder.yhke.setText("");
		holder.dkye.setText("");
		// Each pass reads mList.get(position) again; for example, entries named loanbal then
		// transamt set dkye then yhke, giving the same row as the reverse order.
		for (int i = 0; i < mList.get(position).getHkjhsub().size(); i++) {
			if (mList.get(position).getHkjhsub().get(i).getName()
					.equals("termnum")) {
				holder.qs.setText(mList.get(position).getHkjhsub().get(i)
						.getInfo());
			}
			if (mList.get(position).getHkjhsub().get(i).getName()
					.equals("yhbj")) {
				holder.yhbj.setText(mList.get(position).getHkjhsub().get(i)
						.getInfo());
			}
			if (mList.get(position).getHkjhsub().get(i).getName()
					.equals("yhlx")) {
				holder.yhlx.setText(mList.get(position).getHkjhsub().get(i)
						.getInfo());
			}
			if (mList.get(position).getHkjhsub().get(i).getName()
					.equals("transamt")) {
				holder.yhke.setText(mList.get(position).getHkjhsub().get(i)
						.getInfo());
			}
			if (mList.get(position).getHkjhsub().get(i).getName()
					.equals("loanbal")) {
				holder.dkye.setText(mList.get(position).getHkjhsub().get(i)
						.getInfo());
			}
		}
		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the list supplies the header's layout params; a supplied
			// view is returned as it is.
			convertView = mInflater.inflate(R.layout.item_hkjh_header, null);
		}
		return convertView;
	}

	public class ViewHolder {
		/**
		 * Holds the five views looked up once per row.
		 */
		private TextView qs, yhbj, yhlx, yhke, dkye;
	}

}
