package com.quanovik.gjj;

/**
 * com.quanovik.gjj.Constant
 * 公共常量
 */
public interface Constant {
}
