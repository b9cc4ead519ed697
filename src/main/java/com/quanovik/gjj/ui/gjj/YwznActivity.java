/*
 * Shows one level of a tree of guide items. On create it fetches the whole item list once, keeps
 * only the items whose parent id equals the "pid" extra, and shows them in a pull-to-refresh list.
 * Parsing happens in the Volley listener, and a handler message then binds the filtered list to a
 * new adapter. Tapping an item either opens its HTML content in YwznDetailActivity or opens
 * another YwznActivity one level down, which fetches the same list again and filters it by the
 * tapped item's id.
 */
package com.quanovik.gjj.ui.gjj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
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
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.adapter.YwznAdapter;
import com.quanovik.gjj.bean.gjj.YwznBean;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

@SuppressLint("HandlerLeak")
public class YwznActivity extends BaseActivity implements Constant {

	public static final String TAG = "YwznActivity";

	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;

	@ViewInject(R.id.lv_ywzn_list)
	private ListView mListView;
	private YwznAdapter mAdapter;
	
	private PullToRefreshAttacher mPullToRefreshAttacher;//下拉刷新

	private JsonObjectTwentyHoursRequest request;
	// 参数
	private String title ; //业务办理标题
	private String isRequest = "";
	/**
	 * Parent id that picks this screen's items; each decoded item's getPid() is compared with it.
	 */
	private String pid = ""; 
	private String buztype = "";   //业务类型
	private String strucid = ""; 

	
	
	/**
	 * mList holds every decoded item and curMList only those whose pid matches; httpRequest
	 * replaces both before it queues the request.
	 */
	private List<YwznBean> mList = null;
	private List<YwznBean> curMList = null;
	private List<YwznBean> curMListTemp = null;
	
	
	/**
	 * Created as a field, so it posts to the main thread. LOAD_DATA builds a fresh adapter over
	 * curMList each time instead of updating an old one, then stops the spinner started in
	 * onCreate.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				mAdapter = new YwznAdapter(YwznActivity.this, curMList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();

				// 下拉刷新状态设置完成。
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
		getSupportActionBar().hide();
		setContentView(R.layout.activity_ywzn);
		ViewUtils.inject(this);
		
		
		// "title" labels the header, while pid, buztype and strucid choose the data and are passed
		// on unchanged to nested screens.
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		pid = intent.getStringExtra("pid");
		buztype = intent.getStringExtra("buztype");
		strucid = intent.getStringExtra("strucid");
		
		
		headertitle.setText(title);
		headerback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		headerhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(YwznActivity.this, MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});

		
		
		// 为listview添加下拉刷新功能
		mPullToRefreshAttacher = PullToRefreshAttacher.get(YwznActivity.this);
		
		// 设置listview第一次加载可以刷新
		mPullToRefreshAttacher.setRefreshing(true);
	
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// An item goes to the detail screen only when its content is non-null and non-empty
			// and its floor is not "1". Any other item, including a floor "1" item that has
			// content, drills down to a nested list instead.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				//当点击的item中不含有内容时，继续跳转至YwznActivity 
				if(curMList.get(position).getContent() != null && !curMList.get(position).getContent().equals("") && !curMList.get(position).getFloor().equals("1")){
					Intent intent = new Intent(YwznActivity.this, YwznDetailActivity.class);
					intent.putExtra("head", title);
					intent.putExtra("title", curMList.get(position).getTitle());
					intent.putExtra("contentHtml", curMList.get(position).getContent());
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}else{
					
					curMListTemp = new ArrayList<YwznBean>(); 
					Log.i(TAG, "curMList==" + curMList.get(position).getId());
					

					for(int i=0;i<mList.size();i++){
						
						if(curMList.get(position).getId().equals(mList.get(i).getPid())){
							
							curMListTemp.add(mList.get(i));
						}
					}
					
					// Drill-down example: on a screen with pid "5", tapping an item with id "12"
					// starts a new screen with pid "12". That screen re-requests the same URL
					// built from buztype and strucid and lists the items whose pid is "12".
					Intent intent = new Intent(YwznActivity.this, YwznActivity.class);
					intent.putExtra("head", title);
					intent.putExtra("title", curMList.get(position).getTitle());
					intent.putExtra("pid", curMList.get(position).getId());
					intent.putExtra("buztype", buztype);
					intent.putExtra("strucid", strucid);
				
					startActivity(intent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
					
					
				}
			}
		});

		// The query string comes from GjjApplication.getPublicField(buztype) plus the strucid; pid
		// is not sent, so filtering happens only on the device.
		httpRequest("http://203.0.113.10/YDAPP/appapi90501.json" + GjjApplication.getInstance().getPublicField(buztype) + "&strucid=" +strucid);
		
	}

	/**
	 * Builds a GET request with success and error listeners and queues it; the result reaches the
	 * UI through the handler or a toast.
	 */
	private void httpRequest(String url) {
		Log.i(TAG, "url = " + url);
		
		mList = new ArrayList<YwznBean>();
		curMList = new ArrayList<YwznBean>();

		request = new JsonObjectTwentyHoursRequest(
				Method.GET,
				url,
				null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i(TAG, "response = " + response.toString());
						try {
							String msg = null;
							// Only a returnCode of "0" with a "data" key fills the lists. A
							// non-zero code shows the server's "message" (null if absent), and a
							// response with no returnCode shows a generic failure toast.
							if (response.has("returnCode")) {
								String recode = response.getString("returnCode");
								if (response.has("message")) {
									msg = response.getString("message");
								}
								if (recode.equals("0")) {
									if (response.has("data")) {
											// "data" is read as a string and parsed again with
											// Gson, so it must hold a JSON array; each element
											// becomes one YwznBean in mList, in server order.
											JsonParser parser = new JsonParser();
											JsonElement el = parser.parse(response.getString("data"));
											JsonArray ja = el.getAsJsonArray();
											Gson gson = new GsonBuilder().create();
											Iterator<JsonElement> it = ja.iterator();
											while (it.hasNext()) {
												JsonElement je = it.next();
												YwznBean consult = gson.fromJson(je, YwznBean.class);
												mList.add(consult);
											}
											
											// Keeps the original order; for example, with pid "5",
											// items whose pid is "5", "7" and "5" give a curMList
											// of the first and third.
											for(int i=0;i<mList.size();i++){
												if(pid.equals(mList.get(i).getPid())){
													curMList.add(mList.get(i));
												}
											}
											
											Message message = new Message();
											message.what = GjjApplication.LOAD_DATA;
											handler.sendMessage(message);

									}
								} else {
									// On each failure the refresh indicator is stopped and
									// DataCleanManager clears the stored HTTP response under this
									// request's cache key.
									mPullToRefreshAttacher.setRefreshComplete();
									DataCleanManager.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
									Toast.makeText(YwznActivity.this, msg,
											Toast.LENGTH_SHORT).show();
								}

							}else{
								mPullToRefreshAttacher.setRefreshComplete();
								DataCleanManager.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
								Toast.makeText(YwznActivity.this, "网络请求失败！！",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mPullToRefreshAttacher.setRefreshComplete();
						DataCleanManager.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
						Toast.makeText(YwznActivity.this, "网络请求失败！！！",
								Toast.LENGTH_SHORT).show();
					}
				}
				);
		// queue is inherited, and responses come back through the listeners above.
		queue.add(request);
	}

}
