/*
 * Lists building-project records passed in by the caller and opens a detail screen for the tapped
 * one. onCreate takes an ArrayList of ZhmxcxBean from the "list" extra, shows it through
 * ZhmxcxAdapter, and the item click listener copies four fields of the tapped record into the
 * intent for LpcxcontentActivity.
 */
package com.quanovik.gjj.ui.dk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.Constant;
import com.quanovik.gjj.MainoneActivity;
import com.quanovik.gjj.adapter.ZhmxcxAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 类说明：楼盘信息查询列表
 */

public class LpcxListActivity extends BaseActivity implements Constant{

	public static final String TAG ="LpcxListActivity";
	
	@ViewInject(R.id.header_icon_back)
	private ImageView headerback;
	@ViewInject(R.id.header_icon_home)
	private ImageView headerhome;
	@ViewInject(R.id.header_title)
	private TextView headertitle;
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_lpcxlist);
		ViewUtils.inject(this);
		lpcxlist = (ListView) findViewById(R.id.lpcxlist);
		// The extra must be a serializable ArrayList of ZhmxcxBean; the cast is unchecked, which
		// is why onCreate suppresses that warning.
		list = (ArrayList<ZhmxcxBean>) getIntent().getSerializableExtra("list");
		headertitle.setText("楼盘查询");
		headerback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);

			}
		});
		headerhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(LpcxListActivity.this,MainoneActivity.class);
				startActivity(i);
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
		});
			// i is the tapped position and indexes list directly, as no header views are added.
			// Sub-entries 0, 1, 3 and 4 are sent as cocustname, projectname, address and phone, so
			// each record needs at least five sub-entries; entry 2 is not passed on.
			lpcxlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,int i, long l) {
				Intent intent = new Intent(LpcxListActivity.this,LpcxcontentActivity.class);
				intent.putExtra("title", "合作楼盘查询");
				intent.putExtra("cocustname", list.get(i).getZhmxcxsub()
						.get(0).getInfo());
				intent.putExtra("projectname", list.get(i).getZhmxcxsub()
						.get(1).getInfo());
				intent.putExtra("address", list.get(i).getZhmxcxsub()
						.get(3).getInfo());
				intent.putExtra("phone", list.get(i).getZhmxcxsub()
						.get(4).getInfo());
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		// The adapter reads the same list object that the click listener indexes, so both stay in
		// step.
		mAdapter = new ZhmxcxAdapter(LpcxListActivity.this,list);
		lpcxlist.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Declared after onCreate but assigned there before any listener can run.
	 */
	private ListView lpcxlist;
	/** 数据集合 */
	private ArrayList<ZhmxcxBean> list;
	/** 自定义适配器 */
	private ZhmxcxAdapter mAdapter;
}
