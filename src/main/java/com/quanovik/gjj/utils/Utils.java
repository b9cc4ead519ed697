/*
 * Two helpers: one parses chat message times into a Calendar, the other checks that input fields
 * are filled.
 */
package com.quanovik.gjj.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * com.quanovik.gjj.utils.Utils
 */
public class Utils {
	/** 在线咨询消息时间（yyyy-MM-dd HH:mm）转为Calendar */
	public static Calendar strToZxzxCalendar(String str) {
		// Starts at the current time; if str does not parse, that time is returned and the failure
		// is only logged.
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(str));
		} catch (ParseException e) {
			Log.e("Utils", "strToZxzxCalendar " + str, e);
		}
		return calendar;
	}

	/** 各输入框都已填写时为true，否则提示第一个未填写的（按其提示文字） */
	public static boolean allFilled(Context context, EditText... fields) {
		// Stops at the first blank field, where whitespace alone counts as blank, so at most one
		// toast shows; calling with no fields returns true.
		for (EditText field : fields) {
			if (field.getText().toString().trim().equals("")) {
				Toast.makeText(context, "请输入" + field.getHint(), Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}
}
