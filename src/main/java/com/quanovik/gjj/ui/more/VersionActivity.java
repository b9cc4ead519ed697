/*
 * Shows the installed version string from GjjApplication and runs an update check against a fixed
 * endpoint as soon as the screen opens, and again on each press of btn_update. Every check shows a
 * ProgressHUD, creates a fresh UpdateManager and passes it the request URL together with that HUD.
 */
package com.quanovik.gjj.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.utils.ClickEffect;
import com.quanovik.gjj.utils.UpdateManager;
import com.quanovik.gjj.view.ProgressHUD;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;

public class VersionActivity extends BaseActivity implements Constant{
	public static final String TAG = "VersionActivity";
	PullToRefreshAttacher mPullToRefreshAttacher;

	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	@ViewInject(R.id.btn_update)
	private Button btn_update;
	@ViewInject(R.id.relative_banbenxinxi)
	private RelativeLayout relative_banbenxinxi;
	@ViewInject(R.id.version)
	private TextView version;
	@ViewInject(R.id.banben_info)
	private TextView banben_info;
		
	private int titleId;
	private ProgressHUD mProgressHUD;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_version);
		// Injection follows setContentView so the annotated views exist before they are used
		// below.
		ViewUtils.inject(this);
		headertitle.setText("版本信息");
		headerback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				VersionActivity.this.finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		
		headerhome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(VersionActivity.this,MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		
		// Both labels show the same getCurrenVersion() value; only the first adds the "当前版本V"
		// prefix.
		version.setText("当前版本V" + GjjApplication.getInstance().getCurrenVersion());
		banben_info.setText(GjjApplication.getInstance().getCurrenVersion());
		
		mProgressHUD = ProgressHUD.show(VersionActivity.this, "检查更新中...", true, false, null);
		UpdateManager	mUpdateManager = new UpdateManager(VersionActivity.this);
		// The URL is the endpoint with getPublicField("5401") appended as is; nothing is inserted
		// between them.
		mUpdateManager.checkUpate("http://203.0.113.10/YDAPP/appapi40301.json"+GjjApplication.getInstance().getPublicField("5401"), mProgressHUD);
		// The version row only gets ClickEffect's listener; no click action is attached to it in
		// this class.
		ClickEffect.setButtonStateChangeListener(relative_banbenxinxi);
		
		btn_update.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each press replaces mProgressHUD with a new HUD and builds a new UpdateManager,
				// so the field refers only to the latest check's dialog.
				mProgressHUD = ProgressHUD.show(VersionActivity.this, "检查更新中...", true, false, null);
				UpdateManager mUpdateManager = new UpdateManager(VersionActivity.this);
				mUpdateManager.checkUpate("http://203.0.113.10/YDAPP/appapi40301.json"+GjjApplication.getInstance().getPublicField("5401"), mProgressHUD);				
			}
		});
	}
}
