/*
 * Serializable holder for one list of ZhmxcxsubBean rows; the getter and setter store and return
 * the same list reference without copying.
 */
package com.quanovik.gjj.bean.gjj;

import java.io.Serializable;
import java.util.List;

/**
 * com.quanovik.gjj.bean.gjj.ZhmxcxBean
 */

public class ZhmxcxBean implements Serializable {
    private List<ZhmxcxsubBean> zhmxcxsub;

    public List<ZhmxcxsubBean> getZhmxcxsub() {
        return zhmxcxsub;
    }

    public void setZhmxcxsub(List<ZhmxcxsubBean> zhmxcxsub) {
        this.zhmxcxsub = zhmxcxsub;
    }
}
