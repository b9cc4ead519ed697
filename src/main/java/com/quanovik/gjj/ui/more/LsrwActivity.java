/*
 * Shows a read-only list of history tasks, held as ZhmxcxBean items, that the launching screen
 * passes in the Intent extra "list". The list is handed unchanged to a YbrwAdapter. Tapping a row
 * expands or collapses that row's detail lines in place. The header's back icon closes the screen
 * with a slide, and its home icon opens MainoneActivity. A result code of 1 from a child screen
 * clears a cached response and rebuilds this activity.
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
import com.quanovik.gjj.adapter.YbrwAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.utils.DataCleanManager;
import com.quanovik.gjj.utils.Log;
import com.quanovik.gjj.view.ProgressHUD;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：历史任务
 * */
@SuppressLint("HandlerLeak")
public class LsrwActivity extends BaseActivity implements Constant {
	/**
	 * Tag passed to the app's Log wrapper in onCreate.
	 */
	public static final String TAG = "LsrwActivity";
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@ViewInject(R.id.lv_dbrw)
	private ListView mListView;
	private YbrwAdapter mAdapter;

	private Dialog mdialog;
	/**
	 * Items read from the Intent extra "list"; the adapter is built over this same list object.
	 */
	private ArrayList<ZhmxcxBean> list;

	private static final int END_DATE_DIALOG_ID = 1;
	private static final int START_DATE_DIALOG_ID = 0;
	private static final int SHOW_START_DATAPICK = 3;
	private static final int SHOW_END_DATAPICK = 5;
	private Boolean loadMoreFlg = true;
	private int pagenum = 1;
	private int pagerows = 10;
	private List<ZhmxcxBean> mList = new ArrayList<ZhmxcxBean>();
	private List<ZhmxcxBean> mAllList = new ArrayList<ZhmxcxBean>();
	private String current = "1";
	private String pageSize = "10";
	private int titleId;
	private ProgressHUD mProgressHUD;
	private Drawable imageDrawable;
	private Drawable loadImg;
	private StringRequest zrequest;
	private ListView listView;
	private String buzType;
	private String loancontractno;
	private String instanceid;
	private String bussinesstype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_lsrw);
		// Injection runs after setContentView so the @ViewInject fields resolve against the
		// inflated layout; before this call those fields are still null.
		ViewUtils.inject(this);

		// The sender must put a Serializable ArrayList of ZhmxcxBean under "list", or the cast
		// fails.
		list = (ArrayList<ZhmxcxBean>) getIntent().getSerializableExtra("list");
		Log.e(TAG, "-------" + list.size());
		headertitle.setText("历史任务");
		headerback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// The left-in, right-out animation makes closing look like a step back.
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
		headerhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This activity is not finished here, so it stays on the back stack under the home
				// screen.
				Intent i = new Intent(LsrwActivity.this, MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		});
		// Tapping an item toggles its detail rows and the arrow icon
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Each row layout must contain views with ids yj, shenpiren, renwulaiyuan and
				// image.
				final TextView yjView = (TextView) view.findViewById(R.id.yj);
				TextView shenpirenView = (TextView) view.findViewById(R.id.shenpiren);
				TextView renwulaiyuanView = (TextView) view.findViewById(R.id.renwulaiyuan);

				final ImageView imageView = (ImageView) view.findViewById(R.id.image);

				// Visibility of yj alone decides the state, so the three detail views are always
				// switched together. When yj is shown, the tap collapses them and the arrow points
				// down; otherwise the tap expands them and the arrow points up.
				if (yjView.isShown()) {
					imageView.setImageResource(R.drawable.my_icon_arrow_down);
					yjView.setVisibility(View.GONE);
					shenpirenView.setVisibility(View.GONE);
					renwulaiyuanView.setVisibility(View.GONE);
				} else {
					imageView.setImageResource(R.drawable.my_icon_arrow_up);
					yjView.setVisibility(View.VISIBLE);
					shenpirenView.setVisibility(View.VISIBLE);
					renwulaiyuanView.setVisibility(View.VISIBLE);

				}

			}

		});
		mAdapter = new YbrwAdapter(this, list);
		mListView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, not the request code, and only the value 1 triggers a
		// rebuild.
		switch (resultCode) {
		case 1:
			DataCleanManager.cleanActivityHttpCache(getApplicationContext(), zrequest.getCacheKey());
			// recreate exists from API 11. Older devices finish and restart the same Intent
			// instead, which keeps the "list" extra.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				recreate();
			} else {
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
