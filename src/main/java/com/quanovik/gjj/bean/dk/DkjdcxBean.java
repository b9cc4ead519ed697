/*
 * Carries one loan approval step as three strings: identifier, message and date. DkjdcxActivity
 * builds a list of these from the result's list array and hands it to DkjdcxAdapter together with
 * the current step.
 */
package com.quanovik.gjj.bean.dk;

import java.io.Serializable;

/**
 * com.quanovik.gjj.bean.dk.DkjdcxBean
 * 贷款进度中的一步
 */
public class DkjdcxBean implements Serializable {
	private String apprflagID;
	private String apprflagMSG;
	private String apprflagDate;

	public String getApprflagID() {
		return apprflagID;
	}

	public void setApprflagID(String apprflagID) {
		this.apprflagID = apprflagID;
	}

	public String getApprflagMSG() {
		return apprflagMSG;
	}

	public void setApprflagMSG(String apprflagMSG) {
		this.apprflagMSG = apprflagMSG;
	}

	public String getApprflagDate() {
		return apprflagDate;
	}

	public void setApprflagDate(String apprflagDate) {
		this.apprflagDate = apprflagDate;
	}
}
