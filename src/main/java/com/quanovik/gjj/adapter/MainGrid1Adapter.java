package com.quanovik.gjj.adapter;

import android.widget.BaseAdapter;

/**
 * com.quanovik.gjj.adapter.MainGrid1Adapter
 * 首页宫格列表的适配器
 */
public abstract class MainGrid1Adapter extends BaseAdapter {
}
