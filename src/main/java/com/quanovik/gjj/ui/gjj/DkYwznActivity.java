/*
 * Shows a two-level guide list. It fetches every entry from the server once, then groups the
 * entries whose pid equals the pid extra as section headers, with each header's direct children as
 * its rows, and hands these sections to a pinned-header adapter. The network callback fills mList,
 * rebuilds sections and posts LOAD_DATA. The handler then creates a fresh adapter and ends the
 * pull-to-refresh spinner. Tapping a row either opens YwznActivity one level deeper, with that
 * row's id as the new pid and the same buztype and strucid, or opens YwznDetailActivity with the
 * row's HTML content.
 */
package com.quanovik.gjj.ui.gjj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTwentyHoursRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.YwzxydAdapter;
import com.quanovik.gjj.bean.gjj.GuiderelationBean;
import com.quanovik.gjj.bean.gjj.YwznBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.JsonUtils;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshAttacher;
import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * com.quanovik.gjj.ui.gjj.DkYwznActivity
 * 业务办理指南：pid下的条目为分组，其子条目为各行
 */
@SuppressLint("HandlerLeak")
public class DkYwznActivity extends BaseActivity implements Constant {
	public static final String TAG = "DkYwznActivity";

	@ViewInject(R.id.lv_ywzn_list)
	private PinnedHeaderListView mListView;
	private YwzxydAdapter mAdapter;
	private PullToRefreshAttacher mPullToRefreshAttacher;
	private JsonObjectTwentyHoursRequest request;

	private String title;
	private String pid;
	private String buztype;
	private String strucid;
	/** 90501返回的全部条目 */
	private List<YwznBean> mList = new ArrayList<YwznBean>();
	/**
	 * Cleared and refilled in place by buildSections; the click handler resolves adapter positions
	 * against this same list.
	 */
	private List<GuiderelationBean> sections = new ArrayList<GuiderelationBean>();

	/**
	 * Swaps in the data on the main thread; a new adapter is built from sections on every load
	 * rather than reusing the previous mAdapter.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
				mAdapter = new YwzxydAdapter(DkYwznActivity.this, sections);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				mPullToRefreshAttacher.setRefreshComplete();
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
		setContentView(R.layout.activity_dkywzn);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		pid = intent.getStringExtra("pid");
		buztype = intent.getStringExtra("buztype");
		strucid = intent.getStringExtra("strucid");
		Header.init(this, title);
		mPullToRefreshAttacher = PullToRefreshAttacher.get(this);
		// The indicator stays until the success handler, the non-success branch or the error
		// listener calls setRefreshComplete.
		mPullToRefreshAttacher.setRefreshing(true);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Header rows only label a group and lead nowhere.
				if (mAdapter.isSectionHeader(position)) {
					return;
				}
				// The adapter maps the flat list position to a section index and to a row index
				// within that section's children.
				GuiderelationBean child = sections.get(mAdapter.getSectionForPosition(position)).getChildren()
						.get(mAdapter.getPositionInSectionForPosition(position));
				Intent intent;
				if ("0".equals(child.getIsleafflg())) {
					// 还有下一级：进入业务指南列表
					intent = new Intent(DkYwznActivity.this, YwznActivity.class);
					intent.putExtra("title", child.getDetail());
					intent.putExtra("pid", child.getId());
					intent.putExtra("buztype", buztype);
					intent.putExtra("strucid", strucid);
				} else {
					// Leaf rows carry their body as HTML for the detail page, and the current page
					// title goes along as head.
					intent = new Intent(DkYwznActivity.this, YwznDetailActivity.class);
					intent.putExtra("head", title);
					intent.putExtra("title", child.getDetail());
					intent.putExtra("contentHtml", child.getContent());
				}
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		// The query string is getPublicField for this buztype followed by strucid; the entries
		// that come back are filtered locally by pid in buildSections.
		httpRequest("http://203.0.113.10/YDAPP/appapi90501.json" + GjjApplication.getInstance().getPublicField(buztype)
				+ "&strucid=" + strucid);
	}

	/** pid下的条目作为分组，各分组的子条目作为行；子条目下还有条目时isleafflg为"0" */
	private void buildSections() {
		// Cleared first so that a repeated response does not append duplicate groups.
		sections.clear();
		for (YwznBean section : mList) {
			// Only entries whose pid matches this page's pid become sections. For example, with
			// pid "A", entry {id "B", pid "A"} is a section and entry {id "C", pid "B"} becomes
			// one of its rows.
			if (!pid.equals(section.getPid())) {
				continue;
			}
			GuiderelationBean bean = toGuide(section);
			List<GuiderelationBean> children = new ArrayList<GuiderelationBean>();
			// Scans the whole list once per section, so the cost grows with the square of the
			// entry count.
			for (YwznBean child : mList) {
				if (section.getId().equals(child.getPid())) {
					children.add(toGuide(child));
				}
			}
			bean.setChildren(children);
			sections.add(bean);
		}
	}

	/**
	 * Copies id, title (as detail) and content, and sets isleafflg to "1" unless some entry in
	 * mList names this id as its pid, in which case it becomes "0". In the example above, B gets
	 * "0" because C points to it, and C gets "1".
	 */
	private GuiderelationBean toGuide(YwznBean ywzn) {
		GuiderelationBean bean = new GuiderelationBean();
		bean.setId(ywzn.getId());
		bean.setDetail(ywzn.getTitle());
		bean.setContent(ywzn.getContent());
		bean.setIsleafflg("1");
		for (YwznBean other : mList) {
			if (ywzn.getId().equals(other.getPid())) {
				bean.setIsleafflg("0");
				break;
			}
		}
		return bean;
	}

	private void httpRequest(String url) {
		Log.i(TAG, "url = " + url);
		request = new JsonObjectTwentyHoursRequest(Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.i(TAG, "response = " + response.toString());
				// Success needs returnCode "0" and a data key. Anything else stops the spinner,
				// drops this request's cache entry by its cache key, and shows the server message
				// or the default failure text.
				if ("0".equals(response.optString("returnCode")) && response.has("data")) {
					mList = JsonUtils.toList(response.optString("data"), YwznBean.class);
					buildSections();
					Message message = new Message();
					message.what = GjjApplication.LOAD_DATA;
					handler.sendMessage(message);
				} else {
					mPullToRefreshAttacher.setRefreshComplete();
					DataCleanManager.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
					Toast.makeText(DkYwznActivity.this, response.optString("message", "网络请求失败！"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Same cleanup as the non-success branch: stop the spinner, drop the cache entry,
				// and show the failure toast.
				mPullToRefreshAttacher.setRefreshComplete();
				DataCleanManager.cleanActivityHttpCache(getApplicationContext(), request.getCacheKey());
				Toast.makeText(DkYwznActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		});
		queue.add(request);
	}
}
