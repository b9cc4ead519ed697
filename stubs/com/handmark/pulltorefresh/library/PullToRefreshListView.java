/*
 * Stand-in for Android-PullToRefresh's PullToRefreshListView (the library is not served by any
 * registry here): its ListView carries the start indicator as header row 0 and the end indicator
 * as its footer row, so adapter rows start at list position 1.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		listView.addHeaderView(startLayout, null, false);
		listView.addFooterView(endLayout, null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		return list.getFirstVisiblePosition() == 0
				&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int last = list.getCount() - 1;
		if (list.getLastVisiblePosition() < last) {
			return false;
		}
		View lastChild = list.getChildAt(list.getChildCount() - 1);
		return lastChild == null || lastChild.getBottom() <= list.getHeight();
	}
}
