/*
 * Serializable holder for one list of LpcxcontentBean entries; the getter and setter store and
 * return the same list reference without copying.
 */
package com.quanovik.gjj.bean.dk;

import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.dk.LpcxBean
 * 楼盘查询
 */

public class LpcxBean implements Serializable {
    private List<LpcxcontentBean> lpcxsub;

    public List<LpcxcontentBean> getLpcxsub() {
        return lpcxsub;
    }

    public void setLpcxsub(List<LpcxcontentBean> lpcxsub) {
        this.lpcxsub = lpcxsub;
    }
}
