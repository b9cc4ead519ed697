/*
 * Menu of three customer-service entries. The activity is itself the click listener for the three
 * rows, and onClick picks the destination by view id. The consultation-message row opens
 * ZxlyActivity straight away. The manual-service and rating rows go through openActivity, which
 * consults GjjApplication.hasUserId() to choose between the login screen and the requested page.
 */
package com.quanovik.gjj.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.ui.wkf.FwpjChatListActivity;
import com.quanovik.gjj.ui.wkf.ZxlyActivity;
import com.quanovik.gjj.ui.wkf.ZxzxActivity;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;

public class WkfoneActivity extends BaseActivity implements View.OnClickListener {
	private ImageView headerback;
	private TextView headertitle;
	private ImageView headerhome;
	private RelativeLayout zxly;//咨询留言
	private RelativeLayout rgfw;//人工服务
	private RelativeLayout fwpj;//服务评价
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getSupportActionBar().hide();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wkf_one);
		ViewUtils.inject(this);
		// No field here carries @ViewInject, so the views are looked up by hand once the layout is
		// set.
		headertitle = (TextView) findViewById(R.id.header_title);
		headerback = (ImageView) findViewById(R.id.header_icon_back);
		headerhome=(ImageView) findViewById(R.id.header_icon_home);
		zxly=(RelativeLayout) findViewById(R.id.wkf_zxly);
		rgfw=(RelativeLayout) findViewById(R.id.wkf_rgkf);
		fwpj=(RelativeLayout) findViewById(R.id.wkf_fwpj);
		// All three rows share this activity as their listener, and onClick tells them apart by
		// id.
		zxly.setOnClickListener(this);
		rgfw.setOnClickListener(this);
		fwpj.setOnClickListener(this);
		headertitle.setText("微客服");
		headerback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WkfoneActivity.this.finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		headerhome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(WkfoneActivity.this,MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wkf_zxly:
			Intent intent = new Intent(this,ZxlyActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.wkf_rgkf:
			openActivity(ZxzxActivity.class);
			break;			
		case R.id.wkf_fwpj:
			openActivity(FwpjChatListActivity.class);
			break;
		}
	}
	
	/**
	 * When hasUserId() returns true, LoginThirdActivity opens sliding up from the bottom and
	 * targetClass is not started. When it returns false, targetClass opens with the right-to-left
	 * slide.
	 */
	private void openActivity(Class targetClass) {
		if (GjjApplication.getInstance().hasUserId()) {
			// LoginThirdActivity has no import, so it resolves to the same package,
			// com.quanovik.gjj.ui.more.
			Intent intent_login = new Intent(this, LoginThirdActivity.class);
			startActivity(intent_login);
			// A zero exit animation leaves this screen still while the login screen slides up over
			// it.
			overridePendingTransition(R.anim.bottom_to_top, 0);
		} else {
			Intent intent = new Intent(this, targetClass);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
