/*
 * Bundles a booking choice with the outlet's bookable dates so it can pass between screens through
 * a Parcel. The choice holds the outlet id and name, an optional selected date, and the
 * appointment type id and name. Fields are set once in the constructor and only read afterwards.
 */
package com.quanovik.gjj.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * com.quanovik.gjj.common.DateCountParcelable
 * 预约网点、预约类别、选中的日期（可为空）及网点的可预约日期
 */
public class DateCountParcelable implements Parcelable {
	private String orgid;
	private String orgname;
	private String date;
	private String appobusiid;
	private String appobusiname;
	private ArrayList<DateBeanParcelable> dates;

	public DateCountParcelable(String orgid, String orgname, String date, String appobusiid,
			String appobusiname, ArrayList<DateBeanParcelable> dates) {
		this.orgid = orgid;
		this.orgname = orgname;
		this.date = date;
		this.appobusiid = appobusiid;
		this.appobusiname = appobusiname;
		this.dates = dates;
	}

	public String getOrgid() {
		return orgid;
	}

	public String getOrgname() {
		return orgname;
	}

	public String getDate() {
		return date;
	}

	public String getAppobusiid() {
		return appobusiid;
	}

	public String getAppobusiname() {
		return appobusiname;
	}

	public ArrayList<DateBeanParcelable> getDates() {
		return dates;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orgid);
		dest.writeString(orgname);
		// date may be null; writeString and readString carry null through unchanged.
		dest.writeString(date);
		dest.writeString(appobusiid);
		dest.writeString(appobusiname);
		// writeTypedList writes the size and then each element through its own writeToParcel; a
		// null list is written as a marker that createTypedArrayList reads back as null.
		dest.writeTypedList(dates);
	}

	public static final Creator<DateCountParcelable> CREATOR = new Creator<DateCountParcelable>() {
		public DateCountParcelable createFromParcel(Parcel in) {
			// The five readString calls run left to right in the written order: orgid, orgname,
			// date, appobusiid, appobusiname. Changing either order swaps fields silently.
			return new DateCountParcelable(in.readString(), in.readString(), in.readString(), in.readString(),
					in.readString(), in.createTypedArrayList(DateBeanParcelable.CREATOR));
		}

		public DateCountParcelable[] newArray(int size) {
			return new DateCountParcelable[size];
		}
	};
}
