/*
 * Shows account detail records, each row holding a variable number of title and info pairs taken
 * from that record's sub-list. getView builds the pair views when a row is inflated, then fills
 * their texts on every call by looking each pair up through its index id.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.hxyd.hebgjj.R;

import java.util.List;

public class ZhmxcxAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ZhmxcxBean> mList;

	public ZhmxcxAdapter(Context context, List<ZhmxcxBean> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	/**
	 * Returns null, and getItemId returns 0, since rows are bound by position alone.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row holding 3 pairs is dropped for a record with 5, since the fill loop below
		// would look up ids 3 and 4 and not find them.
		if (view == null || ((ViewHolder) view.getTag()).layout.getChildCount() != mList.get(position).getZhmxcxsub().size()) {
			view = mInflater.inflate(R.layout.item_zhmxcx_list, parent, false);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) view.findViewById(R.id.layout_zhmxcx);

			// Sub-rows are added only when the row is first inflated. A recycled view is used only
			// when it was built with as many sub-rows as this entry has.
			for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {

				View item = mInflater
						.inflate(R.layout.item_zhmxcxsub_list, null);
				// The index doubles as the view id, which the fill loop relies on through
				// findViewById(i).
				item.setId(i);
				ItemHolder itemholder = new ItemHolder();
				itemholder.title = (TextView) item.findViewById(R.id.title);
				itemholder.info = (TextView) item.findViewById(R.id.info);
				item.setTag(itemholder);
				holder.layout.addView(item);
			}
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		
		// Texts are set on every call, so a reused row shows the current record's values and not
		// those of the record it was built for.
		for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
			ItemHolder itemholder = (ItemHolder) holder.layout.findViewById(i).getTag();
			itemholder.title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
			itemholder.info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
		}
		return view;
	}

	private class ViewHolder {
		LinearLayout layout;
	}

	private class ItemHolder {
		TextView title;
		TextView info;
	}
}
