package com.quanovik.gjj.bean.wdcx;

import com.quanovik.gjj.bean.gjj.ZhmxcxsubBean;

/**
 * com.quanovik.gjj.bean.wdcx.ListBean
 * 网点信息中的一项：字段名、标题、值
 */
public class ListBean extends ZhmxcxsubBean {
}
