/*
 * Stand-in for ActionBar-PullToRefresh's PullToRefreshAttacher (the library is not served by any
 * registry here): one per activity; shows a "refreshing" bar over the top of the activity while
 * refreshing, and a pull down past the top of an added view starts a refresh and calls its listener.
 */
package uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.WeakHashMap;

/**
 * Unlike the library, this stub shows nothing while the user pulls. It only checks, on release,
 * that a touch which went down at the top of an added view moved more than 40 pixels down, and
 * then shows a plain text bar and calls the listener.
 */
public class PullToRefreshAttacher {

	public interface OnRefreshListener {
		void onRefreshStarted(View view);
	}

	private static final int PULL_DISTANCE = 40;
	private static final WeakHashMap<Activity, PullToRefreshAttacher> ATTACHERS = new WeakHashMap<Activity, PullToRefreshAttacher>();
	private final Activity activity;
	private TextView headerView;
	private boolean refreshing;

	private PullToRefreshAttacher(Activity activity) {
		this.activity = activity;
	}

	public static PullToRefreshAttacher get(Activity activity) {
		PullToRefreshAttacher attacher = ATTACHERS.get(activity);
		if (attacher == null) {
			attacher = new PullToRefreshAttacher(activity);
			ATTACHERS.put(activity, attacher);
		}
		return attacher;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		if (headerView == null && refreshing) {
			headerView = new TextView(activity);
			headerView.setText("正在刷新...");
			headerView.setGravity(Gravity.CENTER);
			headerView.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
			headerView.setTextColor(Color.WHITE);
			((ViewGroup) activity.getWindow().getDecorView()).addView(headerView,
					new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		if (headerView != null) {
			headerView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		}
	}

	public void setRefreshComplete() {
		setRefreshing(false);
	}

	public void addRefreshableView(final View view, final OnRefreshListener listener) {
		view.setOnTouchListener(new View.OnTouchListener() {
			private float downY = -1;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
					downY = atTop(v) && !refreshing ? event.getY() : -1;
				} else if (event.getActionMasked() == MotionEvent.ACTION_UP && downY >= 0) {
					if (event.getY() - downY > PULL_DISTANCE) {
						setRefreshing(true);
						listener.onRefreshStarted(view);
					}
					downY = -1;
				}
				return false;
			}
		});
	}

	private static boolean atTop(View v) {
		if (v instanceof AbsListView) {
			AbsListView list = (AbsListView) v;
			return list.getFirstVisiblePosition() == 0
					&& (list.getChildCount() == 0 || list.getChildAt(0).getTop() >= list.getPaddingTop());
		}
		return v.getScrollY() == 0;
	}
}
