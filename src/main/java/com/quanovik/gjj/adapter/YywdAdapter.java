/*
 * Lists service outlets, each with a strip of bookable dates and their remaining counts, and
 * starts the booking screens from them. getView builds the row for a position once, keeps it in
 * lmap, and on later calls for that position rebinds only the texts and the button's listener.
 * Tapping a date whose count reads "0人" only opens an alert; any other date opens YysjActivity for
 * that day, and the row's button opens CalendarViewActivity. Both paths pack the outlet, the
 * business id and name from the constructor, and that outlet's date counts from dateCountMap into
 * a DateCountParcelable.
 */
package com.quanovik.gjj.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovik.gjj.bean.wkf.YywdListBean;
import com.quanovik.gjj.common.DateBeanParcelable;
import com.quanovik.gjj.common.DateCountParcelable;
import com.quanovik.gjj.ui.wkf.CalendarViewActivity;
import com.quanovik.gjj.ui.wkf.YysjActivity;
import com.hxyd.hebgjj.R;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营业网点adapter
 * 
 */
@SuppressLint("SimpleDateFormat")
public class YywdAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<YywdListBean> mList;
	private String appobusiid;
	private String appobusiname;
	/**
	 * Keyed by outlet id; each value is cast to a JSONArray of objects with appodate and appocnt,
	 * read only when a date or the button is tapped.
	 */
	private HashMap<String, Object> dateCountMap;

	/**
	 * Row views by list position; getView ignores the recycled view it is passed and reuses only
	 * the view stored here for that same position.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	public YywdAdapter(Context context, List<YywdListBean> list,
			String appobusiid, String appobusiname,
			HashMap<String, Object> dateCountMap) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
		this.appobusiid = appobusiid;
		this.appobusiname = appobusiname;
		this.dateCountMap = dateCountMap;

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
		ViewHolder holder;

		// A position is inflated and given its date items only on its first call, so the number of
		// date items for that position is fixed at that time.
		if (lmap.get(position) == null) {
			view = mInflater.inflate(R.layout.item_yywd_list, parent, false);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) view.findViewById(R.id.dateLin);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.info = (TextView) view.findViewById(R.id.info);
			holder.button = (Button) view.findViewById(R.id.dateButt);
			// The position is kept on the button so its click handler can look the outlet up again
			// from mList.
			holder.button.setTag(position);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.rightMargin = mContext.getResources().getDimensionPixelSize(
					R.dimen.liner_right);
			lp.topMargin = mContext.getResources().getDimensionPixelSize(
					R.dimen.liner_top_4);

			for (int i = 0; i < mList.get(position).getYywdlist().size(); i++) {

				LinearLayout item = (LinearLayout) mInflater.inflate(
						R.layout.item_yywdsub_list, null);
				// The date item's index becomes its id, which lets the rebinding loop below find
				// it with findViewById(i).
				item.setId(i);
				ItemHolder itemholder = new ItemHolder();
				itemholder.date = (TextView) item.findViewById(R.id.date);
				itemholder.info = (TextView) item.findViewById(R.id.info);

				// The first four characters of the year-month-day date are kept as the year,
				// because the shown text drops them and the click handler has to put them back.
				itemholder.year = mList.get(position).getYywdlist().get(i).getDate().substring(0, 4);
				itemholder.orgid = mList.get(position).getOrgId();
				itemholder.orgname = mList.get(position).getInfo();

				item.setTag(itemholder);
				item.setClickable(true);
				item.setOnClickListener(new View.OnClickListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						// A date whose shown count is exactly "0人" only gets an alert with an
						// empty OK handler; no screen is started.
						if (((ItemHolder) v.getTag()).info.getText().equals(
								"0人")) {
							AlertDialog dialog = new AlertDialog.Builder(
									mContext).setTitle("预约提示框")
									.setMessage("可预约人数为0，请另选日期或网点")
									.setPositiveButton("确定", 
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {}
											}).show();
						}else{
							
						// The shown date has no year, so the year of the offered date is put in
						// front before the date is parsed again.

						// 包含年份的日期
						String date = ((ItemHolder) v.getTag()).year + "年"
								+ ((ItemHolder) v.getTag()).date.getText();

						SimpleDateFormat sm = new SimpleDateFormat(
								"yyyy年mm月dd日");
						ParsePosition pos = new ParsePosition(0);
						// Parsing starts at index 0 of the year-prefixed text, and the parsed date
						// is formatted again with the dash pattern before it is passed on.
						Date ctime = sm.parse(date, pos);

						SimpleDateFormat sm1 = new SimpleDateFormat(
								"yyyy-mm-dd");
						date = sm1.format(ctime);

						Intent intent = new Intent(mContext,
								YysjActivity.class);
						ArrayList<DateBeanParcelable> listData = new ArrayList<DateBeanParcelable>();

						  // 遍历map中的键
					      for (String key : dateCountMap.keySet()) {

					        if (key.equals(((ItemHolder) v.getTag()).orgid)) {
					        	  JSONArray array = (JSONArray) dateCountMap.get(key);
					        	  for (int i = 0; i < array.length(); i++) {
										try {
											JSONObject obj = array.getJSONObject(i);
											listData.add(new DateBeanParcelable(obj
													.getString("appodate"), obj
													.getString("appocnt")));
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
					        	break;
					        }

					      }

						// Carries the outlet id and name, the chosen date, the business id and
						// name from the constructor, and the outlet's date counts.
						DateCountParcelable dateCount = new DateCountParcelable(
								((ItemHolder) v.getTag()).orgid,
								((ItemHolder) v.getTag()).orgname, date,
								appobusiid, appobusiname, listData);

						intent.putExtra("dateCount", dateCount);
						
						mContext.startActivity(intent);
						((Activity) mContext).overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);

						}
					}
				});
				// Each date item goes into the row's date strip at wrap-content size, with right
				// and top margins read from dimension resources.
				holder.layout.addView(item, lp);
			}

			lmap.put(position, view);

			view.setTag(holder);
		} else {
			view = lmap.get(position);
			holder = (ViewHolder) view.getTag();
		}

		holder.title.setText(mList.get(position).getInfo());

		// The date text drops its first five characters, the year and its dash, then turns the
		// remaining dash into 月 and appends 日, so "MM-dd" becomes "MM月dd日"; the count gets 人
		// appended.
		for (int i = 0; i < mList.get(position).getYywdlist().size(); i++) {
			ItemHolder itemholder = (ItemHolder) holder.layout.findViewById(i)
					.getTag();
			itemholder.date.setText(mList.get(position).getYywdlist().get(i)
					.getDate().substring(5).replace("-", "月")
					+ "日");
			itemholder.info.setText(mList.get(position).getYywdlist().get(i)
					.getInfo()
					+ "人");
		}

		// A new listener is set on every bind; it reads the outlet from the position stored in the
		// button's tag rather than from the captured position.
		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						CalendarViewActivity.class);
				ArrayList<DateBeanParcelable> listData = new ArrayList<DateBeanParcelable>();
				
				 // 遍历map中的键
			      for (String key : dateCountMap.keySet()) {

			        if (key.equals(mList.get((Integer) v.getTag()).getOrgId())) {
			        	  JSONArray array = (JSONArray) dateCountMap.get(key);
			        	  for (int i = 0; i < array.length(); i++) {
								try {
									JSONObject obj = array.getJSONObject(i);
									listData.add(new DateBeanParcelable(obj
											.getString("appodate"), obj
											.getString("appocnt")));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
			        }

			      }

				// Passes an empty string as the date, where a date tap passes the day that was
				// tapped.
				DateCountParcelable dateCount = new DateCountParcelable(
						mList.get((Integer) v.getTag()).getOrgId(), mList
								.get((Integer) v.getTag()).getInfo(), "",
						appobusiid, appobusiname,listData);
				intent.putExtra("dateCount", dateCount);
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.in_from_right, R.anim.out_to_left);
			}
		});

		return view;

	}

	private class ViewHolder {
		TextView title;
		TextView info;
		LinearLayout layout;
		Button button;
	}

	/**
	 * Kept in each date item's tag: its two text views, plus the year, outlet id and outlet name
	 * the click handler needs.
	 */
	private class ItemHolder {
		TextView date;
		TextView info;
		String year;
		String orgid;
		String orgname;
	}

}
