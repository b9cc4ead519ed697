/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (the library is not served by any
 * registry here): wraps a scrolling view; a pull past the top (start) or the bottom (end) of it
 * that is let go calls the OnRefreshListener, and an indicator row at that edge shows the state.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** An indicator row: its texts for each state, shown while pulling or refreshing. */
	protected static class LoadingLayout extends TextView implements ILoadingLayout {
		private CharSequence pullLabel = "下拉刷新";
		private CharSequence refreshingLabel = "正在载入...";
		private CharSequence releaseLabel = "松开载入";

		LoadingLayout(Context context, boolean start) {
			super(context);
			if (!start) {
				pullLabel = "上拉加载更多";
			}
			setPadding(0, 8, 0, 8);
			setGravity(android.view.Gravity.CENTER);
		}

		public void setPullLabel(CharSequence label) {
			pullLabel = label;
		}

		public void setRefreshingLabel(CharSequence label) {
			refreshingLabel = label;
		}

		public void setReleaseLabel(CharSequence label) {
			releaseLabel = label;
		}

		public void setLoadingDrawable(Drawable drawable) {
			setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}

		void show(CharSequence label) {
			setText(label);
		}
	}

	private static final int PULL_DISTANCE = 40;
	private final T refreshableView;
	protected final LoadingLayout startLayout;
	protected final LoadingLayout endLayout;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> listener;
	private boolean refreshing;
	private boolean headerShown;
	private float downY = -1;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		startLayout = new LoadingLayout(context, true);
		endLayout = new LoadingLayout(context, false);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		onRefreshComplete();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the view shows its first content at the top. */
	protected abstract boolean isReadyForPullStart();

	/** True when the view shows its last content at the bottom. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** True when the refresh under way was pulled from the start (top). */
	public final boolean isHeaderShown() {
		return headerShown;
	}

	public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		final LoadingLayout[] targets = includeStart && includeEnd ? new LoadingLayout[] { startLayout, endLayout }
				: includeStart ? new LoadingLayout[] { startLayout } : new LoadingLayout[] { endLayout };
		return new ILoadingLayout() {
			public void setPullLabel(CharSequence label) {
				for (LoadingLayout l : targets) l.setPullLabel(label);
			}

			public void setRefreshingLabel(CharSequence label) {
				for (LoadingLayout l : targets) l.setRefreshingLabel(label);
			}

			public void setReleaseLabel(CharSequence label) {
				for (LoadingLayout l : targets) l.setReleaseLabel(label);
			}

			public void setLoadingDrawable(Drawable drawable) {
				for (LoadingLayout l : targets) l.setLoadingDrawable(drawable);
			}
		};
	}

	/** Shows the refreshing state at the start, as a pull from the top does; calls no listener. */
	public final void setRefreshing(boolean doScroll) {
		refreshing = true;
		headerShown = true;
		startLayout.setVisibility(VISIBLE);
		startLayout.show(startLayout.refreshingLabel);
	}

	public final void onRefreshComplete() {
		refreshing = false;
		startLayout.setVisibility(GONE);
		startLayout.show("");
		endLayout.show(mode.permitsEnd() ? endLayout.pullLabel : "");
	}

	private void startRefresh(boolean fromStart) {
		refreshing = true;
		headerShown = fromStart;
		LoadingLayout layout = fromStart ? startLayout : endLayout;
		layout.setVisibility(VISIBLE);
		layout.show(layout.refreshingLabel);
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = refreshing ? -1 : event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0) {
				float dy = event.getY() - downY;
				if (dy > PULL_DISTANCE && mode.permitsStart() && isReadyForPullStart()) {
					startLayout.setVisibility(VISIBLE);
					startLayout.show(startLayout.releaseLabel);
				} else if (-dy > PULL_DISTANCE && mode.permitsEnd() && isReadyForPullEnd()) {
					endLayout.show(endLayout.releaseLabel);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0) {
				float dy = event.getY() - downY;
				downY = -1;
				if (dy > PULL_DISTANCE && mode.permitsStart() && isReadyForPullStart()) {
					startRefresh(true);
				} else if (-dy > PULL_DISTANCE && mode.permitsEnd() && isReadyForPullEnd()) {
					startRefresh(false);
				} else {
					onRefreshComplete();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}
}
