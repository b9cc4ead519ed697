/*
 * Plain bean pairing an id with a display name for one appointment category; unlike the sibling
 * beans it does not implement Serializable.
 */
package com.quanovik.gjj.bean.ywbl;

/**
 * com.quanovik.gjj.bean.ywbl.YylbBean
 * 预约类别
 */

public class YylbBean {

    private String appobusiid;
    private String appobusiname;

    public String getAppobusiid() {
        return appobusiid;
    }

    public void setAppobusiid(String appobusiid) {
        this.appobusiid = appobusiid;
    }

    public String getAppobusiname() {
        return appobusiname;
    }

    public void setAppobusiname(String appobusiname) {
        this.appobusiname = appobusiname;
    }
}
