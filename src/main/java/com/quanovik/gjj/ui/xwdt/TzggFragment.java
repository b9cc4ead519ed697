/*
 * Shows a pull-to-refresh list of items fetched page by page as JSON, and opens a detail screen
 * when a row is tapped. The first load starts once the view exists and the fragment has been
 * reported visible. Pull-down asks again for page 0, and pull-up asks for page pagenum.
 * httpRequest parses each reply into mList and mAllList on the Volley response callback, then
 * posts its index to handler, which updates loadMoreFlg, pagenum, the footer and the progress
 * dialog. mQueue is created in onCreate, and onDestroy cancels and stops it.
 */
package com.quanovik.gjj.ui.xwdt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectTenMinRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.adapter.XwdtAdapter;
import com.quanovik.gjj.bean.xwdt.XwdtBean;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.view.ProgressHUD;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hxyd.hebgjj.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 新闻动态 通知公告
 * 
 */
public class TzggFragment extends Fragment implements Constant {

	/**
	 * TAG is also the Volley tag on every request, so onDestroy can drop them all with
	 * cancelAll(TAG).
	 */
	public static final String TAG = "TzggFragment";

	private JsonObjectTenMinRequest mJsonObjectRequest;

	// Load more stays off until a first page has come in (handler case LOAD_DATA sets it).
	private Boolean loadMoreFlg = false;

	private XwdtAdapter mAdapter;
	private RequestQueue mQueue;
	private PullToRefreshListView mPullRefreshListView;
	private ProgressHUD mProgressHUD;
	private ListView mListView;

	private String keyword = "";
	private String classification = "1";
	private int pagenum = 0; // 页码[ 必选]
	private int pagerows = 10; // 每页记录数[必选]
	/**
	 * mList gathers every page parsed since the last LOAD_DATA. mAllList is cleared and refilled
	 * from it on each successful reply, and it is the list the adapter shows. Neither field is
	 * reassigned, so the adapter keeps seeing the same list object.
	 */
	private List<XwdtBean> mList = new ArrayList<XwdtBean>();
	private List<XwdtBean> mAllList = new ArrayList<XwdtBean>();

	/**
	 * imageDrawable is the footer drawable set when load-more is off or in case 0. loadImg, set in
	 * onCreateView, is shown while load-more is on.
	 */
	private Drawable imageDrawable;
	private Drawable loadImg;
	// 是否视图已经创建
	private boolean isViewCreated;
	// 是否需要显示
	private boolean isShowed;

