/*
 * Lists past consultation sessions and lets the user rate one. Loading and rating both go through
 * httpRequest, whose response listener stores the parsed list only for LOAD_DATA and then posts
 * the request's message code to the handler. The handler builds the adapter on LOAD_DATA. On TJ_OK
 * it thanks the user and reloads, so each rating response is followed by a fresh 60104 request.
 */
package com.quanovik.gjj.ui.wkf;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.ZhmxcxAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.ApiRequest;
import com.quanovik.gjj.utils.JsonUtils;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * com.quanovik.gjj.ui.wkf.FwpjChatListActivity
 * 服务评价：以往的咨询会话，点击一条选择评价
 */
@SuppressLint("HandlerLeak")
public class FwpjChatListActivity extends BaseActivity implements Constant {
	public static final String TAG = "FwpjChatListActivity";
	/**
	 * Order matters: the dialog reports the tapped index, and that index picks the label sent as
	 * the score; for example, index 1 sends 满意.
	 */
	private static final String[] SCORES = { "非常满意", "满意", "一般", "不满意" };
	@ViewInject(R.id.lv_fwpj)
	private ListView mListView;
	private List<ZhmxcxBean> mList;

	/**
	 * Created with the activity on the main thread, so its cases run there and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				// A new adapter is set on each load rather than updating the previous one.
				mListView.setAdapter(new ZhmxcxAdapter(FwpjChatListActivity.this, mList));
				break;
			case GjjApplication.TJ_OK:
				Toast.makeText(FwpjChatListActivity.this, "感谢您的评价！", Toast.LENGTH_SHORT).show();
				httpRequest("60104", "", GjjApplication.LOAD_DATA);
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
		setContentView(R.layout.activity_fwpj);
		ViewUtils.inject(this);
		Header.init(this, "服务评价");
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 会话的第一项是会话编号
				final String chatId = mList.get(position).getZhmxcxsub().get(0).getInfo();
				// chatId is captured as final so the dialog callback, which runs later, still
				// sends the session that was tapped.
				new AlertDialog.Builder(FwpjChatListActivity.this).setTitle("请评价本次服务")
						.setItems(SCORES, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								try {
									// The Chinese label is URL-encoded as UTF-8 because it is
									// appended directly to the query string; chatId is appended as
									// it is.
									httpRequest("60105", "&id=" + chatId + "&score=" + URLEncoder.encode(SCORES[which], "UTF-8"), GjjApplication.TJ_OK);
								} catch (UnsupportedEncodingException e) {
									// Java guarantees UTF-8 support, so this branch is not
									// expected to run.
									e.printStackTrace();
								}
							}
						}).show();
			}
		});
		httpRequest("60104", "", GjjApplication.LOAD_DATA);
	}

	/** 60104取会话列表，60105提交评价 */
	private void httpRequest(String api, String params, final int what) {
		// This class passes no failure callback, so its own code reacts only to responses.
		queue.add(new ApiRequest(this, api, "5703", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (what == GjjApplication.LOAD_DATA) {
					// Only the list request replaces mList; a rating response leaves it untouched
					// until the reload that TJ_OK triggers.
					mList = JsonUtils.toList(response.optString("result"), ZhmxcxBean.class);
				}
				handler.sendEmptyMessage(what);
			}
		}, null));
	}
}
