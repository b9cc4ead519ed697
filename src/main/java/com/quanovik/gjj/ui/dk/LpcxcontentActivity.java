/*
 * Shows the details of one building project and offers map and phone actions. onCreate copies four
 * intent extras into fields and text views, and hides the map or call icon when its value is
 * empty. The map icon opens MapActivity_1 with the address and project name. The call icon opens a
 * confirmation dialog whose positive button dials the stored phone number.
 */
package com.quanovik.gjj.ui.dk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.adapter.LpcxcontentAdapter;
import com.quanovik.gjj.bean.dk.LpcxBean;
import com.quanovik.gjj.ui.wdcx.MapActivity_1;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

/**
 * 类说明：楼盘信息查询内容页面
 */

public class LpcxcontentActivity extends BaseActivity {

	/** 日志标记 */
	public static final String TAG = "LpcxcontentActivity";

	/** 结果集合 */
	private List<LpcxBean> contentList;
	/** 自定义适配器 */
	private LpcxcontentAdapter lpcxAdapter;
	/** 标题名称 */
	private String title;
	/**
	 * Set once in onCreate and read later by the map listener and by showDialog.
	 */
	private String cocustname;
	private String projectname;
	private String address;
	private String phone;
	private String string;
	/** 下拉刷新的listview */
	private PullToRefreshListView mPullRefreshListView;
	private JsonObjectTwentyHoursRequest request;
	/** 下拉刷新框架实例对象 */
	private PullToRefreshAttacher mPullToRefreshAttacher;
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	@ViewInject(R.id.header_title)
	private TextView headertitle;

	@ViewInject(R.id.title1)
	private TextView tv_lpname;

	@ViewInject(R.id.info2)
	private TextView info2;
	@ViewInject(R.id.info3)
	private TextView info3;
	@ViewInject(R.id.info4)
	private TextView info4;
	@ViewInject(R.id.info5)
	private TextView info5;
	@ViewInject(R.id.info6)
	private TextView info6;

	@ViewInject(R.id.lp_tel)
	private ImageView lp_tel;
	@ViewInject(R.id.lp_map)
	private ImageView lp_map;
	
	private AlertDialog dialog;

	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_lpcx_content);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		cocustname = intent.getStringExtra("cocustname");
		projectname = intent.getStringExtra("projectname");
		address = intent.getStringExtra("address");
		phone = intent.getStringExtra("phone");
		
		// The text views do not follow field order: info2 gets the project name, info3 the
		// customer name, info4 the phone and info5 the address.
		info2.setText(projectname);
		info3.setText(cocustname);
		info5.setText(address);
		info4.setText(phone);
		
		// An empty string hides the action so the map or dialer is never opened with nothing to
		// show. equals is called on the extras directly, so the caller must pass address and phone
		// as non-null strings.
		if (address.equals("")) {
			lp_map.setVisibility(View.GONE);
		}else{
			lp_map.setVisibility(View.VISIBLE);
		}
		if (phone.equals("")) {
			lp_tel.setVisibility(View.GONE);
		}else{
			lp_tel.setVisibility(View.VISIBLE);
		}
		headertitle.setText(title);
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		
		headerback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		headerhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LpcxcontentActivity.this,
						MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		lp_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
					// x, y and img are sent as empty strings, so the map screen receives only the
					// address text as info and the project name as title.
					Intent intent_map = new Intent(LpcxcontentActivity.this,MapActivity_1.class);
					intent_map.putExtra("x", "");
					intent_map.putExtra("y", "");
					intent_map.putExtra("img", "");
					intent_map.putExtra("info", address);
					intent_map.putExtra("title", projectname);
					startActivity(intent_map);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		lp_tel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showDialog();
			}
		});
	}
	
	/**
	 * Builds a new dialog on each tap and keeps the latest one in the dialog field; the inflated
	 * tv_number layout is set as the dialog's view, shown together with the phone number as its
	 * message.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.tv_number, null);
		builder.setView(view);
		dialog = builder.setTitle("拨打电话").setMessage(phone)
				.setCancelable(true)
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						// ACTION_CALL places the call directly instead of opening the dialer, and
						// Android only allows this when the app holds the CALL_PHONE permission.
						Intent intent_tel = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phone));
						startActivity(intent_tel);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int i) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}

}
