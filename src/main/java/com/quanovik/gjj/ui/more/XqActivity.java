/*
 * Shows a list of ZhmxcxBean records handed over by the launching Intent under the "list" extra,
 * rendered through XqAdapter. Tapping a row toggles its detail views and arrow icon. The open or
 * closed state is kept only in the row's views, not in the beans. A child result code of 1
 * rebuilds the screen, after clearing a cached HTTP entry when a request is held.
 */
package com.quanovik.gjj.ui.more;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.adapter.XqAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.view.ProgressHUD;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class XqActivity extends BaseActivity implements Constant {
	// 开始日期请求码、结束日期请求码
	private static final int START_DATE_DIALOG_ID = 0;
	private static final int END_DATE_DIALOG_ID = 1;
	private static final int SHOW_START_DATAPICK = 3;
	private static final int SHOW_END_DATAPICK = 5;

	private StringRequest zrequest;
	public static final String TAG = "XqActivity";
	
	private List<ZhmxcxBean> mList = new ArrayList<ZhmxcxBean>();
	private List<ZhmxcxBean> mAllList = new ArrayList<ZhmxcxBean>();
	@ViewInject(R.id.lv_dbrw)
	private ListView mListView;
	private Drawable imageDrawable;
	private Drawable loadImg;

	private Dialog mdialog;

	private ProgressHUD mProgressHUD;

	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;

	private int titleId;

	private XqAdapter mAdapter;
	private ArrayList<ZhmxcxBean> list;
	private ListView listView;
	private Boolean loadMoreFlg = true;// 是否可以加载更多
	private int pagenum = 1;
	private int pagerows = 10;
	private String current = "1";
	private String pageSize = "10";
	private String instanceid;
	private String buzType;
	private String bussinesstype;
	private String loancontractno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_xq);
		ViewUtils.inject(this);
		// Callers must put an ArrayList<ZhmxcxBean> under "list". If the extra is missing, list is
		// null and the size() call on the next line throws.
		list = (ArrayList<ZhmxcxBean>) getIntent().getSerializableExtra("list");
		Log.e(TAG, "-------" + list.size());
		headertitle.setText("待办任务");
		headerback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XqActivity.this.finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});

		headerhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(XqActivity.this, MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row's own child views are found again on every tap, so the toggle acts on
				// whichever view the ListView currently shows at that position.
				TextView yjView = (TextView) view.findViewById(R.id.yj);
				TextView shenpirenView = (TextView) view.findViewById(R.id.shenpiren);
				TextView zhuangtaiView = (TextView) view.findViewById(R.id.zhuangtai);
				ImageView imageView = (ImageView) view.findViewById(R.id.image);
				// isShown() is true only when yj and all its ancestors are visible. A shown
				// opinion line therefore collapses with the down arrow, a hidden one expands with
				// the up arrow, and zhuangtai follows it.
				if (yjView.isShown()) {
					imageView.setImageResource(R.drawable.my_icon_arrow_down);
					yjView.setVisibility(View.GONE);
					zhuangtaiView.setVisibility(View.GONE);
				} else {
					imageView.setImageResource(R.drawable.my_icon_arrow_up);
					yjView.setVisibility(View.VISIBLE);
					zhuangtaiView.setVisibility(View.VISIBLE);
				}
			}
		});
		mAdapter = new XqAdapter(this, list);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

	}

	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, not requestCode, so a result of 1 from any activity started
		// for a result triggers the rebuild.
		switch (resultCode) {
		case 1:
			// zrequest is never assigned in this screen
			if (zrequest != null) {
				DataCleanManager.cleanActivityHttpCache(getApplicationContext(),
						zrequest.getCacheKey());
			}
			// recreate() exists from Honeycomb on; older devices finish and restart with the same
			// Intent instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				recreate();
			} else {
				// Reusing getIntent() carries the "list" extra into the new instance, which
				// onCreate needs.
				Intent intent = getIntent();
				finish();
				startActivity(intent);
			}

			break;

		default:
			break;
		}
	}

}
