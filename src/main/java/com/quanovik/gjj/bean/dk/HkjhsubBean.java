package com.quanovik.gjj.bean.dk;

import com.quanovik.gjj.bean.gjj.ZhmxcxsubBean;

/**
 * com.quanovik.gjj.bean.dk.HkjhsubBean
 * 还款计划一期中的一项：字段名、标题、值
 */
public class HkjhsubBean extends ZhmxcxsubBean {
}
