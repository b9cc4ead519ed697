/*
 * Serializable bean pairing an appointment date with a count for that date. Both fields are plain
 * Strings with direct accessors.
 */
package com.quanovik.gjj.bean.ywbl;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.ywbl.YyBlrqSubBean
 * 预约办理日期信息
 */

public class YyBlrqSubBean implements Serializable {

    private String appodate;
    /**
     * Stored as text, not a number; callers must parse it before doing any arithmetic.
     */
    private String appocnt;

    public String getAppodate() {
        return appodate;
    }

    public void setAppodate(String appodate) {
        this.appodate = appodate;
    }

    public String getAppocnt() {
        return appocnt;
    }

    public void setAppocnt(String appocnt) {
        this.appocnt = appocnt;
    }
}
