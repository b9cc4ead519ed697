package com.quanovik.gjj.adapter;

import android.widget.BaseAdapter;

/**
 * com.quanovik.gjj.adapter.LpcxcontentAdapter
 * 楼盘查询内容列表的适配器
 */
public abstract class LpcxcontentAdapter extends BaseAdapter {
}