	/**
	 * isShowed is only ever set to true, never back to false. If the fragment becomes visible
	 * after its view exists and nothing is loaded yet, the first load starts here. If the view is
	 * created later, onCreateView sees isShowed and loads instead.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// 视图已经创建并且是需要显示的
		if (isVisibleToUser) {
			isShowed = isVisibleToUser;
			if ((mList == null || mList.size() == 0) && isViewCreated) {
				loadLvData();
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(
			android.view.LayoutInflater inflater,
			android.view.ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setting this flag lets a later setUserVisibleHint(true) start the first load.
		isViewCreated = true;
		View view = View.inflate(getActivity(), R.layout.activity_wdcx, null);

		loadImg = getResources().getDrawable(R.drawable.default_ptr_rotate);

		// Mode.BOTH enables both the header gesture (refresh) and the footer gesture (load-more).
		// onRefresh tells them apart with isHeaderShown().
		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.lv_xwdt);
		// 设置刷新模式
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// 添加刷新监听
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉的时候重新加载
						if (refreshView.isHeaderShown()) {
							// Resetting pagenum to 0 makes this a full reload. The LOAD_DATA reply
							// then clears mList before appending.
							pagenum = 0;
							mProgressHUD = ProgressHUD
									.show(getActivity(),
											"请稍候...", true, true, null);
							httpRequest(
									"http://203.0.113.10/YDAPP/appapi70001.json"
											+ GjjApplication
													.getInstance()
													.getPublicField(
															"5521")
											+ "&keyword=" + keyword
											+ "&classification=" + "2"
											+ "&pagenum=" + pagenum + "&pagerows="
											+ pagerows,
									GjjApplication.LOAD_DATA);
						}
						// 进行加载更多
						else {
							// With load-more off, no request is sent. STOP_LOAD only ends the
							// footer's refreshing state.
							if (!loadMoreFlg) {
								Message msg = new Message();
								msg.what = GjjApplication.STOP_LOAD;
								handler.sendMessage(msg);
							} else {
								mProgressHUD = ProgressHUD
										.show(getActivity(),
												"请稍候...", true, true, null);
								// pagenum was already advanced by the last full page. For example,
								// after a first page of 10 it is 1, so this asks for the second
								// page.
								httpRequest(
										"http://203.0.113.10/YDAPP/appapi70001.json"
												+ GjjApplication
														.getInstance()
														.getPublicField(
																"5521")
												+ "&keyword=" + keyword
												+ "&classification=" + "2"
												+ "&pagenum=" + pagenum
												+ "&pagerows=" + pagerows,
										GjjApplication.LOAD_MORE);
							}
						}

					}
				});

		mListView = mPullRefreshListView.getRefreshableView();

		// 设置点击监听
		mListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(
							AdapterView<?> arg0,
							View view,
							int position,
							long arg3) {
						Intent intent = new Intent(getActivity(),
								ContentDetailsActicity.class);
						// position - 1 is used as the index into mList, which holds the same items
						// in the same order as the adapter's mAllList after each reply.
						intent.putExtra("titleId", mList.get(position - 1).getTitle());
						intent.putExtra("classification",
								mList.get(position - 1).getTitleId());
						intent.putExtra("buzType", "5521");
						intent.putExtra("reqFlg", "false");
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				});

		// If the fragment has not been reported visible yet, the first load is left to
		// setUserVisibleHint.
		if (!isShowed) {
			return view;
		}
		loadLvData();

		return view;
	}

	/**
	 * msg.what selects the UI update. LOAD_DATA is a first page or pull-down refresh and rebuilds
	 * the adapter. LOAD_MORE is a load-more page and reuses the adapter, so it needs a LOAD_DATA to
	 * have run first. STOP_LOAD only closes the spinner because no request was sent.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Case 0 blanks the footer labels and drawable, closes the progress dialog and ends
			// the refresh, without touching the lists or pagenum.
			case 0:
				// 设置文字
				mPullRefreshListView.getLoadingLayoutProxy(false, true)
						.setPullLabel("");
				mPullRefreshListView.getLoadingLayoutProxy(false, true)
						.setRefreshingLabel("");
				mPullRefreshListView.getLoadingLayoutProxy(false, true)
						.setReleaseLabel("");
				// 设置图片
				mPullRefreshListView.getLoadingLayoutProxy(false, true)
						.setLoadingDrawable(imageDrawable);
				mProgressHUD.dismiss();
				mPullRefreshListView.onRefreshComplete();
				break;
			case GjjApplication.LOAD_DATA:
				// A full page (pagerows items) keeps load-more on and advances pagenum, so the
				// next pull-up asks for the following page. Fewer turn load-more off and blank
				// the footer.
				if (mList.size() >= pagerows) {
					// Example: a first page of 10 items with pagerows 10 sets pagenum to 1, the
					// index of the next page to request.
					pagenum += 1;
					loadMoreFlg = true;
					// 设置文字
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setPullLabel(getString(R.string.pull_to_load));
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel(getString(R.string.loading));
					mPullRefreshListView
							.getLoadingLayoutProxy(false, true)
							.setReleaseLabel(
									getString(R.string.release_to_load));
					// 设置图片
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setLoadingDrawable(loadImg);
				} else {
					loadMoreFlg = false;
					// 设置文字
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setPullLabel("");
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel("");
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setReleaseLabel("");
					// 设置图片
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setLoadingDrawable(imageDrawable);
				}
				// Each full load binds a new adapter to mAllList. LOAD_MORE reuses that adapter
				// with notifyDataSetChanged, because mAllList is the same list object refilled in
				// place.
				mAdapter = new XwdtAdapter(getActivity(), mAllList);
				mListView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				mProgressHUD.dismiss();
				mPullRefreshListView.onRefreshComplete();
				mPullRefreshListView.setVisibility(View.VISIBLE);
				break;
			case GjjApplication.LOAD_MORE:
				// Only a full page (pagerows items) can be followed by another one.
				if (mList.size() >= (pagenum + 1) * pagerows) {
					pagenum += 1;
					loadMoreFlg = true;
					// 设置文字
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setPullLabel(getString(R.string.pull_to_load));
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel(getString(R.string.loading));
					mPullRefreshListView
							.getLoadingLayoutProxy(false, true)
							.setReleaseLabel(
									getString(R.string.release_to_load));
					// 设置图片
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setLoadingDrawable(loadImg);
				} else {
					loadMoreFlg = false;
					// 设置文字
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setPullLabel("");
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel("");
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setReleaseLabel("");
					// 设置图片
					mPullRefreshListView.getLoadingLayoutProxy(false, true)
							.setLoadingDrawable(imageDrawable);
				}
				mAdapter.notifyDataSetChanged();
				mProgressHUD.dismiss();
				mPullRefreshListView.onRefreshComplete();

				break;
			// onRefresh sends this when load-more is off. It dismisses whichever progress dialog
			// mProgressHUD last held.
			case GjjApplication.STOP_LOAD:
				mPullRefreshListView.onRefreshComplete();
				mProgressHUD.dismiss();

				break;
			default:
				break;
			}
		}
	};

	/**
	 * Every full load starts at page 0 and reports through handler case LOAD_DATA.
	 */
	private void loadLvData() {
		// setRefreshing(true) keeps the header spinner showing until the handler or a failure path
		// calls onRefreshComplete.
		mPullRefreshListView.setRefreshing(true);
		mProgressHUD = ProgressHUD.show(getActivity(),
				"请稍候...", true, true,
				null);
		pagenum = 0;
		// The URL appends the string GjjApplication returns for 5521, then keyword, classification
		// 2, pagenum and pagerows.
		httpRequest("http://203.0.113.10/YDAPP/appapi70001.json"
				+ GjjApplication.getInstance().getPublicField("5521")
				+ "&keyword=" + keyword + "&classification=" + "2" + "&pagenum="
				+ pagenum + "&pagerows=" + pagerows, GjjApplication.LOAD_DATA);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i(TAG, "============onAttach");
	}

