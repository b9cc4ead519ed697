/*
 * Shows each DkhkjhcxBean as a card whose title/info lines are built at runtime from the bean's
 * sub-items, inside the layout_zhmxcx container of item_zhmxcx_list. A row's child views are
 * created only when the row is first inflated, each tagged with an ItemHolder and given its index
 * as id. Every later bind looks those children up by index and refreshes their text.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovik.gjj.bean.dk.DkhkjhcxBean;
import com.hxyd.hebgjj.R;

import java.util.List;

public class DkhkjhcxAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<DkhkjhcxBean> mList;
	
	public DkhkjhcxAdapter(Context mContext, List<DkhkjhcxBean> mList) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mList = mList;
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
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_zhmxcx_list, parent, false);
			holder = new ViewHolder();
			holder.layout = (LinearLayout)convertView.findViewById(R.id.layout_zhmxcx);
			// one row per sub item, its index used as the view id for lookup below
			for(int i=0;i<mList.get(position).getDkhkjhcxsub().size();i++){
				// Inflated without a parent, so the root layout parameters of the sub-item layout
				// are not applied.
				View view = mInflater.inflate(R.layout.item_zhmxcxsub_list, null);
				view.setId(i);
				ItemHolder itemholder = new ItemHolder();
				itemholder.title = (TextView)view.findViewById(R.id.title);
				itemholder.info = (TextView)view.findViewById(R.id.info);
				view.setTag(itemholder);
				holder.layout.addView(view);
			}
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// A reused row keeps the child count of the bean it was first built for, so this lookup
		// expects the current bean to have no more sub-items than that. For example, a row built
		// for 4 sub-items can show a bean with 3, and the fourth child keeps its old text.
		for(int i=0; i<mList.get(position).getDkhkjhcxsub().size(); i++){
			ItemHolder itemholder = (ItemHolder)holder.layout.findViewById(i).getTag();
			itemholder.title.setText(mList.get(position).getDkhkjhcxsub().get(i).getTitle());
			itemholder.info.setText(mList.get(position).getDkhkjhcxsub().get(i).getInfo());
		}
		return convertView;
	}
	
	private class ItemHolder{
		TextView title;
		TextView info;
	}
	private class ViewHolder {
		LinearLayout layout;
	}

}
