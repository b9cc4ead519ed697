package com.quanovik.gjj.bean.ywbl;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.ywbl.YbrwSubBean
 * 已完成任务中的一项
 */
public class YbrwSubBean implements Serializable {
}
