package com.quanovik.gjj.bean.more;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.more.DbrwresultBean
 * 新网点待办任务中的一项
 */
public class DbrwresultBean implements Serializable {
}
