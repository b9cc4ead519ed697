/*
 * Renders an online consultation chat: each message gets a fresh bubble, incoming or outgoing by
 * its msgfrom field, showing either HTML text or an image loaded by URL. A time header above a
 * message is shown when it is later than the previous message by a new year, month, day or hour,
 * or by more than two minutes within the same hour. Tapping a bubble's image hands the message
 * text to the listener given to the constructor.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovik.gjj.common.OnImageViewClickListener;
import com.quanovik.gjj.utils.Utils;
import com.quanovik.gjj.zxzx.ZxzxBean;
import com.hxyd.hebgjj.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.Calendar;
import java.util.List;

/**
 * 在线咨询adapter
 * 
 */
public class ZxzxAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ZxzxBean> mList;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private OnImageViewClickListener mImgViewClickListener;
	private DisplayImageOptions options;

	public ZxzxAdapter(Context context, List<ZxzxBean> list,
			OnImageViewClickListener imgViewClickListener) {
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(mContext);
		mImgViewClickListener = imgViewClickListener;
		// Images are cached in memory and on disk and decoded as RGB_565, which takes two bytes
		// per pixel instead of four.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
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
	public View getView(final int position, View view, ViewGroup parent) {
		LinearLayout dateLinearlayout;
		// Any msgfrom other than exactly "IN", null included, uses the outgoing layout; a new view
		// is inflated on every call, so the recycled view passed in is never reused.
		if (!("IN".equals(mList.get(position).getMsgfrom()))) {
			view = mInflater.inflate(R.layout.formclient_chat_out, null);
		} else {
			view = mInflater.inflate(R.layout.formclient_chat_in, null);
		}
		TextView txMsg1 = (TextView) view
				.findViewById(R.id.formclient_row_date);
		TextView txMsg2 = (TextView) view.findViewById(R.id.formclient_row_msg);
		final ImageView imgView = (ImageView) view
				.findViewById(R.id.formclient_img_photo);

		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the message text, which for picture messages is the same URL given to
				// displayImage.
				mImgViewClickListener.onImageViewClick(1, mList.get(position)
						.getMsg());
			}

		});

		dateLinearlayout = (LinearLayout) view
				.findViewById(R.id.linearlayout_date);
		// The first message skips the comparison, so its header keeps whatever visibility its
		// layout sets.
		if (position > 0) {
			// Only the first 16 characters of each date are parsed, so seconds play no part; a
			// date shorter than 16 characters makes substring throw.
			Calendar calendarCurrent = Utils.strToZxzxCalendar(mList
					.get(position).getDate().substring(0, 16));
			Calendar calendarBefore = Utils.strToZxzxCalendar(mList
					.get(position - 1).getDate().substring(0, 16));

			// The branches compare field by field from year down to minute, each requiring all
			// larger fields to be equal; a later year, month, day or hour shows the header.
			if (calendarCurrent.get(Calendar.YEAR) > calendarBefore
					.get(Calendar.YEAR)) {

				dateLinearlayout.setVisibility(View.VISIBLE);
			} else if (calendarCurrent.get(Calendar.YEAR) == calendarBefore
					.get(Calendar.YEAR)
					&& calendarCurrent.get(Calendar.MONTH) > calendarBefore
							.get(Calendar.MONTH)) {

				dateLinearlayout.setVisibility(View.VISIBLE);
			} else if (calendarCurrent.get(Calendar.YEAR) == calendarBefore
					.get(Calendar.YEAR)
					&& calendarCurrent.get(Calendar.MONTH) == calendarBefore
							.get(Calendar.MONTH)
					&& calendarCurrent.get(Calendar.DAY_OF_MONTH) > calendarBefore
							.get(Calendar.DAY_OF_MONTH)) {

				dateLinearlayout.setVisibility(View.VISIBLE);
			} else if (calendarCurrent.get(Calendar.YEAR) == calendarBefore
					.get(Calendar.YEAR)
					&& calendarCurrent.get(Calendar.MONTH) == calendarBefore
							.get(Calendar.MONTH)
					&& calendarCurrent.get(Calendar.DAY_OF_MONTH) == calendarBefore
							.get(Calendar.DAY_OF_MONTH)
					&& calendarCurrent.get(Calendar.HOUR_OF_DAY) > calendarBefore
							.get(Calendar.HOUR_OF_DAY)) {

				dateLinearlayout.setVisibility(View.VISIBLE);
			} else if (calendarCurrent.get(Calendar.YEAR) == calendarBefore
					.get(Calendar.YEAR)
					&& calendarCurrent.get(Calendar.MONTH) == calendarBefore
							.get(Calendar.MONTH)
					&& calendarCurrent.get(Calendar.DAY_OF_MONTH) == calendarBefore
							.get(Calendar.DAY_OF_MONTH)
					&& calendarCurrent.get(Calendar.HOUR_OF_DAY) == calendarBefore
							.get(Calendar.HOUR_OF_DAY)
					&& calendarCurrent.get(Calendar.MINUTE)
							- calendarBefore.get(Calendar.MINUTE) > 2) {

				dateLinearlayout.setVisibility(View.VISIBLE);
			} else {

				// Reached for equal or earlier times and for gaps of two minutes or less within
				// the same hour.
				dateLinearlayout.setVisibility(View.GONE);
			}
		}

		txMsg1.setText(mList.get(position).getDate().substring(0, 16));
		// A cmd of "picture" hides the text and loads msg as an image URL; every other cmd shows
		// msg parsed as HTML.
		if ("picture".equals(mList.get(position).getCmd())) {
			txMsg2.setVisibility(View.GONE);
			imgView.setVisibility(View.VISIBLE);

			// The image view's background is cast to an AnimationDrawable, which is played while
			// the image loads.
			final AnimationDrawable anim = (AnimationDrawable) imgView.getBackground();

			imageLoader.displayImage(mList.get(position).getMsg(), imgView,
					options, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

							anim.start();
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {

							anim.stop();
							// After the animation stops, clearing the background removes its frame
							// from behind the loaded picture.
							imgView.setBackgroundResource(0);

						}

						@Override
						public void onLoadingCancelled(String imageUri,
								View view) {

						}
					});

		} else {
			txMsg2.setVisibility(View.VISIBLE);
			imgView.setVisibility(View.GONE);
			txMsg2.setText(Html.fromHtml(mList.get(position).getMsg()));
		}

		return view;
	}

}
