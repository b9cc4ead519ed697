package com.quanovik.gjj.bean.wdcx;

/**
 * com.quanovik.gjj.bean.wdcx.YyyresultBean
 * 附近网点（含距离）
 */
public class YyyresultBean extends ResultBean {
}
