/*
 * Reports whether the device has a connected active network, and shows a toast hint when it does
 * not.
 */
package com.quanovik.gjj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * com.quanovik.gjj.utils.ConnectionChecker
 * 检查网络连接
 */
public class ConnectionChecker {
	private Context context;

	public ConnectionChecker(Context context) {
		this.context = context;
	}

	/** @return 有网络连接时为true，否则提示并返回false */
	public boolean Check() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and a missing active network both fall through to the
		// false branch.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			return true;
		}
		// The toast is part of the false result, so callers do not need to show their own message.
		Toast.makeText(context, "网络连接不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
		return false;
	}
}
