/*
 * Lists news items with a thumbnail, title, date and introduction, inflating a fresh
 * item_xwdt_list row on every getView call. Thumbnails are loaded through the shared Universal
 * Image Loader instance, using options built once in the constructor.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanovik.gjj.Constant;
import com.quanovik.gjj.bean.xwdt.XwdtBean;
import com.hxyd.hebgjj.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class XwdtAdapter extends BaseAdapter implements Constant {

	private Context mContext;
	private List<XwdtBean> mList;
	
	private LayoutInflater mInflater;
	
	private DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	

	
	public XwdtAdapter(Context context, List<XwdtBean> list) {
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(mContext);
		// Images are cached in memory and on disk. RGB_565 stores two bytes per pixel instead of
		// the four used by ARGB_8888, which halves bitmap memory.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();		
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
		// Because the row is rebuilt on each call, the holder set as the tag is never read back.
		convertView = mInflater.inflate(R.layout.item_xwdt_list, parent, false);
		ViewHolder holder = new ViewHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.image);
		holder.title = (TextView) convertView.findViewById(R.id.title);
		holder.releaseDate = (TextView) convertView.findViewById(R.id.releaseDate);
		holder.introduction = (TextView) convertView.findViewById(R.id.introduction);
		convertView.setTag(holder);
		
		XwdtBean bean = mList.get(position);
		holder.image.setTag(bean.getImgUrl());
		// The placeholder is set first, so a row whose URL is null or empty keeps the default
		// image and starts no load.
		holder.image.setImageResource(R.drawable.img_news_default);
		if(mList.get(position).getImgUrl() != null && !mList.get(position).getImgUrl().isEmpty())
		imageLoader.displayImage(mList.get(position).getImgUrl(), holder.image, options);
		holder.title.setText(mList.get(position).getTitle());
		// Only the first ten characters of the release date are shown. A shorter string throws
		// StringIndexOutOfBoundsException, and a null one throws NullPointerException.
		String releaseDate = mList.get(position).getReleaseDate().substring(0, 10);
		holder.releaseDate.setText(releaseDate);
		holder.introduction.setText(mList.get(position).getIntroduction());
		return convertView;
	}
	
	private class ViewHolder {
		ImageView image;
		TextView title;
		TextView releaseDate;
		TextView introduction;
	}

}
