/*
 * Checks the outlet finder: nearby outlets ordered for a fixed GPS fix, the search tab with its
 * details and map, and the queue counts. openAt() grants the location permission and plants a last
 * known GPS location before the area tabs start. nearby() switches to the nearby tab and waits for
 * its four rows.
 */
package com.quanovik.gjj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovik.gjj.ui.wdcx.AreaTabActivity;
import com.quanovik.gjj.ui.wdcx.ContentActivity;
import com.quanovik.gjj.ui.wdcx.MapActivity_1;
import com.quanovik.gjj.ui.wdcx.YYYActivity;
import com.quanovik.gjj.ui.wdcx.YwwdcxActivity;
import com.quanovik.gjj.ui.ywbl.WdpdActivity;
import com.hxyd.hebgjj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OutletTest extends AppTest {

	private AreaTabActivity openAt(double longitude, double latitude) {
		GjjApplication app = (GjjApplication) RuntimeEnvironment.getApplication();
		// The permission and the last known fix are set before the activity starts, so both are in
		// place when the screen is created.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLongitude(longitude);
		location.setLatitude(latitude);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		return start(AreaTabActivity.class);
	}

	private static ListView nearby(AreaTabActivity area) {
		click(area, R.id.tab_zjwd);
		ListView list = find(next(area, YYYActivity.class), R.id.lv_yyy_wdcx);
		// Four outlets come back, and the list must reach that count before any row is read.
		waitForItems(list, 4);
		return list;
	}

	@Test
	public void nearbyOutletsComeNearestFirst() {
		ListView list = nearby(openAt(126.618, 45.770));
		// At this fix the nearest outlet is listed first.
		assertEquals("道里区管理部", info(row(list, 0), 0));
		// a row tapped while a pull-down refresh runs opens the row shown
		ListAdapter shown = list.getAdapter();
		pull(list, 10, 200);
		// Tapping row 0 while the pull refresh runs must open the outlet already shown, not a row
		// of the coming data.
		shadowOf(list).performItemClick(0);
		YYYActivity screen = (YYYActivity) list.getContext();
		assertEquals("道里区管理部", next(screen, ContentActivity.class).getIntent().getStringExtra("title"));
		// The refresh ends with a new adapter.
		waitFor(() -> list.getAdapter() != shown);

		// A fix farther north puts a different outlet first.
		assertEquals("松北区管理部", info(row(nearby(openAt(126.561, 45.809)), 0), 0));
	}

	@Test
	public void searchTabListsOutletsAndOpensDetailsAndMap() {
		AreaTabActivity area = openAt(126.618, 45.770);
		click(area, R.id.tab_wdcz);
		YwwdcxActivity search = next(area, YwwdcxActivity.class);
		assertEquals("网点查找", ((TextView) find(search, R.id.header_title)).getText().toString());
		ListView list = find(search, R.id.lv_yyy_wdcx);
		waitForItems(list, 4);
		shadowOf(list).performItemClick(1);
		ContentActivity content = next(search, ContentActivity.class);
		click(content, R.id.btn_map);
		MapActivity_1 map = next(content, MapActivity_1.class);
		assertEquals("南岗区红军街45号", ((TextView) find(map, R.id.tv_map_address)).getText().toString());
		assertEquals("经度 126.642，纬度 45.756", ((TextView) find(map, R.id.tv_map_position)).getText().toString());
	}

	@Test
	public void queuesShowEachOutletsWaitingCount() {
		WdpdActivity wdpd = start(WdpdActivity.class);
		ListView list = find(wdpd, R.id.lv_wdpd);
		waitForItems(list, 4);
		// Row 0's second info text carries the waiting count with the 人 suffix.
		assertEquals("12人", info(row(list, 0), 1));
	}
}
