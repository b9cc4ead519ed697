package com.quanovik.gjj.adapter;

import android.widget.BaseAdapter;

/**
 * com.quanovik.gjj.adapter.XhtqSelectAdapter
 * 销户提取选择列表的适配器
 */
public abstract class XhtqSelectAdapter extends BaseAdapter {
}
