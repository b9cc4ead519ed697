/*
 * Stand-in for Android-PullToRefresh's loading-layout interface (the library is not served by
 * any registry here): the texts and image a pull indicator shows.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
	void setPullLabel(CharSequence label);

	void setRefreshingLabel(CharSequence label);

	void setReleaseLabel(CharSequence label);

	void setLoadingDrawable(Drawable drawable);
}
