package com.quanovik.gjj.bean.gjj;

/**
 * com.quanovik.gjj.bean.gjj.ZhyecxBean
 * 账户信息中的一项：字段名、标题、值
 */
public class ZhyecxBean extends ZhmxcxsubBean {
}
