/*
 * Feeds a grid of icon-and-title tabs from two parallel resource arrays: images sets the cell
 * count and title supplies the matching text. The cell at position 2 uses a second layout with a
 * message-count badge, which is filled from num when num is above zero.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hxyd.hebgjj.R;

public class MyTabsGridviewAdapter extends BaseAdapter {
	public Context c;
	public int num; //短信息数量
	public int[] images;
	public int[] title;

	public MyTabsGridviewAdapter(Context context, int[] images, int[] title, int num) {
		super();
		this.c = context;
		this.num = num;
		this.images = images;
		this.title = title;
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 2 maps to type 1, so with getViewTypeCount returning 2 the grid keeps the
		// badge layout apart from the plain cells when it recycles views.
		return position == 2 ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if(type ==0) {

			convertView = LayoutInflater.from(c).inflate(R.layout.main_tabs_item, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(R.id.main_tab_item_iv);
			holder.textview = (TextView) convertView.findViewById(R.id.main_tab_item_tv);
			convertView.setTag(holder);

		}else {
			convertView = LayoutInflater.from(c).inflate(R.layout.main_tabs_item1, parent, false);
			ViewHolder holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(R.id.main_tab_item_iv1);
			holder.textview = (TextView) convertView.findViewById(R.id.main_tab_item_tv1);
			// Only this layout fills holder.num. The badge block below checks for position 2,
			// which is always type 1, so num is never read from a plain holder.
			holder.num = (TextView) convertView.findViewById(R.id.main_tab_item_dxxnum);
			convertView.setTag(holder);
		}
			ViewHolder holder = (ViewHolder) convertView.getTag();
		if(num >0 && position == 2){
			holder.num.setVisibility(View.VISIBLE);
			holder.num.setText(num+"");
		}
		holder.imageview.setImageResource(images[position]);
		// title is indexed by the same position as images, so it must be at least as long as
		// images or this throws ArrayIndexOutOfBoundsException.
		holder.textview.setText(title[position]);

		return convertView;
	}

	private class ViewHolder {
		ImageView imageview;
		TextView textview;
		TextView num;
	}
}
