/*
 * Covers the further-services screens: changing the query password with a texted code, dialling
 * the hotline, the update offer, posting a suggestion, and pending and history tasks with their
 * records. home() starts MainoneActivity and taps a gv_tabs tile by position; tests that need an
 * account call login() first. Each test then moves screen to screen through next(), reads toasts
 * with clickForToast(), and checks what the server object received, such as the sent code or the
 * recorded suggestions.
 */
package com.quanovik.gjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovik.gjj.common.CallDialogFragment;
import com.quanovik.gjj.common.Logout;
import com.quanovik.gjj.ui.more.CxmmxgActivity;
import com.quanovik.gjj.ui.more.CxmmxgyzmActivity;
import com.quanovik.gjj.ui.more.LoginThirdActivity;
import com.quanovik.gjj.ui.more.LsrwActivity;
import com.quanovik.gjj.ui.more.SuggestionActivity;
import com.quanovik.gjj.ui.more.VersionActivity;
import com.quanovik.gjj.ui.more.XqActivity;
import com.quanovik.gjj.ui.more.YbrwXqActivity;
import com.hxyd.hebgjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MoreTest extends AppTest {

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static MainoneActivity home(int position) {
		MainoneActivity main = start(MainoneActivity.class);
		GridView grid = find(main, R.id.gv_tabs);
		// performItemClick takes the tile view, its position and an id; the position doubles as
		// the id.
		grid.performItemClick(row(grid, position), position, position);
		return main;
	}

	@Test
	public void queryPasswordChangesWithTheTextedCode() {
		login("100200300", "12345678");
		MainoneActivity main = home(7);
		CxmmxgActivity form = next(main, CxmmxgActivity.class);
		assertEquals("张三", text(form, R.id.fullname));
		assertEquals("100200300", text(form, R.id.gjjzh));
		type(form, R.id.newpassword, "1111");
		// The 8-digit rule is checked first; the mismatch check applies only once it passes.
		assertEquals("公积金查询密码为8位数字", clickForToast(form, R.id.btn_next));
		type(form, R.id.newpassword, "11112222");
		type(form, R.id.queren_newword, "11112223");
		assertEquals("两次输入的密码不一致,请重新输入！", clickForToast(form, R.id.btn_next));
		type(form, R.id.queren_newword, "11112222");
		click(form, R.id.btn_next);
		CxmmxgyzmActivity code = next(form, CxmmxgyzmActivity.class);
		// The phone number comes masked, keeping its first three and last four digits.
		assertEquals("138****0001", text(code, R.id.tv_phone));

		assertEquals("验证码已发送", clickForToast(code, R.id.btn_code));
		Button again = find(code, R.id.btn_code);
		assertFalse(again.isEnabled());
		// After sending, the code button is disabled and shows a countdown ending in s.
		assertTrue(again.getText().toString().endsWith("s"));
		String sent = server.sentCode("13800000001");
		// Picks a six-digit code sure to differ from the one sent, so the first submit fails.
		type(code, R.id.et_code, sent.equals("000000") ? "000001" : "000000");
		assertEquals("验证码错误", clickForToast(code, R.id.btn_submit));
		type(code, R.id.et_code, sent);
		assertEquals("查询密码修改成功", clickForToast(code, R.id.btn_submit));

		new Logout().isLogout(true);
		LoginThirdActivity old = start(LoginThirdActivity.class);
		type(old, R.id.et_account, "100200300");
		type(old, R.id.et_password, "12345678");
		// After the change, the old password is refused.
		assertEquals("账号或查询密码错误", clickForToast(old, R.id.btn_login));
		login("100200300", "11112222");
		assertFalse(GjjApplication.getInstance().hasUserId());
	}

	@Test
	public void hotlineIsDialedFromThePhoneIcon() {
		login("100200300", "12345678");
		CxmmxgActivity form = start(CxmmxgActivity.class);
		click(form, R.id.header_icon_tel);
		// The call dialog is a fragment, found by its tag once it is shown.
		waitFor(() -> form.getSupportFragmentManager().findFragmentByTag(CallDialogFragment.TAG) != null);
		DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(CallDialogFragment.TAG);
		assertEquals("12329", ((TextView) dialog.getDialog().findViewById(R.id.tv_number)).getText().toString());
		// button1 is the dialog's positive button; it must start an ACTION_CALL to the number
		// shown.
		dialog.getDialog().findViewById(android.R.id.button1).performClick();
		Intent call = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:12329", call.getDataString());
	}

	@Test
	public void versionOffersTheServersNewerVersion() {
		VersionActivity version = next(home(8), VersionActivity.class);
		assertEquals("当前版本V1.0", text(version, R.id.version));
		// The update offer appears only after the version check answers, so the test waits for the
		// dialog.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本V1.1", shadowOf(offer).getTitle().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button opens the new version's download address in an activity started
		// afterwards.
		waitFor(() -> shadowOf(version).peekNextStartedActivity() != null);
		assertEquals("http://203.0.113.10/YDAPP/download/gjj-1.1.apk", shadowOf(version).getNextStartedActivity().getDataString());
	}

	@Test
	public void suggestionIsPostedAndRecorded() {
		SuggestionActivity suggestion = next(home(9), SuggestionActivity.class);
		type(suggestion, R.id.et_suggestion, "希望增加夜间服务");
		assertEquals("感谢您的宝贵意见！", clickForToast(suggestion, R.id.btn_yes));
		// The server object lists what it received: exactly the one text typed.
		assertEquals("[希望增加夜间服务]", server.suggestions().toString());
		assertTrue(suggestion.isFinishing());
		SuggestionActivity closed = start(SuggestionActivity.class);
		// btn_no closes the form without posting.
		click(closed, R.id.btn_no);
		assertTrue(closed.isFinishing());
	}

	@Test
	public void pendingAndHistoryTasksOpenWithTheirRecords() {
		login("100200300", "12345678");
		MainoneActivity main = start(MainoneActivity.class);
		GridView grid = find(main, R.id.gv_tabs);
		// Waits for tile 2's badge to read 2, so the pending tasks are loaded before the tile is
		// tapped.
		waitFor(() -> ((TextView) row(grid, 2).findViewById(R.id.main_tab_item_dxxnum)).getText().toString().equals("2"));
		grid.performItemClick(row(grid, 2), 2, 2);
		XqActivity pending = next(main, XqActivity.class);
		ListView list = find(pending, R.id.lv_dbrw);
		assertEquals(2, list.getAdapter().getCount());

		grid.performItemClick(row(grid, 3), 3, 3);
		// The history screen starts after a request, hence the wait.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		LsrwActivity history = next(main, LsrwActivity.class);
		ListView done = find(history, R.id.lv_dbrw);
		assertEquals(2, done.getAdapter().getCount());
		View task = row(done, 0);
		// The row's inner linearLayout takes the tap, not the row itself.
		task.findViewById(R.id.linearLayout).performClick();
		YbrwXqActivity detail = next(history, YbrwXqActivity.class);
		ListView records = find(detail, R.id.lv_spjl);
		waitForItems(records, 2);
		// Row 1 is the second approval record.
		assertEquals("审批人:孙七", ((TextView) row(records, 1).findViewById(R.id.shenpiren)).getText().toString());
		assertEquals(2, ((ListView) find(detail, R.id.lv_spyj)).getAdapter().getCount());
	}
}