	// 联网
	private void httpRequest(String url, final int index) {
		Log.i(TAG, "url === " + url);
		JsonObjectTenMinRequest mJsonObjectRequest = new JsonObjectTenMinRequest(Request.Method.GET,
				url, null,
				new Response.Listener<JSONObject>() {
					public void onResponse(JSONObject response) {
						Log.i(TAG, "response ==== " + response);
						try {
							String returnCode = null;
							String recode = null;
							// A reply counts as a success only when recode equals 000000. Any
							// other recode shows msg as a toast, and a reply without recode shows
							// a generic failure toast.
							if (response.has("recode")) {
								recode = response.getString("recode");
								if (response.has("msg"))
									returnCode = response.getString("msg");
								if (recode.equals("000000")) {
									// If the reply has no result, both lists stay as they were,
									// but the handler message is still sent.
									if (response.has("result")) {
										// mAllList is cleared and rebuilt from mList, which the
										// parsed beans are appended to. Refresh (LOAD_DATA) empties
										// mList first. The adapter is bound to mAllList.
										mAllList.clear();
										if (index == GjjApplication.LOAD_DATA) {
											mList.clear();
										}
										// Gson解析
										JsonParser parser = new JsonParser();
										JsonElement el = parser
												.parse(response
														.getString("result"));
										// getAsJsonArray throws if result is not an array. The
										// catch below then only dismisses the dialog and ends the
										// refresh, and the lists stay as far as they were cleared.
										JsonArray ja = el.getAsJsonArray();
										Gson gson = new GsonBuilder().create();
										
										for (JsonElement je : ja) {
											XwdtBean bean = gson.fromJson(je,
													XwdtBean.class);
											mList.add(bean);
										}
										mAllList.addAll(mList);
									}
									Log.e(TAG, "---m--" + mList.size());
									Message msg = new Message();
									msg.what = index;
									handler.sendMessage(msg);
								} else {
									mProgressHUD.dismiss();
									mPullRefreshListView.onRefreshComplete();
									Toast.makeText(getActivity(),
											returnCode, Toast.LENGTH_SHORT)
											.show();
								}
							} else {
								mProgressHUD.dismiss();
								mPullRefreshListView.onRefreshComplete();
								Toast.makeText(getActivity(),
										"网络请求失败！",
										Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							mProgressHUD.dismiss();
							mPullRefreshListView.onRefreshComplete();
						}
					}
				}, new Response.ErrorListener() {
					// Network and HTTP failures land here. pagenum and loadMoreFlg stay unchanged,
					// so the next gesture asks for the same page again.
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getActivity(),
								"网络请求失败！",
								Toast.LENGTH_SHORT).show();
						mProgressHUD.dismiss();
						mPullRefreshListView.onRefreshComplete();
					}
				});
		// 设置请求超时
		mJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30 * 1000 * 6,
				0,
				1.0f));
		// The policy set above allows 30 * 1000 * 6 = 180000 ms with 0 retries and a backoff
		// multiplier of 1.0, so a slow reply can hold the dialog open for up to three minutes.
		mJsonObjectRequest.setTag(TAG);
		mQueue.add(mJsonObjectRequest);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.i(TAG, "=========onActivityCreated");
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "=========onCreate");
		super.onCreate(savedInstanceState);
		// Each fragment instance gets its own queue. onCreate runs before onCreateView, so mQueue
		// exists before any load calls httpRequest.
		mQueue = Volley.newRequestQueue(getActivity());
	}

	/** A request still under way is dropped: its answer would reach a fragment that has gone. */
	@Override
	public void onDestroy() {
		mQueue.cancelAll(TAG);
		// stop() also halts the dispatcher threads that Volley.newRequestQueue started.
		mQueue.stop();
		super.onDestroy();
	}

	/**
	 * This and the remaining lifecycle overrides only log and call the superclass. All view setup
	 * happens in onCreateView.
	 */
	@Override
	public void onDestroyView() {
		Log.i(TAG, "=========onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		Log.i(TAG, "=========onPause");
		super.onPause();
	}

	@Override
	public void onStart() {
		Log.i(TAG, "=========onStart");
		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i(TAG, "=========onStop");
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.i(TAG, "=========onViewCreated");
		super.onViewCreated(view, savedInstanceState);

	}
};
