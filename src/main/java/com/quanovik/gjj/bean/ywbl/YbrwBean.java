/*
 * Serializable holder for one list of YbrwSubBean entries; the accessors store and return the same
 * list reference as given, with no null check.
 */
package com.quanovik.gjj.bean.ywbl;

import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.ywbl.YbrwBean
 * 已完成任务
 * */

public class YbrwBean implements Serializable {

    private List<YbrwSubBean> ybrwSubBeanList;

    public List<YbrwSubBean> getYbrwSubBeanList() {
        return ybrwSubBeanList;
    }

    public void setYbrwSubBeanList(List<YbrwSubBean> ybrwSubBeanList) {
        this.ybrwSubBeanList = ybrwSubBeanList;
    }
}
