/*
 * Shows the chat with customer service and sends new text messages. The initial 60101 load and
 * each 60102 send both go through httpRequest, whose listener replaces mList with the parsed
 * result before posting the code. On LOAD_DATA the handler redraws and scrolls to the last
 * message. On MSG_SEND it clears the input and re-posts LOAD_DATA, so a send redraws from the list
 * the send response returned instead of fetching again. The activity also acts as the adapter's
 * image-click listener and opens tapped images in a dialog.
 */
package com.quanovik.gjj.ui.wkf;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.ZxzxAdapter;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.ApiRequest;
import com.quanovik.gjj.common.OnImageViewClickListener;
import com.quanovik.gjj.utils.JsonUtils;
import com.quanovik.gjj.utils.Utils;
import com.quanovik.gjj.zxzx.ZxzxBean;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * com.quanovik.gjj.ui.wkf.ZxzxActivity
 * 在线咨询：与客服的对话，输入文字发送；点击图片消息放大显示
 */
@SuppressLint("HandlerLeak")
public class ZxzxActivity extends BaseActivity implements Constant, OnImageViewClickListener {
	public static final String TAG = "ZxzxActivity";
	@ViewInject(R.id.lv_zxzx)
	private ListView mListView;
	@ViewInject(R.id.et_msg)
	private EditText et_msg;
	@ViewInject(R.id.btn_send)
	private Button btn_send;
	/**
	 * Replaced on every response and never appended to; it stays null before the first response.
	 */
	private List<ZxzxBean> mList;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				mListView.setAdapter(new ZxzxAdapter(ZxzxActivity.this, mList, ZxzxActivity.this));
				// Selecting the last index scrolls the list so the newest message is visible.
				mListView.setSelection(mList.size() - 1);
				break;
			case GjjApplication.MSG_SEND:
				// The input is cleared only after the send response, so the typed text stays in
				// the box until a response comes back.
				et_msg.setText("");
				// Re-posting reuses the LOAD_DATA case, which runs as a later message on this same
				// handler.
				sendEmptyMessage(GjjApplication.LOAD_DATA);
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
		setContentView(R.layout.activity_zxzx);
		ViewUtils.inject(this);
		Header.init(this, "在线咨询");
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.allFilled(ZxzxActivity.this, et_msg)) {
					try {
						// Trimmed and UTF-8 encoded so the message travels as a single query
						// parameter.
						httpRequest("60102", "&msg=" + URLEncoder.encode(et_msg.getText().toString().trim(), "UTF-8"), GjjApplication.MSG_SEND);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		});
		httpRequest("60101", "", GjjApplication.LOAD_DATA);
	}

	/** 60101取对话，60102发送一条；两者都返回完整的对话 */
	private void httpRequest(String api, String params, final int what) {
		queue.add(new ApiRequest(this, api, "5701", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				mList = JsonUtils.toList(response.optString("result"), ZxzxBean.class);
				handler.sendEmptyMessage(what);
			}
		}, null));
	}

	@Override
	public void onImageViewClick(int type, String url) {
		// A fresh dialog is created on each tap; only the url is used, and the type argument is
		// ignored.
		Dialog dialog = new Dialog(this);
		ImageView image = new ImageView(this);
		// Adjusting the bounds keeps the image's aspect ratio when the dialog sizes the view.
		image.setAdjustViewBounds(true);
		dialog.setContentView(image);
		// The view is already set into the dialog, so the loader fills a view that is in place and
		// shown right after.
		ImageLoader.getInstance().displayImage(url, image);
		dialog.show();
	}
}
