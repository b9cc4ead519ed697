/*
 * Feeds a pinned-header sectioned list with one section: a header from item_hkjh_header and one
 * row per ZhmxcxBean from item_hkjh_list. Rows are reused through a ViewHolder kept in the row's
 * tag. Each row's five views are filled by walking the bean's getZhmxcxsub entries and matching
 * names, so the order of the entries does not matter.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.hxyd.hebgjj.R;

import java.util.List;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class HkssListAdapter extends SectionedBaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ZhmxcxBean> mList;

	public HkssListAdapter(Context mContext, List<ZhmxcxBean> mList) {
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
		// One section only, so position in getItemView indexes mList directly.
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
		// Only new rows are inflated and searched; a recycled row returns its cached holder from
		// the tag.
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

		// termnum fills qs, yhbj and yhlx fill their own views, loanbal fills dkye and transamt
		// fills yhke; for example, a bean holding only an entry named "loanbal" sets dkye alone.
		// Names match exactly, a repeat overwrites, other names are skipped and a null name throws
		// on equals. A view with no matching entry keeps the text it held before.
		for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("termnum")) {
				holder.qs.setText(mList.get(position).getZhmxcxsub().get(i)
						.getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("yhbj")) {
				holder.yhbj.setText(mList.get(position).getZhmxcxsub().get(i)
						.getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("yhlx")) {
				holder.yhlx.setText(mList.get(position).getZhmxcxsub().get(i)
						.getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("loanbal")) {
				holder.dkye.setText(mList.get(position).getZhmxcxsub().get(i)
						.getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("transamt")) {
				holder.yhke.setText(mList.get(position).getZhmxcxsub().get(i)
						.getInfo());
			}
		}

		return convertView;
	}

	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// The header has nothing to bind, so a supplied view is returned unchanged.
			convertView = mInflater.inflate(R.layout.item_hkjh_header, null);
		}
		return convertView;
	}

	public class ViewHolder {
		private TextView qs, yhbj, yhlx, yhke, dkye;
	}

}
