/*
 * Exercises the customer-service screens and the booking flow: live chat, the message form, rating
 * a past chat, booking a slot and cancelling it, plus two adapter checks that run without the
 * network. The booking test walks from the home grid to the outlet list, calendar, time slots and
 * my appointments, and its later steps depend on the slot taken earlier. anOfferedDateKeepsItsYear
 * and recycledRowsShowTheirOwnLines build adapters directly from hand-made beans or from JSON made
 * by lines(), and call getView themselves, once passing a recycled row as convertView.
 */
package com.quanovik.gjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovik.gjj.adapter.WdyyAdapter;
import com.quanovik.gjj.adapter.YywdAdapter;
import com.quanovik.gjj.adapter.ZhmxcxAdapter;
import com.quanovik.gjj.bean.gjj.ZhmxcxBean;
import com.quanovik.gjj.bean.wkf.WdyyBean;
import com.quanovik.gjj.bean.wkf.YywdListBean;
import com.quanovik.gjj.common.DateCountParcelable;
import com.quanovik.gjj.ui.more.WkfoneActivity;
import com.quanovik.gjj.ui.wkf.CalendarViewActivity;
import com.quanovik.gjj.ui.wkf.FwpjChatListActivity;
import com.quanovik.gjj.ui.wkf.WdyyActivity;
import com.quanovik.gjj.ui.wkf.YysjActivity;
import com.quanovik.gjj.ui.wkf.YywdActivity;
import com.quanovik.gjj.ui.wkf.ZxlyActivity;
import com.quanovik.gjj.ui.wkf.ZxzxActivity;
import com.quanovik.gjj.utils.JsonUtils;
import com.hxyd.hebgjj.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class ServiceTest extends AppTest {

	/**
	 * Rows of these lists are bare TextViews, so the row itself is cast.
	 */
	private static String line(ListView list, int position) {
		return ((TextView) row(list, position)).getText().toString();
	}

	@Test
	public void chatShowsSentMessagesAndEnlargesPictures() {
		login("100200300", "12345678");
		WkfoneActivity wkf = start(WkfoneActivity.class);
		click(wkf, R.id.wkf_rgkf);
		ZxzxActivity chat = next(wkf, ZxzxActivity.class);
		ListView list = find(chat, R.id.lv_zxzx);
		waitForItems(list, 2);
		// Row 1 has a picture; tapping it must show an enlarged dialog.
		row(list, 1).findViewById(R.id.formclient_img_photo).performClick();
		Dialog picture = ShadowDialog.getLatestDialog();
		assertTrue(picture.isShowing());
		type(chat, R.id.et_msg, "请问提取需要什么材料");
		click(chat, R.id.btn_send);
		// The sent message adds a third row holding the typed text.
		waitForItems(list, 3);
		assertEquals("请问提取需要什么材料", ((TextView) row(list, 2).findViewById(R.id.formclient_row_msg)).getText().toString());
	}

	@Test
	public void messageFormRefusesAnEmptyMessage() {
		WkfoneActivity wkf = start(WkfoneActivity.class);
		click(wkf, R.id.wkf_zxly);
		ZxlyActivity form = next(wkf, ZxlyActivity.class);
		// Submitting with no content is refused; the same form then accepts text and closes.
		assertEquals("请输入留言内容", clickForToast(form, R.id.btn_submit));
		type(form, R.id.et_content, "希望增加周末服务");
		assertEquals("留言成功，我们会尽快答复您", clickForToast(form, R.id.btn_submit));
		assertTrue(form.isFinishing());
	}

	@Test
	public void pastConversationIsRated() {
		// A second account, whose past chat has not been rated yet.
		login("100200301", "87654321");
		WkfoneActivity wkf = start(WkfoneActivity.class);
		click(wkf, R.id.wkf_fwpj);
		FwpjChatListActivity rating = next(wkf, FwpjChatListActivity.class);
		ListView list = find(rating, R.id.lv_fwpj);
		waitForItems(list, 2);
		assertEquals("未评价", info(row(list, 0), 3));
		shadowOf(list).performItemClick(0);
		// Item 1 of the rating dialog is chosen; the row's status then changes from 未评价 (not
		// rated) to 满意 (satisfied).
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(() -> info(row(list, 0), 3).equals("满意"));
	}

	private static View openGrid(MainoneActivity main, int position) {
		GridView grid = find(main, R.id.gv_tabs);
		grid.performItemClick(row(grid, position), position, position);
		return grid;
	}

	@Test
	public void bookingShowsUnderMyAppointmentsUntilCancelled() {
		login("100200300", "12345678");
		MainoneActivity main = start(MainoneActivity.class);
		openGrid(main, 5);
		YywdActivity yywd = next(main, YywdActivity.class);
		LinearLayout kinds = find(yywd, R.id.ll_yylb);
		// The booking kinds load as two children of ll_yylb, and the first is picked.
		waitFor(() -> kinds.getChildCount() == 2);
		kinds.getChildAt(0).performClick();
		ListView outlets = find(yywd, R.id.lv_yywd);
		waitForItems(outlets, 2);
		View first = row(outlets, 0);
		assertEquals("道里区管理部", ((TextView) first.findViewById(R.id.title)).getText().toString());

		first.findViewById(R.id.dateButt).performClick();
		CalendarViewActivity calendar = next(yywd, CalendarViewActivity.class);
		ListView dates = find(calendar, R.id.lv_dates);
		assertEquals(5, dates.getAdapter().getCount());
		// Five bookable dates; the first ends with its count of places left, six.
		assertTrue(line(dates, 0).endsWith("可预约6人"));
		shadowOf(dates).performItemClick(0);
		YysjActivity times = next(calendar, YysjActivity.class);
		ListView slots = find(times, R.id.lv_time);
		waitForItems(slots, 3);
		shadowOf(slots).performItemClick(1);
		// Booking slot 1 leaves it with 0 places, so a second tap on it is refused as full.
		waitFor(() -> line(slots, 1).endsWith("剩余0人"));
		shadowOf(slots).performItemClick(1);
		assertEquals("该时段已约满，请另选时段", toast());

		openGrid(main, 6);
		WdyyActivity mine = next(main, WdyyActivity.class);
		assertEquals("我的预约", ((TextView) find(mine, R.id.header_title)).getText().toString());
		ListView list = find(mine, R.id.lv_query);
		waitForItems(list, 1);
		View booking = row(list, 0);
		// Child 3 of the booking's wdyymess block shows the booked slot.
		assertEquals("10:00-11:00", ((TextView) ((ViewGroup) booking.findViewById(R.id.wdyymess)).getChildAt(3).findViewById(R.id.info)).getText().toString());
		assertEquals("撤销成功！", clickForToast(mine, booking.findViewById(R.id.btn_cancle)));
		// Cancelling twice: the second attempt is told the booking no longer exists.
		assertEquals("预约不存在", clickForToast(mine, booking.findViewById(R.id.btn_cancle)));

		openGrid(main, 6);
		ListView after = find(next(main, WdyyActivity.class), R.id.lv_query);
		// A fresh my-appointments screen sets its adapter after loading, and it must then be
		// empty.
		waitFor(() -> after.getAdapter() != null);
		assertEquals(0, after.getAdapter().getCount());
	}

	@Test
	public void anOfferedDateKeepsItsYear() {
		// Next year's 5 January is used, so a date that lost its year would show as this year and
		// fail the check.
		String date = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-01-05";
		YywdListBean day = new YywdListBean();
		day.setDate(date);
		day.setInfo("3");
		YywdListBean outlet = new YywdListBean();
		outlet.setOrgId("B01");
		outlet.setYywdlist(Arrays.asList(day));
		HashMap<String, Object> dateCountMap = new HashMap<String, Object>();
		// An empty JSONArray keyed by the outlet's org id B01.
		dateCountMap.put("B01", new JSONArray());
		Activity host = start(YywdActivity.class);
		// A null convertView makes the adapter build a fresh row.
		View row = new YywdAdapter(host, Arrays.asList(outlet), "01", "提取业务", dateCountMap).getView(0, null, new ListView(host));
		((ViewGroup) row.findViewById(R.id.dateLin)).getChildAt(0).performClick();
		DateCountParcelable chosen = shadowOf(host).getNextStartedActivity().getParcelableExtra("dateCount");
		assertEquals(date, chosen.getDate());
	}

	/**
	 * Builds a JSON object holding an array of count lines; lines("wdyylist", 2) gives
	 * {"wdyylist":[{"title":"t","info":"1"},{"title":"t","info":"2"}]}.
	 */
	private static String lines(String list, int count) {
		StringBuilder json = new StringBuilder("{\"" + list + "\":[");
		for (int i = 1; i <= count; i++) {
			json.append(i > 1 ? "," : "").append("{\"title\":\"t\",\"info\":\"" + i + "\"}");
		}
		return json.append("]}").toString();
	}

	@Test
	public void recycledRowsShowTheirOwnLines() {
		Activity host = start(WkfoneActivity.class);
		ListView parent = new ListView(host);
		WdyyAdapter wdyy = new WdyyAdapter(host, JsonUtils.toList("[" + lines("wdyylist", 2) + "," + lines("wdyylist", 3) + "]", WdyyBean.class));
		// Row 0, with 2 lines, is passed back as convertView for item 1, which has 3; the reused
		// row must grow, so child 2 shows info 3.
		View longer = wdyy.getView(1, wdyy.getView(0, null, parent), parent);
		assertEquals("3", ((TextView) ((ViewGroup) longer.findViewById(R.id.wdyymess)).getChildAt(2).findViewById(R.id.info)).getText().toString());
		ZhmxcxAdapter zhmxcx = new ZhmxcxAdapter(host, JsonUtils.toList("[" + lines("zhmxcxsub", 3) + "," + lines("zhmxcxsub", 2) + "]", ZhmxcxBean.class));
		// The reverse case: a 3-line row reused for a 2-line item must drop its extra line,
		// leaving 2 children.
		View shorter = zhmxcx.getView(1, zhmxcx.getView(0, null, parent), parent);
		assertEquals(2, ((ViewGroup) shorter.findViewById(R.id.layout_zhmxcx)).getChildCount());
	}
}
