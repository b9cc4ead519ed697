/*
 * Dims a view to 60% opacity while it is pressed and restores full opacity on release or cancel.
 */
package com.quanovik.gjj.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * com.quanovik.gjj.utils.ClickEffect
 * 按下时变暗的点击效果
 */
public class ClickEffect {
	public static void setButtonStateChangeListener(View view) {
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setAlpha(0.6f);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					v.setAlpha(1f);
				}
				// Returns false so the touch still reaches the view's own handling and its click
				// listener keeps firing.
				return false;
			}
		});
	}
}
