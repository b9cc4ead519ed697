/*
 * Lists each bookable date of one branch and business type with its available count, taken from a
 * DateCountParcelable extra, and forwards a tapped date to YysjActivity. The rows are built in the
 * same order as getDates(), which lets the click handler map a list position straight back to its
 * DateBeanParcelable. A date whose count is the string "0" is refused with a toast; otherwise a
 * new parcelable carrying the chosen date is sent on.
 */
package com.quanovik.gjj.ui.wkf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.common.DateBeanParcelable;
import com.quanovik.gjj.common.DateCountParcelable;
import com.quanovik.gjj.common.Header;
import com.hxyd.hebgjj.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * com.quanovik.gjj.ui.wkf.CalendarViewActivity
 * 网点的全部可预约日期及人数，选择一个日期后选择时段
 */
public class CalendarViewActivity extends BaseActivity {
	@ViewInject(R.id.tv_org)
	private TextView tv_org;
	@ViewInject(R.id.lv_dates)
	private ListView lv_dates;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_calendar);
		ViewUtils.inject(this);
		Header.init(this, "选择预约日期");
		// Final so the click listener can read it. The extra must be present, because its getters
		// are called at once.
		final DateCountParcelable dateCount = getIntent().getParcelableExtra("dateCount");
		tv_org.setText(dateCount.getOrgname() + "  " + dateCount.getAppobusiname());
		List<String> rows = new ArrayList<String>();
		for (DateBeanParcelable date : dateCount.getDates()) {
			// Each row is the date text, four spaces, then the count wrapped between the two
			// labels.
			rows.add(date.getAppodate() + "    可预约" + date.getAppocnt() + "人");
		}
		lv_dates.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		lv_dates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DateBeanParcelable date = dateCount.getDates().get(position);
				// The comparison is on the text, so only a count given exactly as "0" is refused.
				if ("0".equals(date.getAppocnt())) {
					Toast.makeText(CalendarViewActivity.this, "可预约人数为0，请另选日期或网点", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent intent = new Intent(CalendarViewActivity.this, YysjActivity.class);
				// Rebuilt so that the picked date, passed as the third constructor argument,
				// travels with the branch and business fields. YysjActivity reads it back through
				// getDate for its header and its requests, and the full date list is passed along
				// too.
				intent.putExtra("dateCount", new DateCountParcelable(dateCount.getOrgid(), dateCount.getOrgname(), date.getAppodate(),
						dateCount.getAppobusiid(), dateCount.getAppobusiname(), dateCount.getDates()));
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}
}
