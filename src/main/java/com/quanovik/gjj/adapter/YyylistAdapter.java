/*
 * Lists YyyresultBean outlets with ArealistAdapter's rows unchanged, relying on its wildcard list
 * type to accept this subtype.
 */
package com.quanovik.gjj.adapter;

import android.content.Context;

import com.quanovik.gjj.bean.wdcx.YyyresultBean;

import java.util.List;

/**
 * com.quanovik.gjj.adapter.YyylistAdapter
 * 附近网点列表（各项含距离）
 */
public class YyylistAdapter extends ArealistAdapter {
	public YyylistAdapter(Context context, List<YyyresultBean> list) {
		super(context, list);
	}
}
