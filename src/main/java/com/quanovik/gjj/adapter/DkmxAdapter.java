/*
 * Builds transaction detail rows, one per ZhmxcxBean, each from a fresh item_dkmx_title layout
 * holding ten title/info text-view pairs. getView ignores any recycled view and inflates a new row
 * on every call. It then scans the bean's sub-entries and, for each of ten known names, copies
 * both that entry's title and its info into the matching pair. Because the row is new each time, a
 * pair with no matching entry shows the layout's default text rather than another row's data.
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

public class DkmxAdapter extends BaseAdapter{
	
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ZhmxcxBean> mList;
	
	public DkmxAdapter(Context mContext, List<ZhmxcxBean> mList) {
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
		// Returns null for every position, so callers read beans straight from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is overwritten, so recycling is bypassed. This costs one inflation and
		// twenty lookups per bind, but no text carries over between rows.
		convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dkmx_title, parent,false);
		ViewHolder holder = new ViewHolder();
		holder.termnum_title = (TextView)convertView.findViewById(R.id.termnum_title);
		holder.termnum_info = (TextView)convertView.findViewById(R.id.termnum_info);
		holder.transdate_title = (TextView)convertView.findViewById(R.id.transdate_title);
		holder.transdate_info = (TextView)convertView.findViewById(R.id.transdate_info);
		holder.loanbal_title = (TextView)convertView.findViewById(R.id.loanbal_title);
		holder.loanbal_info = (TextView)convertView.findViewById(R.id.loanbal_info);
		holder.transamt_title = (TextView)convertView.findViewById(R.id.transamt_title);
		holder.transamt_info = (TextView)convertView.findViewById(R.id.transamt_info);
		holder.loanfundtype_title = (TextView)convertView.findViewById(R.id.loanfundtype_title);
		holder.loanfundtype_info = (TextView)convertView.findViewById(R.id.loanfundtype_info);
		holder.summarycode_title = (TextView)convertView.findViewById(R.id.summarycode_title);
		holder.summarycode_info = (TextView)convertView.findViewById(R.id.summarycode_info);
		holder.certinum_title = (TextView)convertView.findViewById(R.id.certinum_title);
		holder.certinum_info = (TextView)convertView.findViewById(R.id.certinum_info);
		holder.fundsource_title = (TextView)convertView.findViewById(R.id.fundsource_title);
		holder.fundsource_info = (TextView)convertView.findViewById(R.id.fundsource_info);
		holder.freeuse1_title = (TextView)convertView.findViewById(R.id.freeuse1_title);
		holder.freeuse1_info = (TextView)convertView.findViewById(R.id.freeuse1_info);
		holder.accnum_title = (TextView)convertView.findViewById(R.id.accnum_title);
		holder.accnum_info = (TextView)convertView.findViewById(R.id.accnum_info);
		// Some pairs are filled from names that differ from their field names: "seqnum" fills
		// termnum, "cashamt" fills loanbal, "transfamt" fills transamt, "usebal" fills
		// loanfundtype and "freeuse2" fills summarycode. The other five names match their pairs.
		// All ten checks run for each entry, so a repeated name shows its last entry.
		for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("seqnum")){
				// The title as well as the info comes from the sub-entry, so the label text is set
				// by the data, not by the layout.
				holder.termnum_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.termnum_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("transdate")){
				holder.transdate_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.transdate_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("cashamt")){
				holder.loanbal_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.loanbal_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("transfamt")){
				holder.transamt_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.transamt_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("usebal")){
				holder.loanfundtype_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.loanfundtype_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("freeuse2")){
				holder.summarycode_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.summarycode_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("certinum")){
				holder.certinum_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.certinum_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("fundsource")){
				holder.fundsource_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.fundsource_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("freeuse1")){
				holder.freeuse1_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.freeuse1_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
				
			}
			if(mList.get(position).getZhmxcxsub().get(i).getName().equals("accnum")){
				holder.accnum_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.accnum_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
			}
			// The tag is set inside the loop, once per sub-entry. A bean with an empty sub-entry
			// list therefore leaves the row untagged, and the getTag below then gives null.
			convertView.setTag(holder);
		}
		holder = (ViewHolder)convertView.getTag();
		return convertView;
	}
	/**
	 * Holds the ten pairs for one row; each pair is a caption view followed by its value view.
	 */
	private class ViewHolder{
		TextView termnum_title,termnum_info;
		TextView transdate_title,transdate_info;
		TextView loanbal_title,loanbal_info;
		TextView transamt_title,transamt_info;
		TextView loanfundtype_title,loanfundtype_info;
		TextView summarycode_title,summarycode_info;
		TextView certinum_title,certinum_info;
		TextView fundsource_title,fundsource_info;
		TextView freeuse1_title,freeuse1_info;
		TextView accnum_title,accnum_info;
	}

}
