/*
 * Gives each fragment-hosting screen its own Volley request queue, created in onCreate and stopped
 * in onDestroy, and registers the activity with the application for its lifetime.
 */
package com.quanovik.gjj;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * com.quanovik.gjj.BaseFragmentActivity
 * 含Fragment页面的基类，持有Volley请求队列
 */
public class BaseFragmentActivity extends SherlockFragmentActivity {
	/**
	 * Null until onCreate runs, so subclasses can add requests only after calling super.onCreate.
	 */
	protected RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		queue = Volley.newRequestQueue(this);
		GjjApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		queue.stop();
		GjjApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
