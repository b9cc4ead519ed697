/*
 * Lists appointments, each row holding one title/info sub-row per WdyyBean entry plus a cancel
 * button. Sub-rows are inflated into the row's LinearLayout with ids 0 to n-1, and the fill loop
 * looks them up again by those ids. Pressing cancel sends a GET through the static Volley queue,
 * and the reply is reported only as a Toast.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.bean.wkf.WdyyBean;
import com.hxyd.hebgjj.R;

import java.util.List;

import org.json.JSONObject;

public class WdyyAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<WdyyBean> mList;
	
	// One queue serves every list of appointments, so opening the screen again starts no new threads.
	protected static RequestQueue queue;	
	private StringRequest request;

	
	public WdyyAdapter(Context context, List<WdyyBean> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
		if (queue == null) {
			queue = Volley.newRequestQueue(context);
		}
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
		// A recycled row is used only when it has as many sub-rows as this item needs.
		if (convertView == null || ((ViewHolder) convertView.getTag()).layout.getChildCount() != mList.get(position).getWdyylist().size()) {
			convertView = mInflater.inflate(R.layout.item_wdyy_list, parent,false);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) convertView.findViewById(R.id.wdyymess);
	
			for (int i=0;i< mList.get(position).getWdyylist().size();i++)
			{
				View view = mInflater.inflate(R.layout.item_wdyysub_list, null);
				// These indexes are the ids the fill loop below passes to findViewById, so
				// sub-rows must get ids 0, 1, 2 and so on in list order.
				view.setId(i);
				ItemHolder itemholder = new ItemHolder();
				itemholder.title = (TextView) view.findViewById(R.id.title);
				itemholder.info = (TextView) view.findViewById(R.id.info);
				view.setTag(itemholder);
				holder.layout.addView(view);
			}
		
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		for (int i=0;i< mList.get(position).getWdyylist().size();i++)
		{
			ItemHolder itemholder = (ItemHolder) holder.layout.findViewById(i).getTag();

			// A colon is appended to each title, so a title "X" shows as "X:".
			itemholder.title.setText(mList.get(position).getWdyylist().get(i).getTitle()+":");
			itemholder.info.setText(mList.get(position).getWdyylist().get(i).getInfo());
		}
			

		Button button = (Button) convertView.findViewById(R.id.btn_cancle);
		// The button's tag carries this item's id, so the click handler reads the appointment id
		// from the view it is given.
		button.setTag(mList.get(position).getId());
		button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("============"+v.getTag());
				// The URL joins the base path, the value getPublicField returns for "5344", and
				// the appointment id taken from the tag.
				String url="http://203.0.113.1/YDAPP/appapi30306.json"+
				GjjApplication.getInstance().getPublicField("5344")
				+"&appointid="+v.getTag().toString();
				httpRequest(url);
			}
		});
		
		return convertView;
	}

    private void httpRequest(String url) {
        System.out.println("url === " + url);

        // Volley delivers both callbacks on the main thread, which lets them show Toasts directly.
        // The request field keeps only the latest request.
        request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
            	JSONObject jsonObj = null;
            	String recode = null;
            	String msg=null;
                try {
    				// A body that is not valid JSON ends here with the failure Toast.
    				jsonObj = new JSONObject(response);
    				System.out.println("============"+response.toString());
    			} catch (Exception e) {
    				Toast.makeText(mContext,"网络请求失败！", Toast.LENGTH_SHORT).show();
    				return ;
    			}
            	try{
            	if (jsonObj.has("recode")) {
        			recode = jsonObj.getString("recode");
        			if (jsonObj.has("msg")) {
        				msg = jsonObj.getString("msg");
        			}
        			// Only the code 000000 counts as success. Any other code shows the server's
        			// msg, which stays null when the reply has no msg key.
        			if(recode.equals("000000")){
        				Toast.makeText(mContext,"撤销成功！", Toast.LENGTH_SHORT).show();
        			} else {
        				Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
        			}
        		} else {
        			Toast.makeText(mContext,"网络请求失败！", Toast.LENGTH_SHORT).show();
        		 }
            	
            	} catch(Exception e){
            	}

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {               
            	Toast.makeText(mContext,"网络请求失败！", Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(request);
    }

	
	private class ViewHolder {
		LinearLayout   layout;
	}
	
	private class ItemHolder {
		TextView title;
		TextView info;
	}
    
}
