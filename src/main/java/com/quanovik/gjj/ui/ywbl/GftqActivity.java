/*
 * Reuses the TxtqActivity screen and supplies only the withdrawal type code gftq and its title.
 */
package com.quanovik.gjj.ui.ywbl;

/**
 * com.quanovik.gjj.ui.ywbl.GftqActivity
 * 购房提取：同退休销户提取，提取类型为购房
 */
public class GftqActivity extends TxtqActivity {

	@Override
	protected String getTqType() {
		return "gftq";
	}

	@Override
	protected String getTitleText() {
		return "购房提取";
	}
}
