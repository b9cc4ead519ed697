/*
 * Serializable holder for one list of DbrwresultBean entries; the accessors store and return the
 * list reference as given, so null stays null.
 */
package com.quanovik.gjj.bean.more;

import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.more.DbrwnewBean
 * <p/>
 * 新网点待办任务
 */

public class DbrwnewBean implements Serializable {
    private List<DbrwresultBean> resultlist;

    public List<DbrwresultBean> getResultlist() {
        return resultlist;
    }

    public void setResultlist(List<DbrwresultBean> resultlist) {
        this.resultlist = resultlist;
    }
}
