/*
 * News list for one category with paging. Pulling down resets pagenum and reloads from page 0;
 * pulling up fetches the next page while loadMoreFlg is true. Each successful response either
 * replaces or extends mList, advances pagenum, decides from the page size whether more pages
 * exist, and posts LOAD_DATA or LOAD_MORE. Both handler cases only refresh the shared adapter and
 * end the pull indicator. Tapping a row opens ContentDetailsActicity for that item.
 */
package com.quanovik.gjj.ui.more;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTenMinRequest;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.XwdtAdapter;
import com.quanovik.gjj.bean.xwdt.XwdtBean;
import com.quanovik.gjj.common.Header;
import com.quanovik.gjj.ui.xwdt.ContentDetailsActicity;
import com.quanovik.gjj.utils.JsonUtils;
import com.quanovik.gjj.utils.Log;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * com.quanovik.gjj.ui.more.ZxdtActivity
 * 新闻资讯某一分类（id为1、2、3）的列表：下拉刷新，上拉加载下一页
 */
@SuppressLint("HandlerLeak")
public class ZxdtActivity extends BaseActivity implements Constant {
	public static final String TAG = "ZxdtActivity";
	@ViewInject(R.id.lv_xwdt)
	private PullToRefreshListView mPullRefreshListView;
	private ListView mListView;
	private XwdtAdapter mAdapter;
	private List<XwdtBean> mList = new ArrayList<XwdtBean>();
	/**
	 * Sent as classification; taken from the id extra, defaulting to 1.
	 */
	private int classification;
	/**
	 * Index of the next page to request: 0 is the first page, and it advances by one after each
	 * success.
	 */
	private int pagenum = 0;
	private int pagerows = 10;
	/**
	 * Turns false once a page returns fewer than pagerows items, after which a pull-up only ends
	 * the indicator.
	 */
	private boolean loadMoreFlg = true;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GjjApplication.LOAD_DATA:
			case GjjApplication.LOAD_MORE:
				mAdapter.notifyDataSetChanged();
				mPullRefreshListView.onRefreshComplete();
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
		setContentView(R.layout.activity_zxdt);
		ViewUtils.inject(this);
		classification = getIntent().getIntExtra("id", 1);
		Header.init(this, getIntent().getStringExtra("name"));
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A shown header means a pull-down refresh; otherwise the pull came from the foot
				// of the list.
				if (refreshView.isHeaderShown()) {
					pagenum = 0;
					httpRequest(GjjApplication.LOAD_DATA);
				} else if (loadMoreFlg) {
					httpRequest(GjjApplication.LOAD_MORE);
				} else {
					mPullRefreshListView.onRefreshComplete();
				}
			}
		});
		mListView = mPullRefreshListView.getRefreshableView();
		mAdapter = new XwdtAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 第0行是下拉刷新的头部
				Intent intent = new Intent(ZxdtActivity.this, ContentDetailsActicity.class);
				// The item's title goes out as titleId and its titleId goes out as classification.
				intent.putExtra("titleId", mList.get(position - 1).getTitle());
				intent.putExtra("classification", mList.get(position - 1).getTitleId());
				intent.putExtra("buzType", "5521");
				intent.putExtra("reqFlg", "false");
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		// Shows the indicator for the first load, while pagenum is still 0.
		mPullRefreshListView.setRefreshing(true);
		httpRequest(GjjApplication.LOAD_DATA);
	}

	/** index为LOAD_DATA时重新加载第一页，为LOAD_MORE时加载下一页 */
	private void httpRequest(final int index) {
		// pagenum is read when the URL is built. For example, after two successful loads it is 2,
		// so the third request asks for page 2 with 10 rows.
		String url = "http://203.0.113.10/YDAPP/appapi70001.json" + GjjApplication.getInstance().getPublicField("5521")
				+ "&keyword=&classification=" + classification + "&pagenum=" + pagenum + "&pagerows=" + pagerows;
		Log.i(TAG, "url === " + url);
		queue.add(new JsonObjectTenMinRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if ("000000".equals(response.optString("recode"))) {
					List<XwdtBean> page = JsonUtils.toList(response.optString("result"), XwdtBean.class);
					if (index == GjjApplication.LOAD_DATA) {
						// Only a full reload drops the old rows; a load-more keeps them and
						// appends.
						mList.clear();
					}
					mList.addAll(page);
					// A page of 10 with pagerows 10 keeps load-more on, and a page of 7 turns it
					// off. A full final page leaves it on, so the next pull-up gets an empty page,
					// which then turns it off.
					loadMoreFlg = page.size() >= pagerows;
					// Also advanced after a reload that started from 0, so the next pull-up asks
					// for page 1.
					pagenum += 1;
					// The message's what is the index itself, which matches the handler's
					// LOAD_DATA and LOAD_MORE cases.
					handler.sendEmptyMessage(index);
				} else {
					// A failure leaves pagenum and mList unchanged, so the next pull asks for the
					// same page again.
					mPullRefreshListView.onRefreshComplete();
					Toast.makeText(ZxdtActivity.this, response.optString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mPullRefreshListView.onRefreshComplete();
				Toast.makeText(ZxdtActivity.this, "网络请求失败！", Toast.LENGTH_SHORT).show();
			}
		}));
	}
}
