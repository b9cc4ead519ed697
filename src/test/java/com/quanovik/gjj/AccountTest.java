/*
 * Logs in as test accounts, opens entries from the account query screen and checks the rows each
 * list screen shows against the server's data. open() does the shared path: it logs in, starts
 * ZhcxAcitivty, clicks an entry, checks that the expected screen started and waits for its rows.
 * Rows are then read either by title through infoOf or by position through row.
 */
package com.quanovik.gjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.quanovik.gjj.common.Logout;
import com.quanovik.gjj.ui.dk.DkhkjhcxActivity;
import com.quanovik.gjj.ui.dk.DkjdcxActivity;
import com.quanovik.gjj.ui.gjj.HkmxActivity;
import com.quanovik.gjj.ui.gjj.ZhcxAcitivty;
import com.quanovik.gjj.ui.gjj.ZhmxcxActivity;
import com.quanovik.gjj.ui.gjj.ZhyecxActivity;
import com.quanovik.gjj.ui.gjj.ZhyecxDkActivity;
import com.quanovik.gjj.ui.gjj.QueryActivity;
import com.hxyd.hebgjj.R;

import org.junit.Test;

import java.util.Locale;

public class AccountTest extends AppTest {

	/**
	 * rows is a minimum: waitForItems returns once the adapter holds at least that many.
	 */
	private ListView open(String account, String password, int entry, Class<? extends QueryActivity> screen, int rows) {
		login(account, password);
		ZhcxAcitivty zhcx = start(ZhcxAcitivty.class);
		click(zhcx, entry);
		ListView list = find(next(zhcx, screen), R.id.lv_query);
		waitForItems(list, rows);
		return list;
	}

	private static String text(android.view.View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The info of the row whose title is the given one. */
	private static String infoOf(ListView list, String title) {
		// Linear search that returns null when no row has the title, so the caller's assertEquals
		// fails with a readable message; a matching row's view is built twice.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (text(row(list, i), R.id.title).equals(title)) {
				return text(row(list, i), R.id.info);
			}
		}
		return null;
	}

	@Test
	public void fundInfoShowsEachUsersOwnAccount() {
		ListView list = open("100200300", "12345678", R.id.zhanghu_xxcx, ZhyecxActivity.class, 8);
		assertEquals("张三", infoOf(list, "姓名"));
		assertEquals("52300.50", infoOf(list, "账户余额(元)"));
		assertEquals("12.0%", infoOf(list, "个人缴存比例"));
		// The first account logs out before the second logs in, so the second check shows the
		// screen follows whichever account is logged in now.
		new Logout().isLogout(true);
		list = open("100200301", "87654321", R.id.zhanghu_xxcx, ZhyecxActivity.class, 8);
		assertEquals("李四", infoOf(list, "姓名"));
		assertEquals("18800.00", infoOf(list, "账户余额(元)"));
	}

	@Test
	public void fundDetailsListTheUsersTransactions() {
		ListView list = open("100200301", "87654321", R.id.zhanghu_mxcx, ZhmxcxActivity.class, 2);
		assertEquals("720.00", text(row(list, 0), R.id.fse_info));
		assertEquals("18080.00", text(row(list, 1), R.id.bal_info));
	}

	@Test
	public void loanDetailsListRepaidTermsNewestFirst() {
		ListView list = open("100200300", "12345678", R.id.zhanghu_dkxx, ZhmxcxActivity.class, 24);
		// 24 rows with term 24 in row 0 show that the repaid terms run from newest to oldest.
		assertEquals(24, list.getAdapter().getCount());
		assertEquals("24", text(row(list, 0), R.id.termnum_info));
		assertEquals("DK2015001", text(row(list, 0), R.id.accnum_info));
	}

	@Test
	public void loanInfoIsRefusedWithoutALoanContract() {
		login("100200301", "87654321");
		ZhcxAcitivty zhcx = start(ZhcxAcitivty.class);
		click(zhcx, R.id.zhanghu_hkmx);
		// Read right after the click without waiting, so the click itself must already have shown
		// the refusal toast.
		assertEquals("此账户没有贷款信息", toast());
		// Null here means the click started no screen.
		assertNull(shadowOf(zhcx).getNextStartedActivity());
	}

	@Test
	public void loanInfoShowsTheContract() {
		ListView list = open("100200300", "12345678", R.id.zhanghu_hkmx, ZhyecxDkActivity.class, 8);
		assertEquals("DK2015001", infoOf(list, "借款合同号"));
		assertEquals("3.25%", infoOf(list, "贷款年利率"));
		assertEquals("等额本息", infoOf(list, "还款方式"));
	}

	@Test
	public void repaymentDetailsComputeEachRepaidMonth() {
		ListView list = open("100200300", "12345678", R.id.zhanghu_hkjh, HkmxActivity.class, 24);
		// The monthly rate is the annual percent divided by 12 and by 100. m is the
		// equal-installment payment on 400000 over 240 months, about 2269, formatted to two
		// decimals.
		double r = 3.25 / 1200;
		double m = 400000 * r * Math.pow(1 + r, 240) / (Math.pow(1 + r, 240) - 1);
		assertEquals(String.format(Locale.ROOT, "%.2f", m), text(row(list, 0), R.id.transamt_info));
		assertEquals("1", text(row(list, 0), R.id.termnum_info));
	}

	@Test
	public void repaymentPlanListsTheTermsLeft() {
		ListView list = open("100200300", "12345678", R.id.zhanghu_dkjd, DkhkjhcxActivity.class, 216);
		// 216 is the 240 terms less the 24 already repaid, so the first term left is 25.
		assertEquals(216, list.getAdapter().getCount());
		assertEquals("25", text(row(list, 0).findViewById(0), R.id.info));
	}

	@Test
	public void loanProgressShowsEveryStep() {
		ListView list = open("100200300", "12345678", R.id.zhanghu_tqjh, DkjdcxActivity.class, 4);
		assertEquals("合同签订", text(row(list, 2), R.id.dkjd_title));
		assertEquals("贷款发放", text(row(list, 3), R.id.dkjd_title));
	}
}
