/*
 * Collects a free-text suggestion and posts it to a fixed JSON endpoint. btn_yes turns on the
 * pull-to-refresh indicator and calls httpRequest, which sends a Volley form POST built from the
 * GjjApplication session values plus the trimmed text of et_suggestion. A "000000" recode closes
 * the screen with a thank-you toast, while other outcomes show a toast and keep it open. btn_no
 * closes the screen without sending anything.
 */
package com.quanovik.gjj.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

public class SuggestionActivity extends BaseActivity implements Constant{
	public static final String TAG = "SuggestionActivity";
	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	@ViewInject(R.id.btn_yes)
	private Button btn_yes;
	@ViewInject(R.id.btn_no)
	private Button btn_no;
	@ViewInject(R.id.et_suggestion)
	private EditText et_suggestion;
	@ViewInject(R.id.renwu_name)
	private TextView renwu_name;
	@ViewInject(R.id.renwu_two)
	private TextView renwu_two;
	@ViewInject(R.id.tijiaoshijian)
	private TextView tijiaoshijian;
	@ViewInject(R.id.renwu_pople)
	private TextView renwu_pople;
	@ViewInject(R.id.renwu_four)
	private TextView renwu_four;

	private int titleId;
	
	private PullToRefreshAttacher mPullToRefreshAttacher;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar comes from the layout's own header views, so the support action bar is
		// hidden before the content is set.
		getSupportActionBar().hide();
		setContentView(R.layout.activity_suggestion);
		// Binds the @ViewInject fields, so it has to follow setContentView. Until then every
		// annotated field is null and the header setup below would fail.
		ViewUtils.inject(this);
		headertitle.setText("代办任务");
		headerback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing first and then overriding the transition makes the exit slide in from
				// the left, the reverse of the forward animation.
				SuggestionActivity.this.finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		
		headerhome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// MainoneActivity is started without finishing this screen or adding intent flags,
				// so this activity stays on the back stack.
				Intent i = new Intent(SuggestionActivity.this,MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});

		// The attacher serves only as a busy indicator here. It is switched on before the POST and
		// switched off in the response callbacks.
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		btn_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPullToRefreshAttacher.setRefreshing(true);
				httpRequest("http://203.0.113.10/YDAPP/appapi40401.json");
			}
		});
		btn_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Volley calls onResponse or onErrorResponse on the main thread, which is why the callbacks
	 * can touch views, show toasts and finish directly.
	 */
	private void httpRequest(String url){
		Log.i(TAG,"url === "+url);
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i(TAG,"json === "+response);
				try {
					JSONObject json = new JSONObject(response);
					String msg = null;
					// A body without "recode" is treated exactly like a transport failure and gets
					// the same generic toast.
					if(json.has("recode")){
						String recode = json.getString("recode");
						// msg stays null when the key is absent, and that value is what the
						// failure branch shows.
						if(json.has("msg")){msg = json.getString("msg");}
						// Only the exact string "000000" counts as success. Any other code shows
						// the server's message and leaves the text in place for another try.
						if(recode.equals("000000")){
							Toast.makeText(SuggestionActivity.this, "感谢您的宝贵意见！", Toast.LENGTH_SHORT).show();
							mPullToRefreshAttacher.setRefreshComplete();
							finish();
						}else{
							mPullToRefreshAttacher.setRefreshComplete();
							Toast.makeText(SuggestionActivity.this, msg, Toast.LENGTH_SHORT).show();
						}
					}else{
						mPullToRefreshAttacher.setRefreshComplete();
						Toast.makeText(SuggestionActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
				mPullToRefreshAttacher.setRefreshComplete();
				Toast.makeText(SuggestionActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		}){
			@Override  
			protected Map<String, String> getParams() throws AuthFailureError {  
				Map<String, String> map = new HashMap<String, String>();  
				map.put("centerId", GjjApplication.getInstance().getCenterId());
				map.put("userId", GjjApplication.getInstance().getUserId_2());
				map.put("usertype", GjjApplication.getInstance().getUsertype());
				map.put("deviceType", GjjApplication.getInstance().getDeviceType());
				map.put("deviceToken", GjjApplication.getInstance().getDeviceToken());//设备标识
				map.put("currenVersion", GjjApplication.getInstance().getCurrenVersion());//当前版本
				map.put("buzType", "5411");
				map.put("channel", GjjApplication.getInstance().getChannel());
				map.put("appid", GjjApplication.getInstance().getAppid());
				map.put("appkey", GjjApplication.getInstance().getAppkey());
				map.put("appToken", GjjApplication.getInstance().getAppToken());
				map.put("clientIp", GjjApplication.getInstance().getClientIp());
				map.put("devtoken",GjjApplication.getInstance().getDevtoken());
				// The text is trimmed but not checked, so a blank suggestion is still posted as an
				// empty message.
				map.put("message", et_suggestion.getText().toString().trim());
				return map;  
			}
		};
		queue.add(request);
	
	}
}
