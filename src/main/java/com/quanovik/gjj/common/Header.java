/*
 * Wires a screen's shared title bar: it sets the title text, the back icon finishes the activity,
 * and the home icon starts MainoneActivity, both with a left-to-right slide. init must run after
 * setContentView, because it looks the views up in the activity's layout.
 */
package com.quanovik.gjj.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanovik.gjj.MainoneActivity;
import com.hxyd.hebgjj.R;

/**
 * com.quanovik.gjj.common.Header
 * 页面标题栏：标题、返回（关闭本页）、首页
 */
public class Header {
	public static void init(final Activity activity, CharSequence title) {
		((TextView) activity.findViewById(R.id.header_title)).setText(title);
		activity.findViewById(R.id.header_icon_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
				activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
		activity.findViewById(R.id.header_icon_home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current activity is not finished, so it stays on the back stack beneath the
				// new home screen.
				activity.startActivity(new Intent(activity, MainoneActivity.class));
				activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
	}
}
