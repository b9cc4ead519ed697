/*
 * Loads the list of business service points once on start and opens the detail screen for a tapped
 * row. onCreate wires a custom header in place of the hidden action bar, then shows a progress
 * dialog and calls httpRequest. httpRequest fills mList with ResultBean objects from the response
 * and posts LOAD_DATA, and the handler wraps that list in a new adapter. Every outcome closes the
 * progress dialog. The failure paths also pass the request's cache key to
 * DataCleanManager.cleanActivityHttpCache and show a toast.
 */
package com.quanovik.gjj.ui.wdcx;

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
import com.quanovik.gjj.adapter.ArealistAdapter;
import com.quanovik.gjj.bean.wdcx.ResultBean;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.view.ProgressHUD;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * 功能：业务网点查询
 */
@SuppressLint("HandlerLeak")
public class YwwdcxActivity extends BaseActivity implements Constant{

	public static final String TAG = "YwwdcxActivity";

	@ViewInject(R.id.header_title)
	private TextView headertitle;// 标题
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;// 左边的图标
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;// 右边的图标
	
	public String positionX;
	public String positionY;

	
	PullToRefreshAttacher mPullToRefreshAttacher;
	public static final int TAB_ZJWD = 0;
	public static final int TAB_WDCZ = 1;

	private List<ResultBean> mList;
	private ArealistAdapter mAdapter;
	private ListView mListView;
	private Handler mHandler;
	/**
	 * Kept as a field so the listeners, built inside the constructor call, can read its cache key;
	 * the assignment completes before queue.add, so by the time a callback runs the field names
	 * this request.
	 */
	private JsonObjectTwentyHoursRequest request;
	public boolean isStart = false;
	private int titleId;
	private ProgressHUD mProgressHUD;


	/**
	 * Runs on the main thread. LOAD_DATA swaps in a new adapter over mList and closes the progress
	 * dialog opened in onCreate.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				mAdapter = new ArealistAdapter(YwwdcxActivity.this, mList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				mProgressHUD.dismiss();
				break;

			default:
				break;
			}
		}
	};

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_ywwdcx);
		 // ViewUtils.inject fills the annotated header fields; the findViewById calls below assign
		 // the same views by the same ids again.
		 ViewUtils.inject(this);

		headertitle = (TextView) findViewById(R.id.header_title);
		headerback = (ImageView) findViewById(R.id.header_icon_back);
		headerhome = (ImageView) findViewById(R.id.header_icon_home);

		mListView = (ListView) findViewById(R.id.lv_yyy_wdcx);
		// The header text is the string resource whose id the caller passes as the titleId extra.
		titleId = getIntent().getIntExtra("titleId", 0);
		Log.i(TAG, "onCreate()=========");
		// The coordinates come from the application object and are only logged here; the request
		// built below does not include them.
		positionX = GjjApplication.getInstance().getPositionX();
		positionY = GjjApplication.getInstance().getPositionY();
		Log.i(TAG, "positionX==="+positionX);
		Log.i(TAG, "positionY==="+positionY);
		headertitle.setText(titleId);
		 headerback.setOnClickListener(new View.OnClickListener() {
				
		 @Override
		 public void onClick(View v) {
		 finish();
		 overridePendingTransition(
		 R.anim.in_from_left,
		 R.anim.out_to_right);
		
		 }
		 });
		
		 headerhome.setOnClickListener(new View.OnClickListener() {
		
		 @Override
		 public void onClick(View v) {
		 Intent i = new Intent(YwwdcxActivity.this, MainoneActivity.class);
		 startActivity(i);
		 overridePendingTransition(
		 R.anim.in_from_left,
		 R.anim.out_to_right);
		
		 }
		 });

		Log.i(TAG, "============loadLvData---");
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(YwwdcxActivity.this,
						ContentActivity.class);
				// The title is fixed text here, and the row's list is passed whole as the extra
				// "list" beside content and map.
				intent.putExtra("title", "业务网点查询");
				intent.putExtra("mList", (Serializable) mList.get(position)
						.getContent());
				intent.putExtra("mapList", mList.get(position).getMap());
				intent.putExtra("list", (Serializable) mList.get(position)
						.getList());
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
		});
		// Opened before the request; handleMessage and every failure branch of httpRequest dismiss
		// it.
		mProgressHUD = ProgressHUD.show(YwwdcxActivity.this, "正在处理中...", true, false, null);

		// The try is needed because URLEncoder.encode declares UnsupportedEncodingException even
		// for UTF-8, which every Java platform supports; if it did throw, no request would be sent
		// and the dialog would stay open.
		try {
			httpRequest("http://203.0.113.10/YDAPP/"
					+ "appapi10101.json"
					+ GjjApplication.getInstance().getPublicField("5101")
					+ "&selectType=2&selectValue="
					+ URLEncoder.encode("", "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/** Volley网络请求 */
	private void httpRequest(String url) {
		Log.i(TAG, "url === " + url);
		// mList is replaced before the request is sent and filled directly by the response
		// listener, so the handler only has to wrap the finished list in a new adapter.
		mList = new ArrayList<ResultBean>();
		request = new JsonObjectTwentyHoursRequest(Method.GET, url, null,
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
								// Only "000000" counts as success; any other code closes the
								// dialog and shows the server's msg text.
								if (recode.equals("000000")) {
									if (response.has("result")) {
										JsonParser parser = new JsonParser();
										// "result" is read as text and parsed again, so it accepts
										// an array or an array encoded as a string; anything else
										// throws into the catch below.
										JsonElement el = parser.parse(response
												.getString("result"));
										JsonArray ja = el.getAsJsonArray();
										Gson gson = new GsonBuilder().create();
										Iterator<JsonElement> it = ja
												.iterator();
										while (it.hasNext()) {
											JsonElement je = it.next();
											ResultBean bean = gson.fromJson(je,
													ResultBean.class);
											mList.add(bean);
										}
									}
									// Sent even when "result" is absent, which leaves an empty
									// list behind the new adapter.
									Message message = new Message();
									message.what = GjjApplication.LOAD_DATA;
									handler.sendMessage(message);
								} else {
									// Each failure path closes the dialog first, then hands this
									// request's cache key to
									// DataCleanManager.cleanActivityHttpCache before the toast.
									mProgressHUD.dismiss();
									DataCleanManager
											.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
									Toast.makeText(YwwdcxActivity.this, msg, Toast.LENGTH_SHORT).show();
								}
							} else {
								mProgressHUD.dismiss();
								DataCleanManager
										.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
								Toast.makeText(YwwdcxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT)
										.show();
							}
						} catch (Exception e) {
							mProgressHUD.dismiss();
							DataCleanManager
									.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
							Toast.makeText(YwwdcxActivity.this, "网络请求失败！！", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						mProgressHUD.dismiss();
						DataCleanManager
								.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
						Toast.makeText(YwwdcxActivity.this, "网络请求失败！", Toast.LENGTH_SHORT)
								.show();
					}
				});
		queue.add(request);
	}

}
