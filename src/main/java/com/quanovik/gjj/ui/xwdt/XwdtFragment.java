/*
 * Shows a paged list of news items fetched with Volley from one JSON endpoint: a pull down reloads
 * from page 0 and a pull up appends the next page. The first load starts from setUserVisibleHint
 * or from onCreateView, whichever finds the fragment both visible and with its view built. That
 * load and both pull gestures end in httpRequest. Its success callback parses the result array
 * into mList, copies it into mAllList and posts the request kind to a Handler. The Handler
 * advances pagenum, sets loadMoreFlg and the footer labels, binds or refreshes the adapter, and
 * ends the dialog and the refresh animation.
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class XwdtFragment extends Fragment implements Constant {

    public static final String TAG = "XwdtFragment";
    private PullToRefreshListView mPullRefreshListView;
    private ListView mListView;
    private XwdtAdapter mAdapter;
    private RequestQueue queue;
    /**
     * True while further pages may exist: false until a first page has come in, and cleared once a
     * page comes back with fewer than pagerows items.
     */
    private Boolean loadMoreFlg = false;
    /**
     * Set when the fragment becomes visible, and only ever written with true; onCreateView reads
     * it so that a visibility hint arriving before the view exists still starts the first load
     * once the view is built.
     */
    private boolean isShowed;
    private Drawable imageDrawable, loadImg;
    private JsonObjectTenMinRequest request;
    private ProgressHUD mProgressHUD;
    /**
     * Sent as the keyword query value on every request URL.
     */
    private String keyword = "";
    private String classification = "1";
    /**
     * Page index sent with the next request. Refresh and loadLvData reset it to 0, and the handler
     * adds one after each page that may have a successor, so a pull from the footer asks for the
     * page after the last one received.
     */
    private int pagenum = 0;
    /**
     * Page size sent as pagerows; the handler also uses it to tell a full page from the last one.
     */
    private int pagerows = 10;
    /**
     * Every item parsed since the last refresh, in arrival order: refresh clears it and load more
     * appends to it. The handler compares its size with pagenum and pagerows to decide whether
     * another page exists.
     */
    private List<XwdtBean> mList = new ArrayList<XwdtBean>();
    /**
     * Backing list for XwdtAdapter, refilled from mList on each successful page, so the adapter
     * keeps the same list object across load more.
     */
    private List<XwdtBean> mAllList = new ArrayList<XwdtBean>();

    /**
     * Starts the first load only when the fragment becomes visible with an empty list and a built
     * view. If the view isn't built yet, onCreateView does the load instead through isShowed. A
     * non-empty list means data is already shown, so later visits do not reload.
     */
    @Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		if (isVisibleToUser) {
			isShowed = isVisibleToUser;
			//未初始化过，则加载
			 if (mList == null || mList.size() == 0) {
                 if (isViewCreated) {
 					loadLvData();
 				}
             } 
		}

		super.setUserVisibleHint(isVisibleToUser);
	}
    
    /**
     * Set in onCreateView; it keeps setUserVisibleHint from using the list view before it is
     * inflated.
     */
    private boolean isViewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isViewCreated = true;
        View view = View.inflate(getActivity(), R.layout.activity_wdcx, null);
        loadImg = getResources().getDrawable(R.drawable.default_ptr_rotate);
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.lv_xwdt);
        // BOTH enables the header pull for reload and the footer pull for load more; onRefresh
        // tells them apart with isHeaderShown.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Header pull: pagenum goes back to 0, and the LOAD_DATA index makes the callback
                // clear mList before adding the new page.
                if (refreshView.isHeaderShown()) {
                    pagenum = 0;
                    mProgressHUD = ProgressHUD.show(getActivity(), "请稍候...", true, true,
                            null);
                    httpRequest(
                            "http://203.0.113.10/"
                                    + "YDAPP/appapi70001.json"
                                    + GjjApplication.getInstance().getPublicField(
                                    "5501") + "&keyword=" + keyword
                                    + "&classification=1&pagenum="
                                    + pagenum + "&pagerows=" + pagerows, GjjApplication.LOAD_DATA);
                } else {
                    // The footer has already entered its refreshing state, so STOP_LOAD is still
                    // posted to end it and dismiss the dialog.
                    if (!loadMoreFlg) {// 加载完所有内容后listView刷新无动作
                        Message message = new Message();
                        message.what = GjjApplication.STOP_LOAD;
                        handler.sendMessage(message);
                    } else {// 加载更多
                        mProgressHUD = ProgressHUD.show(getActivity(), "请稍候...", true, true,
                                null);
                        // pagenum was already advanced by the handler after the previous page, so
                        // this fetches the next one. For example, after a first page of 10 rows it
                        // sends pagenum=1.
                        httpRequest(
                                "http://203.0.113.10/"
                                        + "YDAPP/appapi70001.json"
                                        + GjjApplication.getInstance().getPublicField(
                                        "5501") + "&keyword=" + keyword
                                        + "&classification=1&pagenum="
                                        + pagenum + "&pagerows=" + pagerows, GjjApplication.LOAD_MORE);
                    }
                }
            }
        });
        mListView = mPullRefreshListView.getRefreshableView();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                //跳转到详情界面
                Intent intent = new Intent(getActivity(), ContentDetailsActicity.class);
                // Subtracting one turns the list-view position into an mList index, so position 1
                // opens the first item; mList and the adapter's mAllList hold the same items after
                // each success.
                intent.putExtra("titleId", mList.get(position - 1).getTitle());
                intent.putExtra("classification", mList.get(position - 1).getTitleId());
                intent.putExtra("buzType", "5501");
                intent.putExtra("reqFlg", "false");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            }
        });
        // Covers a visibility hint that arrived before the view existed.
        if (isShowed) {
            loadLvData();
        }
        return view;
    }

    //从网络请求listview数据
    private void loadLvData() {
        // Puts the list into its refreshing state; onRefreshComplete in the callback or the
        // handler ends it.
        mPullRefreshListView.setRefreshing(true);
        mProgressHUD = ProgressHUD.show(getActivity(), "请稍候...", true, true, null);
        // Starts from page 0, so the LOAD_DATA response replaces mList rather than extending it.
        pagenum = 0;
        httpRequest(
                "http://203.0.113.10/"
                        + "YDAPP/appapi70001.json"
                        + GjjApplication.getInstance().getPublicField("5501")
                        + "&keyword=" + keyword
                        + "&classification=1&pagenum="
                        + pagenum + "&pagerows=" + pagerows, GjjApplication.LOAD_DATA);
    }
    
    /**
     * Logs the attach and defers to the superclass. Like onActivityCreated, onDestroyView,
     * onPause, onStart, onStop and onViewCreated, it changes no state.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(TAG, "============onAttach");
    }

    /**
     * index is LOAD_DATA or LOAD_MORE from the callers. It decides whether the success path clears
     * mList and goes on unchanged as the handler's message code. Failures never reach the handler:
     * each failure path dismisses the dialog and ends the refresh itself.
     */
    private void httpRequest(final String url, final int index) {
        Log.i(TAG, "url === " + url);
        JsonObjectTenMinRequest request = new JsonObjectTenMinRequest(Request.Method.GET, url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i(TAG, "response ==== " + response);
                        try {
                            String recode = null;
                            String msg = null;
                            // A reply without recode counts as failed and shows the generic
                            // network message.
                            if (response.has("recode")) {
                                recode = response.getString("recode");
                                if (response.has("msg")) {
                                    msg = response.getString("msg");
                                }
                                // Only recode 000000 is success; any other code shows the server's
                                // msg, which is null when the reply has no msg field.
                                if (recode.equals("000000")) {
                                    // Without a result field the lists are left as they were, yet
                                    // the handler still receives the success message.
                                    if (response.has("result")) {
                                        // mAllList is rebuilt from mList after every successful
                                        // page, so the adapter's list always holds everything
                                        // loaded so far. Refresh (LOAD_DATA) empties mList first;
                                        // load more (LOAD_MORE) appends to it.
                                        mAllList.clear();
                                        // 刷新时从第一页重新累积
                                        if (index == GjjApplication.LOAD_DATA) {
                                            mList.clear();
                                        }
                                        JsonParser jp = new JsonParser();
                                        // The result value's text is parsed again as JSON and must
                                        // be an array; anything else throws from getAsJsonArray
                                        // and ends in the catch below.
                                        JsonElement el = jp.parse(response.getString("result"));
                                        JsonArray ja = el.getAsJsonArray();
                                        Gson gson = new GsonBuilder().create();
                                        Iterator<JsonElement> it = ja.iterator();
                                        while (it.hasNext()) {
                                            JsonElement je = it.next();
                                            // Each element maps onto one XwdtBean, and beans are
                                            // appended in the server's order.
                                            XwdtBean bean = gson.fromJson(je, XwdtBean.class);
                                            mList.add(bean);
                                        }
                                        mAllList.addAll(mList);
                                    }
                                    // 成功结束后
                                    Log.e(TAG, "---m--" + mList.size());
                                    // what is the caller's index: LOAD_DATA means refresh,
                                    // LOAD_MORE means load more. The handler picks its branch from it.
                                    Message message = new Message();
                                    message.what = index;
                                    handler.sendMessage(message);
                                } else {
                                    mProgressHUD.dismiss();
                                    mPullRefreshListView.onRefreshComplete();
                                    Toast.makeText(getActivity(), msg,
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                mProgressHUD.dismiss();
                                mPullRefreshListView.onRefreshComplete();
                                Toast.makeText(getActivity(), "网络请求失败！",
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Covers JSONException and Gson parse errors and ends the refresh
                            // without a toast. By then mAllList has been cleared, and mList may
                            // hold items parsed before the failure.
                            mProgressHUD.dismiss();
                            mPullRefreshListView.onRefreshComplete();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers transport errors and the timeout set below; shows the generic network
                // message and ends the refresh.
                Toast.makeText(getActivity(), "网络请求失败！",
                        Toast.LENGTH_SHORT).show();
                mProgressHUD.dismiss();
                mPullRefreshListView.onRefreshComplete();
            }
        });
        // Waits up to 180000 ms (three minutes) for the reply and makes no retry (0); the
        // multiplier 1.0 would leave the timeout unchanged between attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,
                0,
                1.0f));
        // The tag is what lets onDestroy cancel this fragment's requests with cancelAll(TAG).
        request.setTag(TAG);
        queue.add(request);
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
        // One queue per fragment instance, made here so it exists before onCreateView can start a
        // load; onDestroy stops it.
        queue = Volley.newRequestQueue(getActivity());
    }

    /** A request still under way is dropped: its answer would reach a fragment that has gone. */
    @Override
    public void onDestroy() {
        queue.cancelAll(TAG);
        // Stops the queue's dispatcher threads once its pending requests are cancelled.
        queue.stop();
        super.onDestroy();
    }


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


    /**
     * Runs on the Looper of the thread that created the fragment, and all list, footer and dialog
     * updates here happen on that thread. Switch labels are compile-time constants, so LOAD_DATA,
     * LOAD_MORE and STOP_LOAD differ from 0 and from each other.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Blanks the footer labels, sets its drawable to imageDrawable and ends the
                // refresh, giving the same footer state as the no-more-pages branches.
                case 0:// 错误处理，数据结束请求后初始化条件
                    mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("");
                    mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
                    mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                    mPullRefreshListView.getLoadingLayoutProxy(false, true).setLoadingDrawable(imageDrawable);
                    mProgressHUD.dismiss();
                    mPullRefreshListView.onRefreshComplete();
                    break;
                case GjjApplication.LOAD_DATA:// 首次下拉
                    // More pages are assumed while mList holds at least pagerows items. Example:
                    // the first page returns 10 rows, so pagenum goes 0 to 1 and the next footer
                    // pull asks for pagenum=1.
                    if (mList.size() >= pagerows) {// 未加载完全部数据
                        // 是否有刷新提示
                        pagenum = pagenum + 1;
                        loadMoreFlg = true;
                        // (false, true) edits only the footer's loading layout; the pull-to-load
                        // labels and loadImg show that another page can be fetched.
                        mPullRefreshListView.getLoadingLayoutProxy(false, true)
                                .setPullLabel(getString(R.string.pull_to_load));
                        mPullRefreshListView.getLoadingLayoutProxy(false, true)
                                .setRefreshingLabel(getString(R.string.loading));
                        mPullRefreshListView.getLoadingLayoutProxy(false, true)
                                .setReleaseLabel(getString(R.string.release_to_load));
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setLoadingDrawable(loadImg);
                    } else {// 加载完全部数据

                        // A short first page, say 7 of 10 rows, means nothing follows: loadMoreFlg
                        // false makes the next footer pull send STOP_LOAD, and the footer labels
                        // are blanked.
                        loadMoreFlg = false;
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("");
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setLoadingDrawable(imageDrawable);
                    }
                    // A new adapter is bound on each refresh; it wraps mAllList, which the
                    // callback refilled before sending this message.
                    mAdapter = new XwdtAdapter(getActivity(), mAllList);
                    mListView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    mProgressHUD.dismiss();
                    mPullRefreshListView.onRefreshComplete();
                    mPullRefreshListView.setVisibility(View.VISIBLE);
                    break;
                // Example: after page 0 with 10 rows pagenum is 1. A second page of 10 gives 20 >=
                // (1+1)*10, so pagenum becomes 2. A second page of 7 gives 17 < 20 and turns load
                // more off.
                case GjjApplication.LOAD_MORE:// 第二次及以后下拉
                    // Only a full page (pagerows items) can be followed by another one.
                    if (mList.size() >= (pagenum + 1) * pagerows) {// 未加载完全部数据
                        // 是否有刷新提示
                        pagenum = pagenum + 1;
                        loadMoreFlg = true;
                        mPullRefreshListView.getLoadingLayoutProxy(false, true)
                                .setPullLabel(getString(R.string.pull_to_load));
                        mPullRefreshListView.getLoadingLayoutProxy(false, true)
                                .setRefreshingLabel(getString(R.string.loading));
                        mPullRefreshListView.getLoadingLayoutProxy(false, true)
                                .setReleaseLabel(getString(R.string.release_to_load));
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setLoadingDrawable(loadImg);
                    } else {// 加载完全部数据

                        loadMoreFlg = false;
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("");
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("");
                        mPullRefreshListView.getLoadingLayoutProxy(false, true).setLoadingDrawable(imageDrawable);
                    }
                    // Reuses the adapter created in case LOAD_DATA: load more is only on after a
                    // first page has come in.
                    mAdapter.notifyDataSetChanged();
                    mProgressHUD.dismiss();
                    mPullRefreshListView.onRefreshComplete();
                    break;
                // Sent by the footer pull when loadMoreFlg is false; only the refresh state and
                // the dialog change.
                case GjjApplication.STOP_LOAD:// 已加载全部数据，只结束刷新
                    mPullRefreshListView.onRefreshComplete();
                    mProgressHUD.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
