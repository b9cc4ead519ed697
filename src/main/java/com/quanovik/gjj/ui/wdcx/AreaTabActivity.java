/*
 * Shows the two branch-lookup tabs and, on start, tries to record the device's last known position
 * in the GjjApplication singleton. onCreate calls locate directly when fine location is already
 * granted and otherwise asks for it; onRequestPermissionsResult calls locate once the grant
 * arrives. The nearby tab later reads the stored longitude and latitude back from the same
 * singleton. If locate found no fix, those values are whatever the singleton already held.
 */
package com.quanovik.gjj.ui.wdcx;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.quanovik.gjj.BaseActivity;
import com.quanovik.gjj.GjjApplication;
import com.quanovik.gjj.common.Header;
import com.hxyd.hebgjj.R;

/**
 * com.quanovik.gjj.ui.wdcx.AreaTabActivity
 * 网点查询的两个标签：附近网点（按设备最近一次定位）与网点查找
 */
public class AreaTabActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code that onRequestPermissionsResult matches to tell this permission request apart
	 * from any other.
	 */
	private static final int REQUEST_LOCATION = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_area_tab);
		Header.init(this, "网点查询");
		findViewById(R.id.tab_zjwd).setOnClickListener(this);
		findViewById(R.id.tab_wdcz).setOnClickListener(this);
		if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			locate();
		} else {
			requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, REQUEST_LOCATION);
		}
	}

	/** 取设备最近一次定位，经度、纬度保存为positionX、positionY */
	private void locate() {
		LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		// GPS is read first, and the network provider is consulted only when GPS has no cached
		// fix. If both are empty, nothing is stored.
		Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location != null) {
			// Longitude goes to positionX and latitude to positionY, both as decimal strings; for
			// example 116.4 and 39.9 are stored as "116.4" and "39.9".
			GjjApplication.getInstance().setPositionX(String.valueOf(location.getLongitude()));
			GjjApplication.getInstance().setPositionY(String.valueOf(location.getLatitude()));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An empty result array is treated like a denial, and a denial simply leaves no new
		// position stored.
		if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			locate();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		if (v.getId() == R.id.tab_zjwd) {
			intent = new Intent(this, YYYActivity.class);
			intent.putExtra("positionX", GjjApplication.getInstance().getPositionX());
			intent.putExtra("positionY", GjjApplication.getInstance().getPositionY());
		} else {
			// Every click that is not the nearby tab lands here, and the search screen gets its
			// title as a string resource id rather than as text.
			intent = new Intent(this, YwwdcxActivity.class);
			intent.putExtra("titleId", R.string.wdcx_wdcz);
		}
		startActivity(intent);
		// Same slide-in transition that the other screens of this feature use when opening the
		// next screen.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
