/*
 * Shows a list of service points for a position passed in by the caller, and opens the detail
 * screen for a tapped row. onCreate reads the two coordinates. httpRequest then fetches the list
 * once at start and again on each pull-to-refresh, using the same URL both times. The Volley
 * response is parsed into YyyresultBean objects and handed to the handler as a LOAD_DATA message,
 * which installs them as mList behind a new adapter. Every outcome of the request ends the refresh
 * indicator that onCreate switches on.
 */
package com.quanovik.gjj.ui.wdcx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.YyylistAdapter;
import com.quanovik.gjj.bean.wdcx.ListBean;
import com.quanovik.gjj.bean.wdcx.YyyresultBean;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * 功能：当前网点
 */
public class YYYActivity extends BaseActivity implements Constant{
	
	public static final String TAG = "YYYActivity";

	/**
	 * Coordinates as text, copied from the launching intent and appended unchanged to the request
	 * URL; an absent extra leaves null, which string concatenation writes as "null".
	 */
	public String positionX;
	public String positionY;


	private List<YyyresultBean> mList;
	private YyylistAdapter mAdapter;
	private ListView mListView;
	private PullToRefreshAttacher mPullToRefreshAttacher;

	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch the list view. Message
	 * LOAD_DATA makes its list (obj) mList, rebuilds the adapter from it and ends the refresh
	 * indicator.
	 */
	private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case GjjApplication.LOAD_DATA:
            	mList = (List<YyyresultBean>) msg.obj;
            	mAdapter = new YyylistAdapter(YYYActivity.this, mList);
            	mListView.setAdapter(mAdapter); 
        		mAdapter.notifyDataSetChanged();					
				mPullToRefreshAttacher.setRefreshComplete();							
            	break;

            default:
                break;
            }
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yyy_wdcx);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Intent intent = getIntent();
		positionX = intent.getStringExtra("positionX");
		positionY = intent.getStringExtra("positionY");
		
		getSupportActionBar().setTitle("网点查询");		
		mListView = (ListView) findViewById(R.id.lv_yyy_wdcx);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intent = new Intent(YYYActivity.this,ContentActivity.class);
				// The detail title is the info of the first entry in the tapped row's own list, so
				// get(0) needs that list to hold at least one entry; content and map go along as
				// extras for ContentActivity.
				intent.putExtra("title", mList.get(position).getList().get(0).getInfo());
				intent.putExtra("mList", (Serializable)mList.get(position).getContent());
				intent.putExtra("mapList", mList.get(position).getMap());
				startActivity(intent);				
				overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);							
			}
		});
		
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// The indicator is switched on before the first load so the initial fetch shows as a
		// refresh; each result path in httpRequest turns it off again.
		mPullToRefreshAttacher.setRefreshing(true);
		mPullToRefreshAttacher.addRefreshableView(mListView, new PullToRefreshAttacher.OnRefreshListener() {	
				@Override
				public void onRefreshStarted(View view) {
				
					// Same URL as the first load, so a refresh re-queries the same position rather
					// than asking for more rows.
					httpRequest("http://203.0.113.10/YDAPP/appapi10110.json" +GjjApplication.getInstance().getPublicField("5422") + "&positionX="+ positionX + "&positionY=" + positionY);
								
				}
		});		
		
		httpRequest("http://203.0.113.10/YDAPP/appapi10110.json" +GjjApplication.getInstance().getPublicField("5422") + "&positionX="+ positionX + "&positionY=" + positionY);
		
		
	}

	/** Volley网络请求 */
	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		// A fresh list on every call means a pull-to-refresh replaces the old rows instead of
		// appending to them. It becomes mList only together with the new adapter, so a row tapped
		// while the request runs is still the row shown.
		final List<YyyresultBean> list = new ArrayList<YyyresultBean>();
		// Volley delivers both listeners on the main thread, which is why the toasts and
		// refresh-indicator calls below can touch the UI directly.
		JsonObjectTwentyHoursRequest request = new JsonObjectTwentyHoursRequest(
				Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {	
						Log.i(TAG, "response ==== " + response);
						try {
							String recode = null;
							String msg = null;
							if (response.has("recode")) {
								recode = response.getString("recode");
								if (response.has("msg")) {
									msg = response.getString("msg");
								}
								// Only "000000" counts as success; any other code shows the
								// server's msg text, ends the indicator and keeps the rows already
								// shown.
								if (recode.equals("000000")) {
									if (response.has("result")) {
										JsonParser parser = new JsonParser();
										// "result" is read as text and parsed again, so this works
										// whether the server sends the array itself or an array
										// encoded as a string; getAsJsonArray throws for anything
										// else, and the catch below reports a failure.
										JsonElement el = parser.parse(response
												.getString("result"));
										JsonArray ja = el.getAsJsonArray();
										Gson gson = new GsonBuilder().create();
										Iterator<JsonElement> it = ja
												.iterator();
										while (it.hasNext()) {
											JsonElement je = it.next();
											YyyresultBean bean = gson.fromJson(je,
													YyyresultBean.class);
											list.add(bean);
										}
									}
									// Sent even when "result" is absent, in which case the empty
									// list replaces the rows on screen.
									Message message = new Message();
						            message.what = GjjApplication.LOAD_DATA;
						            message.obj = list;
						            handler.sendMessage(message);																					
								} else {
									mPullToRefreshAttacher.setRefreshComplete();	
									Toast.makeText(YYYActivity.this, msg, Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(YYYActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
								mPullToRefreshAttacher.setRefreshComplete();
							}
						} catch (Exception e) {	
							Toast.makeText(YYYActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
							mPullToRefreshAttacher.setRefreshComplete();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(YYYActivity.this, "网络请求失败！", Toast.LENGTH_SHORT)
								.show();
						mPullToRefreshAttacher.setRefreshComplete();
					}
				});
		queue.add(request);
	}

}
