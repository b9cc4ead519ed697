/*
 * Account-query menu screen: it wires seven rows to one click handler, which maps each row id to a
 * target activity, a title string resource and a business-type code. Every launch goes through
 * openActivity or openDkActivity. Both send the user to LoginThirdActivity when
 * GjjApplication.hasUserId() returns true, and otherwise open the target with "titleId" and
 * "bussinesstype" extras. openDkActivity also requires a loan contract number before opening a
 * loan screen.
 */
package com.quanovik.gjj.ui.gjj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.ui.dk.DkhkjhcxActivity;
import com.quanovik.gjj.ui.dk.DkjdcxActivity;
import com.quanovik.gjj.ui.more.LoginThirdActivity;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;

public class ZhcxAcitivty extends BaseActivity implements View.OnClickListener{
	private TextView headertitle;
	private ImageView headerback;
	private ImageView headerhome;
	private String bussinesstype;
	private RelativeLayout zhcx;
	private RelativeLayout mxcx;
	private RelativeLayout dkxx;
	private RelativeLayout hkmx;
	private RelativeLayout hkjh;
	private RelativeLayout dkjd;
	private RelativeLayout tqmx;
	
	private int titleId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_zhcx);
		ViewUtils.inject(this);
		// No field carries @ViewInject, so each view is looked up by hand after inject.
		headertitle = (TextView) findViewById(R.id.header_title);
		headertitle.setText("账户查询");
		headerback  = (ImageView) findViewById(R.id.header_icon_back);
		headerhome  = (ImageView) findViewById(R.id.header_icon_home);
		zhcx = (RelativeLayout) findViewById(R.id.zhanghu_xxcx);
		mxcx = (RelativeLayout) findViewById(R.id.zhanghu_mxcx);
		dkxx = (RelativeLayout) findViewById(R.id.zhanghu_dkxx);
		hkmx = (RelativeLayout) findViewById(R.id.zhanghu_hkmx);
		hkjh = (RelativeLayout) findViewById(R.id.zhanghu_hkjh);
		dkjd = (RelativeLayout) findViewById(R.id.zhanghu_dkjd);
		tqmx = (RelativeLayout) findViewById(R.id.zhanghu_tqjh);
		zhcx.setOnClickListener(this);
		mxcx.setOnClickListener(this);
		dkxx.setOnClickListener(this);
		hkmx.setOnClickListener(this);
		hkjh.setOnClickListener(this);
		dkjd.setOnClickListener(this);
		tqmx.setOnClickListener(this);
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
				Intent i = new Intent(ZhcxAcitivty.this, MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		
	}


	/**
	 * Rows go to their targets by id; zhanghu_tqjh opens DkjdcxActivity, and zhanghu_hkmx and
	 * zhanghu_dkjd are the rows that go through the loan-number check.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhanghu_tqjh:
			openActivity(DkjdcxActivity.class, R.string.zhcx_dkjdcx, null);
			break;
		case R.id.zhanghu_xxcx:
			openActivity(ZhyecxActivity.class, R.string.zhcx_gjjxxcx, "10");
			break;
		case R.id.zhanghu_mxcx:
			openActivity(ZhmxcxActivity.class, R.string.zhcx_gjjmxcx, "10");
			break;
		case R.id.zhanghu_dkxx:
			openActivity(ZhmxcxActivity.class, R.string.zhcx_dkhkcx, "20");
			break;
		case R.id.zhanghu_hkmx:
			openDkActivity(ZhyecxDkActivity.class, R.string.zhcx_dkxxcx, "30");
			break;
		case R.id.zhanghu_hkjh:
			openActivity(HkmxActivity.class, R.string.zhcx_hkmxcx, "30");
			break;
		case R.id.zhanghu_dkjd:
			openDkActivity(DkhkjhcxActivity.class, R.string.zhcx_hkjhcx,null);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Sends titleid as an int extra and bussinesstype as a string extra, which may be null (as for
	 * the zhanghu_tqjh row).
	 */
	private void openActivity(Class activityClass,int titleid,String bussinesstype) {
		// A true result from hasUserId() opens the login screen sliding up from the bottom, and
		// the requested screen is not opened.
		if(GjjApplication.getInstance().hasUserId()){
			Intent intent_login = new Intent(this, LoginThirdActivity.class);
			startActivity(intent_login);
			overridePendingTransition(R.anim.bottom_to_top, 0);
		}else{
			Intent intent = new Intent(this, activityClass);	
			intent.putExtra("titleId", titleid);
			intent.putExtra("bussinesstype", bussinesstype);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
	
	/**
	 * 点击贷款限制
	 * @param activityClass
	 * @param titleid
	 * @param bussinesstype
	 */
	private void openDkActivity(Class activityClass,int titleid,String bussinesstype) {
		if(GjjApplication.getInstance().hasUserId()){
			Intent intent_login = new Intent(this, LoginThirdActivity.class);
			startActivity(intent_login);
			overridePendingTransition(R.anim.bottom_to_top, 0);
		}else{
			// When the stored loan contract number is null or empty, only a toast is shown and no
			// screen opens; otherwise the same extras as openActivity are sent.
			if(GjjApplication.getInstance().getLoancontrnum() == null || GjjApplication.getInstance().getLoancontrnum().equals("")){
				Toast.makeText(this, "此账户没有贷款信息", Toast.LENGTH_SHORT).show();
			}else{
				Intent intent = new Intent(this, activityClass);	
				intent.putExtra("titleId", titleid);
				intent.putExtra("bussinesstype", bussinesstype);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		}
	}
	
	
}
