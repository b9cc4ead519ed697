/*
 * Holds one list of ZhmxcxBean records; the setter stores the given reference and the getter
 * returns it, null included.
 */
package com.quanovik.gjj.bean.dk;

import com.quanovik.gjj.bean.gjj.ZhmxcxBean;

import java.util.List;

/**
 * com.quanovik.gjj.bean.dk.DkjbxxBean
 * 贷款基本信息展示
 */

public class DkjbxxBean {
    private List<ZhmxcxBean> mlist;

    public List<ZhmxcxBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<ZhmxcxBean> rList) {
        mlist = rList;
    }
}
