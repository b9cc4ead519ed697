package com.quanovik.gjj.ui.wdcx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.common.Header;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * com.quanovik.gjj.ui.wdcx.MapActivity_1
 * Stand-in for the map screen: the map SDK is a host this project does not have, so the place
 * (title, address in "info", coordinates x/y) is shown in plain views instead of on a map.
 */
public class MapActivity_1 extends BaseActivity {
	@ViewInject(R.id.tv_map_title)
	private TextView tv_map_title;
	@ViewInject(R.id.tv_map_address)
	private TextView tv_map_address;
	@ViewInject(R.id.tv_map_position)
	private TextView tv_map_position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_map);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		Header.init(this, "地图");
		tv_map_title.setText(intent.getStringExtra("title"));
		tv_map_address.setText(intent.getStringExtra("info"));
		String x = intent.getStringExtra("x");
		String y = intent.getStringExtra("y");
		tv_map_position.setText(x == null || x.equals("") ? "暂无坐标" : "经度 " + x + "，纬度 " + y);
	}
}
