/*
 * Detail page for a leaf guide entry. The head extra becomes the header, the title extra the
 * heading, and the contentHtml extra is parsed with Html.fromHtml into styled text.
 */
package com.quanovik.gjj.ui.gjj;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.common.Header;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * com.quanovik.gjj.ui.gjj.YwznDetailActivity
 * 业务指南内容：head为页面标题，title为条目标题，contentHtml以HTML显示
 */
public class YwznDetailActivity extends BaseActivity {
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_content)
	private TextView tv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_ywzn_detail);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		Header.init(this, intent.getStringExtra("head"));
		tv_title.setText(intent.getStringExtra("title"));
		// contentHtml is filled from the content field of the tapped row in DkYwznActivity.
		tv_content.setText(Html.fromHtml(intent.getStringExtra("contentHtml")));
	}
}
