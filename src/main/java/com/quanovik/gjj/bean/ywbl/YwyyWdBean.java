/*
 * Serializable bean carrying one branch entry for appointment booking. Its six String fields are
 * each read and written through their own getter and setter, with no validation, parsing or
 * defaulting.
 */
package com.quanovik.gjj.bean.ywbl;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.ywbl.YwyyWdBean
 * 预约办理网点信息
 */

public class YwyyWdBean implements Serializable {

    private String appobranchid;
    private String appotemplateid;
    /**
     * Kept as text; no date format is checked or parsed in this class.
     */
    private String begindate;
    /**
     * Also a String, so any numeric use needs parsing elsewhere; null or non-numeric text passes
     * through unchanged.
     */
    private String maxdays;
    private String freeuse1;
    private String websiteName;

    public String getWebsiteName() {
        return websiteName;
    }

    public void setWebsiteName(String websiteName) {
        this.websiteName = websiteName;
    }

    public String getFreeuse1() {
        return freeuse1;
    }

    public void setFreeuse1(String freeuse1) {
        this.freeuse1 = freeuse1;
    }

    public String getAppobranchid() {
        return appobranchid;
    }

    public void setAppobranchid(String appobranchid) {
        this.appobranchid = appobranchid;
    }

    public String getAppotemplateid() {
        return appotemplateid;
    }

    public void setAppotemplateid(String appotemplateid) {
        this.appotemplateid = appotemplateid;
    }

    public String getBegindate() {
        return begindate;
    }

    public void setBegindate(String begindate) {
        this.begindate = begindate;
    }

    public String getMaxdays() {
        return maxdays;
    }

    public void setMaxdays(String maxdays) {
        this.maxdays = maxdays;
    }
}
