/*
 * Shows the home screen: a three-page pager switched by three tab labels, and a grid of eleven
 * feature tiles whose last tile toggles between login and logout. Each onResume rebuilds the grid
 * for the current login state and clears the cached pending-task list. When a user is logged in,
 * it then fetches that list through loadTasks, whose response stores the list and posts
 * TASKS_LOADED so the handler redraws the grid with the task count. Tile taps go through openTab,
 * which sends protected features to the login screen via gotoLogin and otherwise starts the target
 * screen with open or openTasks.
 */
package com.quanovik.gjj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quanovik.gjj.adapter.MyTabsGridviewAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.common.Logout;
import com.quanovik.gjj.fragment.BmfwFragment;
import com.quanovik.gjj.ui.gjj.ZhcxAcitivty;
import com.quanovik.gjj.ui.more.CxmmxgActivity;
import com.quanovik.gjj.ui.more.LoginThirdActivity;
import com.quanovik.gjj.ui.more.LsrwActivity;
import com.quanovik.gjj.ui.more.SuggestionActivity;
import com.quanovik.gjj.ui.more.VersionActivity;
import com.quanovik.gjj.ui.more.WkfoneActivity;
import com.quanovik.gjj.ui.more.XqActivity;
import com.quanovik.gjj.ui.wkf.WdyyActivity;
import com.quanovik.gjj.ui.wkf.YywdActivity;
import com.quanovik.gjj.ui.xwdt.TzggFragment;
import com.quanovik.gjj.ui.xwdt.XwdtFragment;
import com.quanovik.gjj.ui.xwdt.XwzxActivity;
import com.quanovik.gjj.utils.JsonUtils;
import com.quanovik.gjj.utils.ApiRequest;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * com.quanovik.gjj.MainoneActivity
 * 首页：便民服务、新闻动态、通知公告三页，及功能宫格（第3项为待办任务，显示待办数量）
 */
@SuppressLint("HandlerLeak")
public class MainoneActivity extends BaseFragmentActivity implements Constant {
	public static final String TAG = "MainoneActivity";
	/**
	 * The what code the handler treats as the pending-task list having arrived.
	 */
	private static final int TASKS_LOADED = 1;
	/** 待办任务在宫格中的位置 */
	private static final int POSITION_DBRW = 2;

	@ViewInject(R.id.vp_main)
	private ViewPager mViewPager;
	@ViewInject(R.id.gv_tabs)
	private GridView mGridView;
	@ViewInject(R.id.tab_bmfw)
	private TextView tab_bmfw;
	@ViewInject(R.id.tab_xwdt)
	private TextView tab_xwdt;
	@ViewInject(R.id.tab_tzgg)
	private TextView tab_tzgg;

	/**
	 * images and titles run parallel, index for index, to grid positions 0 through 10. Only the
	 * last element of each is rewritten in onResume, so the final references still have mutable
	 * contents.
	 */
	private final int[] images = { R.drawable.tab_zhcx, R.drawable.tab_xwzx, R.drawable.tab_dbrw, R.drawable.tab_lsrw,
			R.drawable.tab_wkf, R.drawable.tab_yybl, R.drawable.tab_wdyy, R.drawable.tab_cxmm, R.drawable.tab_version,
			R.drawable.tab_suggestion, R.drawable.tab_login };
	private final int[] titles = { R.string.tab_zhcx, R.string.tab_xwzx, R.string.tab_dbrw, R.string.tab_lsrw,
			R.string.tab_wkf, R.string.tab_yybl, R.string.tab_wdyy, R.string.tab_cxmm, R.string.tab_version,
			R.string.tab_suggestion, R.string.tab_login };
	/** 待办任务（50101）与历史任务（50102） */
	private ArrayList<ZhmxcxBean> dbrwList;

