package com.quanovik.gjj.bean.dk;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.dk.LpcxcontentBean
 * 楼盘查询内容
 */
public class LpcxcontentBean implements Serializable {
}
