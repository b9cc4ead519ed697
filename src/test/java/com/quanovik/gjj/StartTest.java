/*
 * Tests the home screen, the login gate on a protected entry, login and logout from the grid's
 * last tile, and the error toast when the server is down. Each test starts its screen directly,
 * and the label on tile 10 shows the session state.
 */
package com.quanovik.gjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import com.quanovik.gjj.ui.gjj.ZhcxAcitivty;
import com.quanovik.gjj.ui.gjj.ZhyecxActivity;
import com.quanovik.gjj.ui.more.LoginThirdActivity;
import com.quanovik.gjj.ui.ywbl.WdpdActivity;
import com.hxyd.hebgjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

	@Test
	public void homeShowsPagesAndGrid() {
		MainoneActivity main = start(MainoneActivity.class);
		GridView grid = find(main, R.id.gv_tabs);
		// Eleven tiles; with no session, the last, at position 10, reads 登录 (log in).
		assertEquals(11, grid.getAdapter().getCount());
		assertEquals("登录", ((TextView) row(grid, 10).findViewById(R.id.main_tab_item_tv)).getText().toString());
		assertTrue(main.findViewById(R.id.bszn).isShown());
	}

	@Test
	public void protectedEntryAsksForLoginFirst() {
		ZhcxAcitivty zhcx = start(ZhcxAcitivty.class);
		click(zhcx, R.id.zhanghu_xxcx);
		// Without a session, the protected entry sends the user to the login screen.
		assertEquals(LoginThirdActivity.class.getName(), shadowOf(zhcx).getNextStartedActivity().getComponent().getClassName());
		login("100200300", "12345678");
		assertFalse(GjjApplication.getInstance().hasUserId());
		// After login() the same tap opens its own screen.
		click(zhcx, R.id.zhanghu_xxcx);
		assertEquals(ZhyecxActivity.class.getName(), shadowOf(zhcx).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loginRefusesAnEmptyFieldAndLogOutEndsTheSession() {
		LoginThirdActivity login = start(LoginThirdActivity.class);
		type(login, R.id.et_account, "100200300");
		click(login, R.id.btn_login);
		// Only the account is typed, so the password prompt appears.
		assertEquals("请输入查询密码", toast());
		assertTrue(GjjApplication.getInstance().hasUserId());

		login("100200300", "12345678");
		MainoneActivity main = start(MainoneActivity.class);
		GridView grid = find(main, R.id.gv_tabs);
		// Logged in, tile 10 reads 退出登录 (log out); tapping it ends the session and the label
		// returns to 登录.
		assertEquals("退出登录", ((TextView) row(grid, 10).findViewById(R.id.main_tab_item_tv)).getText().toString());
		grid.performItemClick(row(grid, 10), 10, 10);
		assertTrue(GjjApplication.getInstance().hasUserId());
		assertEquals("登录", ((TextView) row(grid, 10).findViewById(R.id.main_tab_item_tv)).getText().toString());
	}

	@Test
	public void unreachableServerIsReported() {
		server.stop();
		// Clears earlier toasts, so the wait below is met only by a toast from this screen.
		ShadowToast.reset();
		start(WdpdActivity.class);
		waitFor(() -> toast() != null);
		assertEquals("网络请求失败！", toast());
	}
}
