/*
 * Serializable bean whose only state is a private list of DbrwSubBean entries.
 */
package com.quanovik.gjj.bean.more;

import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.more.DbrwBean
 * <p/>
 * 网点待办任务
 */

public class DbrwBean implements Serializable {
    private List<DbrwSubBean> list;
}