	/**
	 * Created with the no-argument constructor during construction on the main thread, so messages
	 * are handled there; it rebuilds the grid so the pending-task tile shows dbrwList.size().
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TASKS_LOADED:
				mGridView.setAdapter(new MyTabsGridviewAdapter(MainoneActivity.this, images, titles, dbrwList.size()));
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_mainone);
		ViewUtils.inject(this);
		// The pager adapter hands back these same three instances, so each page is created once
		// per onCreate.
		final Fragment[] pages = { new BmfwFragment(), new XwdtFragment(), new TzggFragment() };
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		// Tab i moves the pager to page i, matching the order of pages.
		final TextView[] tabs = { tab_bmfw, tab_xwdt, tab_tzgg };
		for (int i = 0; i < tabs.length; i++) {
			final int page = i;
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(page);
				}
			});
		}
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openTab(position);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The code treats a true result as the logged-out state; gotoLogin opens the login screen
		// under the same condition.
		boolean loggedOut = GjjApplication.getInstance().hasUserId();
		images[images.length - 1] = loggedOut ? R.drawable.tab_login : R.drawable.tab_logout;
		titles[titles.length - 1] = loggedOut ? R.string.tab_login : R.string.tab_logout;
		mGridView.setAdapter(new MyTabsGridviewAdapter(this, images, titles, 0));
		// Clearing the cache makes the task tile reload on its next tap unless the load below
		// finishes first.
		dbrwList = null;
		if (!loggedOut) {
			// No target is given, so the response only stores the list and updates the badge.
			loadTasks("50101", null);
		}
	}

	private void openTab(int position) {
		switch (position) {
		case 0:
			open(ZhcxAcitivty.class, position);
			break;
		case 1:
			open(XwzxActivity.class, position);
			break;
		// Reuses the list from the last load when there is one; otherwise it loads the list and
		// opens XqActivity once the list arrives.
		case POSITION_DBRW:
			if (!gotoLogin()) {
				if (dbrwList == null) {
					loadTasks("50101", XqActivity.class);
				} else {
					openTasks(XqActivity.class, dbrwList);
				}
			}
			break;
		case 3:
			if (!gotoLogin()) {
				// History is fetched on every tap and never cached.
				loadTasks("50102", LsrwActivity.class);
			}
			break;
		case 4:
			open(WkfoneActivity.class, position);
			break;
		case 5:
			if (!gotoLogin()) {
				open(YywdActivity.class, position);
			}
			break;
		case 6:
			if (!gotoLogin()) {
				open(WdyyActivity.class, position);
			}
			break;
		case 7:
			if (!gotoLogin()) {
				open(CxmmxgActivity.class, position);
			}
			break;
		case 8:
			open(VersionActivity.class, position);
			break;
		case 9:
			open(SuggestionActivity.class, position);
			break;
		// Reached by position 10, the login/logout tile: when logged in it logs out; otherwise
		// gotoLogin has already opened the login screen.
		default:
			if (!gotoLogin()) {
				new Logout().isLogout(true);
				Toast.makeText(this, "已退出登录", Toast.LENGTH_SHORT).show();
				// Calling onResume directly rebuilds the grid and resets dbrwList for the new
				// state without waiting for a lifecycle event.
				onResume();
			}
			break;
		}
	}

	/** 未登录时打开登录页并返回true */
	private boolean gotoLogin() {
		if (GjjApplication.getInstance().hasUserId()) {
			startActivity(new Intent(this, LoginThirdActivity.class));
			overridePendingTransition(R.anim.bottom_to_top, 0);
			return true;
		}
		return false;
	}

	private void open(Class<?> c, int position) {
		Intent intent = new Intent(this, c);
		// titleId is a string resource id taken from titles, for example R.string.tab_zhcx for
		// position 0.
		intent.putExtra("titleId", titles[position]);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void openTasks(Class<?> c, ArrayList<ZhmxcxBean> list) {
		Intent intent = new Intent(this, c);
		intent.putExtra("list", list);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/** 取登录用户的任务：50101待办、50102历史；target不为空时取到后打开它 */
	private void loadTasks(final String api, final Class<?> target) {
		queue.add(new ApiRequest(this, api, "5601", "", new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Copies toList's result into an ArrayList so it can be stored in dbrwList and put
				// into an Intent as a Serializable extra.
				ArrayList<ZhmxcxBean> list = new ArrayList<ZhmxcxBean>(
						JsonUtils.toList(response.optString("result"), ZhmxcxBean.class));
				// Only pending tasks (50101) update the cached list and the badge; history results
				// are used once and dropped.
				if ("50101".equals(api)) {
					dbrwList = list;
					Message message = new Message();
					message.what = TASKS_LOADED;
					handler.sendMessage(message);
				}
				if (target != null) {
					openTasks(target, list);
				}
			}
		}, null));
	}
}
