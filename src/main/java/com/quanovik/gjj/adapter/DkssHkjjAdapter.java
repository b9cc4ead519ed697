/*
 * Shows repayment schedule rows, one per ZhmxcxBean, from the item_newhkjh layout with seven
 * title/info text-view pairs. Rows are recycled: the ViewHolder built at first inflation is kept
 * in the view's tag and reused. Each bind walks the bean's sub-entries through an else-if chain
 * that sends each known name to one pair. Both the caption and the value of a pair come from the
 * matched entry.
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

public class DkssHkjjAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ZhmxcxBean> mList;
	
	public DkssHkjjAdapter(Context mContext, List<ZhmxcxBean> mList) {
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
		// Items and ids are not exposed, so position-based lookups must use the list given to the
		// constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_newhkjh, parent,false);
			holder = new ViewHolder();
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
			holder.endtime_title = (TextView)convertView.findViewById(R.id.endtime_title);
			holder.endtime_info = (TextView)convertView.findViewById(R.id.endtime_info);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
			// Because the row may be reused, a pair whose name is missing from this bean keeps the
			// text of the bean the row last showed. The else-if chain means each entry fills at
			// most one pair, but a repeated name still overwrites earlier text.
			for (int i = 0; i < mList.get(position).getZhmxcxsub().size(); i++) {
				// Pairs are filled out of name order: "transdate" goes to the termnum pair,
				// "freeuse3" to transdate, "seqnum" to loanbal, "cashamt" to transamt, "transfamt"
				// to loanfundtype, "usebal" to summarycode and "freeuse2" to endtime.
				if(mList.get(position).getZhmxcxsub().get(i).getName().equals("transdate")){
					holder.termnum_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
					holder.termnum_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
				}else if(mList.get(position).getZhmxcxsub().get(i).getName().equals("freeuse3")){
					holder.transdate_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
					holder.transdate_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
				}else if(mList.get(position).getZhmxcxsub().get(i).getName().equals("seqnum")){
				holder.loanbal_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
				holder.loanbal_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
				}else if(mList.get(position).getZhmxcxsub().get(i).getName().equals("cashamt")){
					holder.transamt_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
					holder.transamt_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
				}else if(mList.get(position).getZhmxcxsub().get(i).getName().equals("transfamt")){
					holder.loanfundtype_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
					holder.loanfundtype_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
				}else if(mList.get(position).getZhmxcxsub().get(i).getName().equals("usebal")){
					holder.summarycode_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
					holder.summarycode_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
				}else if(mList.get(position).getZhmxcxsub().get(i).getName().equals("freeuse2")){
					holder.endtime_title.setText(mList.get(position).getZhmxcxsub().get(i).getTitle());
					holder.endtime_info.setText(mList.get(position).getZhmxcxsub().get(i).getInfo());
				}
			}
		

		return convertView;
	}

	/**
	 * Holds one pair per shown field, cached so a recycled row needs no findViewById calls. The
	 * field names describe slots, not the names that fill them.
	 */
	private class ViewHolder {
		TextView termnum_title,termnum_info;
		TextView transdate_title,transdate_info;
		TextView loanbal_title,loanbal_info;
		TextView transamt_title,transamt_info;
		TextView loanfundtype_title,loanfundtype_info;
		TextView summarycode_title,summarycode_info;
		TextView endtime_title,endtime_info;
	}
}
