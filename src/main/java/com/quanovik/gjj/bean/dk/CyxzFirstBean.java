/*
 * Declares an empty serializable bean with no fields or behavior of its own.
 */
package com.quanovik.gjj.bean.dk;

import java.io.Serializable;

public class CyxzFirstBean implements Serializable {
}
