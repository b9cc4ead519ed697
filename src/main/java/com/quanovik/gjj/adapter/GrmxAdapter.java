/*
 * Feeds a ListView with one row per ZhmxcxBean, each laid out from item_grmx with seven title and
 * info pairs. getView looks up a row's TextViews once, stores them in a ViewHolder tagged on the
 * row, and on reuse reads them back from the tag. It then walks the bean's getZhmxcxsub entries
 * and copies each entry's title and info into the pair chosen by the entry's name. The list is
 * held by reference, so the row count follows whatever the caller's list holds.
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

public class GrmxAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Built once from the context and reused for every new row.
	 */
	private LayoutInflater mInflater;
	private List<ZhmxcxBean> mList;

	public GrmxAdapter(Context mContext, List<ZhmxcxBean> mList) {
		super();
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// An empty list shows no rows; a null list throws here.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed: getItem gives null and getItemId gives 0 for every
		// position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row pays for inflation and the fourteen lookups; a recycled row already
		// carries its holder in its tag.
		if (convertView == null) {
			// Passing parent with false takes layout params from the parent without attaching the
			// row, which the list attaches itself.
			convertView = mInflater.inflate(R.layout.item_grmx, parent, false);
			holder = new ViewHolder();
			holder.trandate_title = (TextView) convertView
					.findViewById(R.id.trandate_title);
			holder.trandate_info = (TextView) convertView
					.findViewById(R.id.trandate_info);
			holder.zy_title = (TextView) convertView.findViewById(R.id.zy_title);
			holder.zy_info = (TextView) convertView.findViewById(R.id.zy_info);
			holder.fse_title = (TextView) convertView.findViewById(R.id.fse_title);
			holder.fse_info = (TextView) convertView.findViewById(R.id.fse_info);
			holder.bal_title = (TextView) convertView.findViewById(R.id.bal_title);
			holder.bal_info = (TextView) convertView.findViewById(R.id.bal_info);
			holder.trantype_title = (TextView) convertView
					.findViewById(R.id.trantype_title);
			holder.trantype_info = (TextView) convertView
					.findViewById(R.id.trantype_info);
			holder.begmn_title = (TextView) convertView.findViewById(R.id.begmn_title);
			holder.begmn_info = (TextView) convertView.findViewById(R.id.begmn_info);
			holder.endmn_title = (TextView) convertView.findViewById(R.id.endmn_title);
			holder.endmn_info = (TextView) convertView.findViewById(R.id.endmn_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Names match exactly and case-sensitively: an entry named "bal" fills bal_title and
		// bal_info, while "Bal" or an unknown name is skipped. A repeated name overwrites, so the
		// last entry wins, and a null name throws on equals. A pair with no matching entry keeps
		// whatever text its view already held.
		for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("trandate")) {
				holder.trandate_title.setText(mList.get(position).getZhmxcxsub()
						.get(i).getTitle());
				holder.trandate_info.setText(mList.get(position).getZhmxcxsub()
						.get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("zy")) {
				holder.zy_title.setText(mList.get(position).getZhmxcxsub()
						.get(i).getTitle());
				holder.zy_info.setText(mList.get(position).getZhmxcxsub()
						.get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("fse")) {
				holder.fse_title.setText(mList.get(position).getZhmxcxsub()
						.get(i).getTitle());
				holder.fse_info.setText(mList.get(position).getZhmxcxsub()
						.get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("bal")) {
				holder.bal_title.setText(mList.get(position).getZhmxcxsub()
						.get(i).getTitle());
				holder.bal_info.setText(mList.get(position).getZhmxcxsub()
						.get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("trantype")) {
				holder.trantype_title.setText(mList.get(position).getZhmxcxsub()
						.get(i).getTitle());
				holder.trantype_info.setText(mList.get(position).getZhmxcxsub()
						.get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("begmn")) {
				holder.begmn_title.setText(mList.get(position).getZhmxcxsub()
						.get(i).getTitle());
				holder.begmn_info.setText(mList.get(position).getZhmxcxsub()
						.get(i).getInfo());
			}
			if (mList.get(position).getZhmxcxsub().get(i).getName()
					.equals("endmn")) {
				holder.endmn_title.setText(mList.get(position).getZhmxcxsub()
						.get(i).getTitle());
				holder.endmn_info.setText(mList.get(position).getZhmxcxsub()
						.get(i).getInfo());
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's fourteen TextViews so rebinding skips findViewById.
	 */
	private class ViewHolder {
		TextView trandate_title, trandate_info, zy_title, zy_info, fse_title,
				fse_info, bal_title, bal_info, trantype_title, trantype_info,
				begmn_title, begmn_info, endmn_title, endmn_info;
	}

}
