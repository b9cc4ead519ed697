/*
 * Draws the steps of a loan progress timeline, one row per DkjdcxBean, with connector lines above
 * and below each step's box. Rows are recycled through a ViewHolder. Each bind first decides which
 * connectors show from the row's position, then colors the box and connectors by comparing the
 * step's approval flag ID with the current-step string cur given to the constructor. Steps at or
 * before cur get the green box and yellow connectors; later steps get the gray box and the
 * selection color.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovik.gjj.bean.dk.DkjdcxBean;
import com.hxyd.hebgjj.R;

import java.util.List;

public class DkjdcxAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<DkjdcxBean> mList;
	private String cur = "";

	public DkjdcxAdapter(Context mContext, List<DkjdcxBean> mList, String cur) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext);
		this.mList = mList;
		this.cur = cur;
	}


	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the bean itself, and getItemId returns the position, so item callbacks can use
		// them directly.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_dkjd, null);
			vh.linedown = (TextView) convertView.findViewById(R.id.line_down);
			vh.lineup = (TextView) convertView.findViewById(R.id.line_up);
			vh.dkjd_title = (TextView) convertView.findViewById(R.id.dkjd_title);
			vh.dkjd_info = (TextView) convertView.findViewById(R.id.dkjd_info);
			vh.dkjd_zhuangtai = (TextView) convertView.findViewById(R.id.dkjd_zhuangtai);
			vh.dkjd_layout = (LinearLayout)convertView.findViewById(R.id.dkjd_layout);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Connectors only link neighbouring steps. With a single item both are hidden. With three
		// items, position 0 hides the upper line, position 1 shows both and position 2 hides the
		// lower line. INVISIBLE keeps the space, so boxes stay aligned.
		if(getCount() <= 1){
			vh.lineup.setVisibility(View.INVISIBLE);
			vh.linedown.setVisibility(View.INVISIBLE);
		}else{
			if(position == 0){
				vh.lineup.setVisibility(View.INVISIBLE);
				vh.linedown.setVisibility(View.VISIBLE);
			}else if(position == getCount()-1){
				vh.lineup.setVisibility(View.VISIBLE);
				vh.linedown.setVisibility(View.INVISIBLE);
			}else{
				vh.lineup.setVisibility(View.VISIBLE);
				vh.linedown.setVisibility(View.VISIBLE);
			}
		}
		// String.compareTo compares text, not numbers. With cur "9", an ID of "10" compares '1' to
		// '9' and counts as an earlier step, so IDs are expected to have equal length. Both the ID
		// and cur must be non-null.
		if(mList.get(position).getApprflagID().compareTo(cur) < 0){
			vh.dkjd_layout.setBackgroundResource(R.drawable.account_bg_dkjd_green);
			vh.lineup.setBackgroundResource(R.color.btn_yellow);
			vh.linedown.setBackgroundResource(R.color.btn_yellow);
			vh.dkjd_title.setText(mList.get(position).getApprflagMSG());
			vh.dkjd_info.setText(mList.get(position).getApprflagDate());
		}else if(mList.get(position).getApprflagID().compareTo(cur) == 0){
			vh.dkjd_layout.setBackgroundResource(R.drawable.account_bg_dkjd_green);
			vh.lineup.setBackgroundResource(R.color.btn_yellow);
			vh.linedown.setBackgroundResource(R.color.btn_yellow);
			vh.dkjd_title.setText(mList.get(position).getApprflagMSG());
			vh.dkjd_info.setText(mList.get(position).getApprflagDate());
		}else{
			vh.dkjd_layout.setBackgroundResource(R.drawable.account_bg_dkjd_gray);
			vh.lineup.setBackgroundResource(R.color.selection);
			vh.linedown.setBackgroundResource(R.color.selection);
			vh.dkjd_title.setText(mList.get(position).getApprflagMSG());
			vh.dkjd_info.setText(mList.get(position).getApprflagDate());
		}
		return convertView;
	}


	class ViewHolder {
		TextView linedown;
		TextView lineup;
		TextView dkjd_title;
		TextView dkjd_info;
		TextView dkjd_zhuangtai;
		LinearLayout dkjd_layout;
	}
}
