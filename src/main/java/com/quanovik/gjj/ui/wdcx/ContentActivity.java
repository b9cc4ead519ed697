/*
 * Builds a branch detail page from two serialized ListBean lists passed in the intent, and offers
 * a button that opens MapActivity_1 for that branch. onCreate inflates one title/info row per
 * mList entry and, while doing so, keeps the info of the entry named "address". It then scans the
 * optional mapList for entries named positionX and positionY. The click listener reads these
 * fields only when tapped, so it sends whatever the loops left there.
 */
package com.quanovik.gjj.ui.wdcx;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.bean.wdcx.ListBean;
import com.quanovik.gjj.common.Header;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * com.quanovik.gjj.ui.wdcx.ContentActivity
 * 网点详情：mList中的各项，及按mapList坐标打开地图
 */
public class ContentActivity extends BaseActivity {
	@ViewInject(R.id.ll_content)
	private LinearLayout ll_content;
	@ViewInject(R.id.btn_map)
	private Button btn_map;

	private String title;
	/**
	 * These empty defaults are sent unchanged when no entry matches; MapActivity_1 treats an empty
	 * x as having no coordinates.
	 */
	private String address = "";
	private String x = "";
	private String y = "";

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_content);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		Header.init(this, title);
		// mList is required here, because the for-each loop needs a non-null list; each entry
		// becomes one row, in list order.
		for (ListBean bean : (List<ListBean>) intent.getSerializableExtra("mList")) {
			// Inflating with the parent but attachToRoot false keeps the row's layout parameters,
			// and the row is then added explicitly below.
			View item = LayoutInflater.from(this).inflate(R.layout.item_zhmxcxsub_list, ll_content, false);
			((TextView) item.findViewById(R.id.title)).setText(bean.getTitle());
			((TextView) item.findViewById(R.id.info)).setText(bean.getInfo());
			ll_content.addView(item);
			// If several entries are named address, the last one wins.
			if ("address".equals(bean.getName())) {
				address = bean.getInfo();
			}
		}
		List<ListBean> mapList = (List<ListBean>) intent.getSerializableExtra("mapList");
		// mapList is optional, unlike mList; without it x and y stay empty.
		if (mapList != null) {
			for (ListBean bean : mapList) {
				if ("positionX".equals(bean.getName())) {
					x = bean.getInfo();
				} else if ("positionY".equals(bean.getName())) {
					y = bean.getInfo();
				}
			}
		}
		btn_map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_map = new Intent(ContentActivity.this, MapActivity_1.class);
				intent_map.putExtra("x", x);
				intent_map.putExtra("y", y);
				intent_map.putExtra("img", "");
				intent_map.putExtra("info", address);
				intent_map.putExtra("title", title);
				startActivity(intent_map);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}
}
