package com.quanovik.gjj.bean.more;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.more.DbrwSubBean
 * 网点待办任务中的一项
 */
public class DbrwSubBean implements Serializable {
}
