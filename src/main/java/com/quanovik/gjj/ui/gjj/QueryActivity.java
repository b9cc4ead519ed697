/*
 * Base for one-shot account query pages. onCreate sets the title from the titleId extra, shows a
 * progress dialog and queues one ApiRequest with the subclass's getApi code. The response is
 * posted to the handler, which calls the subclass's showResult on the main thread, and the
 * Runnable given to ApiRequest dismisses the dialog. Subclasses supply only the API code and how
 * to bind the response to mListView.
 */
package com.quanovik.gjj.ui.gjj;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.ApiRequest;
import com.quanovik.gjj.view.ProgressHUD;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

/**
 * com.quanovik.gjj.ui.gjj.QueryActivity
 * 账户查询各页面：以titleId为标题，向服务器查询登录用户的数据并在列表中显示
 */
@SuppressLint("HandlerLeak")
public abstract class QueryActivity extends BaseActivity implements Constant {
	@ViewInject(R.id.lv_query)
	protected ListView mListView;
	private ProgressHUD mProgressHUD;

	/** @return 查询接口编号，如"20101" */
	protected abstract String getApi();

	/** 在列表中显示查询结果 */
	protected abstract void showResult(JSONObject response);

	/**
	 * Moves showResult onto the main thread, with the response carried as msg.obj.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				showResult((JSONObject) msg.obj);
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
		setContentView(R.layout.activity_query);
		ViewUtils.inject(this);
		// Falls back to the tab_zhcx string when no titleId extra is given.
		Header.init(this, getString(getIntent().getIntExtra("titleId", R.string.tab_zhcx)));
		mProgressHUD = ProgressHUD.show(this, "正在查询...", true, true, null);
		// The buz type and the empty extra parameters are fixed here, so every subclass sends the
		// same values and differs only in the API code.
		queue.add(new ApiRequest(this, getApi(), "5201", "", new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				handler.sendMessage(handler.obtainMessage(GjjApplication.LOAD_DATA, response));
			}
		}, new Runnable() {
			@Override
			public void run() {
				mProgressHUD.dismiss();
			}
		}));
	}
}
