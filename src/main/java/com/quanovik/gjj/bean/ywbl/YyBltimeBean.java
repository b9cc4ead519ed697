/*
 * Serializable bean describing one bookable time slot: a detail id, an interval label and a
 * remaining-people value. All three are Strings passed through their accessors unchanged.
 */
package com.quanovik.gjj.bean.ywbl;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.ywbl.YyBltimeBean
 * 预约办理 剩余时间
 */

public class YyBltimeBean implements Serializable {

    private String appotpldetailid;
    private String timeinterval;
    /**
     * Kept as a String, so comparing or checking it against zero requires parsing it first.
     */
    private String remainpeople;

    public String getAppotpldetailid() {
        return appotpldetailid;
    }

    public void setAppotpldetailid(String appotpldetailid) {
        this.appotpldetailid = appotpldetailid;
    }

    public String getTimeinterval() {
        return timeinterval;
    }

    public void setTimeinterval(String timeinterval) {
        this.timeinterval = timeinterval;
    }

    public String getRemainpeople() {
        return remainpeople;
    }

    public void setRemainpeople(String remainpeople) {
        this.remainpeople = remainpeople;
    }
}
