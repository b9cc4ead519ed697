/*
 * Collects a message title, body and phone number and submits them as request 60103. The click
 * handler sends only when Utils.allFilled accepts the content field, which is the only field
 * passed to it, so title and phone are not checked there. The response listener shows a
 * confirmation toast and finishes the activity.
 */
package com.quanovik.gjj.ui.wkf;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.ApiRequest;
import com.quanovik.gjj.utils.Utils;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * com.quanovik.gjj.ui.wkf.ZxlyActivity
 * 咨询留言：标题、内容（必填）、联系电话
 */
public class ZxlyActivity extends BaseActivity implements Constant {
	public static final String TAG = "ZxlyActivity";
	@ViewInject(R.id.et_title)
	private EditText et_title;
	@ViewInject(R.id.et_content)
	private EditText et_content;
	@ViewInject(R.id.et_phone)
	private EditText et_phone;
	@ViewInject(R.id.btn_submit)
	private Button btn_submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_zxly);
		ViewUtils.inject(this);
		Header.init(this, "咨询留言");
		btn_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.allFilled(ZxlyActivity.this, et_content)) {
					try {
						// Each field is trimmed and then URL-encoded as UTF-8, so Chinese text,
						// spaces or & in the input cannot break the query string. An empty field
						// is sent as an empty value.
						httpRequest("&title=" + URLEncoder.encode(et_title.getText().toString().trim(), "UTF-8")
								+ "&content=" + URLEncoder.encode(et_content.getText().toString().trim(), "UTF-8")
								+ "&phone=" + URLEncoder.encode(et_phone.getText().toString().trim(), "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						// Java guarantees UTF-8 support, so this branch is not expected to run.
						e.printStackTrace();
					}
				}
			}
		});
	}

	private void httpRequest(String params) {
		// finish is called only inside the response listener, so the screen and its input stay
		// until a response arrives; no failure callback is passed.
		queue.add(new ApiRequest(this, "60103", "5702", params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Toast.makeText(ZxlyActivity.this, "留言成功，我们会尽快答复您", Toast.LENGTH_SHORT).show();
				finish();
			}
		}, null));
	}
}
