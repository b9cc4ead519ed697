/*
 * A Dialog that holds an indeterminate-capable spinner beside a message. show() builds its layout
 * in code, shows it at once and returns it, so the caller can dismiss it later.
 */
package com.quanovik.gjj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * com.quanovik.gjj.view.ProgressHUD
 * 加载中提示框
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context) {
		super(context);
	}

	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER);
		// These paddings are raw pixels, not density-independent units.
		layout.setPadding(30, 30, 30, 30);
		ProgressBar bar = new ProgressBar(context);
		bar.setIndeterminate(indeterminate);
		layout.addView(bar);
		TextView text = new TextView(context);
		text.setText(message);
		text.setPadding(20, 0, 0, 0);
		layout.addView(text);
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		// If cancelable is true, the listener runs when the user cancels the dialog; it may be
		// null.
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
