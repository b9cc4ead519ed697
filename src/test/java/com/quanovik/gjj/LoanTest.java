/*
 * Drives the loan calculators, repayment plans, early repayment and two withdrawal forms end to
 * end under Robolectric, and checks the screens against figures the test computes itself.
 * instalment() and yuan() give the expected equal-instalment payment and its two-decimal text.
 * Each test opens a form from the logged-in home screen or starts it directly, fills it through
 * fill() or type(), submits, and follows next() to the screen that opens. Results arrive after the
 * click, so reads go through waitFor() or waitForItems() first. The two private assertEquals
 * overloads take over every assertEquals call in the class.
 */
package com.quanovik.gjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.quanovik.gjj.ui.dk.HkssListActivity;
import com.quanovik.gjj.ui.dk.HkssresultActivity;
import com.quanovik.gjj.ui.dk.HksshkjhActivity;
import com.quanovik.gjj.ui.dk.HksssdbjActivity;
import com.quanovik.gjj.ui.dk.TqhksshkjhActivity;
import com.quanovik.gjj.ui.more.DkHkssActivity;
import com.quanovik.gjj.ui.more.NewDkHkssActivity;
import com.quanovik.gjj.ui.ywbl.GftqActivity;
import com.quanovik.gjj.ui.ywbl.TqgjjHkActivity;
import com.quanovik.gjj.ui.ywbl.TxtqActivity;
import com.hxyd.hebgjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Locale;

public class LoanTest extends AppTest {

	/** Equal instalments, closed form. */
	private static double instalment(double p, int n, double yearPercent) {
		// Monthly rate as a fraction: the yearly percent divided by 100 and by 12, so 3.25 gives
		// about 0.002708. At a rate of 0 the formula below divides 0 by 0 and gives NaN.
		double r = yearPercent / 1200;
		return p * r * Math.pow(1 + r, n) / (Math.pow(1 + r, n) - 1);
	}

	private static String yuan(double v) {
		// Locale.ROOT keeps the decimal point a dot whatever the default locale, so the strings
		// match the screen text; %.2f rounds to cents.
		return String.format(Locale.ROOT, "%.2f", v);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The same lookup for a list row, because Activity and View share no type that declares
	 * findViewById.
	 */
	private static String text(android.view.View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Opens a BmfwFragment entry from the home screen, logged in as a user would be. */
	private Activity fromHome(int entry) {
		login("100200300", "12345678");
		MainoneActivity main = start(MainoneActivity.class);
		click(main, entry);
		return main;
	}

	/**
	 * Types the five fields in screen order, picks equal principal (rb_debj) or equal instalments
	 * (rb_debx), then presses calculate; the caller follows with next().
	 */
	private static DkHkssActivity fill(DkHkssActivity form, String fund, String commercial, String months, String fundRate,
			String commercialRate, boolean equalPrincipal) {
		type(form, R.id.et_gjjdk, fund);
		type(form, R.id.et_sydk, commercial);
		type(form, R.id.et_dkqx, months);
		type(form, R.id.et_gjjll, fundRate);
		type(form, R.id.et_syll, commercialRate);
		click(form, equalPrincipal ? R.id.rb_debj : R.id.rb_debx);
		click(form, R.id.btn_ss);
		return form;
	}

	@Test
	public void equalInstalmentsResultPlanAndCommercialComparison() {
		DkHkssActivity form = next(fromHome(R.id.dkhkss), DkHkssActivity.class);
		HkssresultActivity result = next(fill(form, "300000", "0", "240", "3.25", "4.9", false), HkssresultActivity.class);
		double m = instalment(300000, 240, 3.25);
		// The result text fills in after the screen starts, so the test waits for it before
		// comparing.
		waitFor(() -> text(result, R.id.tv_gdyhke).length() > 0);
		assertEquals(yuan(m), text(result, R.id.tv_gdyhke));
		// Total interest is 240 payments less the 300000 principal, compared as numbers within
		// 0.05.
		assertEquals(yuan(m * 240 - 300000), text(result, R.id.tv_gdyhlxze), 0.05);
		// With a commercial amount of 0, layout_sdresult stays hidden.
		assertEquals(android.view.View.GONE, result.findViewById(R.id.layout_sdresult).getVisibility());

		click(result, R.id.btn_dkss_hkjh);
		HksshkjhActivity plan = next(result, HksshkjhActivity.class);
		ListView list = find(plan, R.id.lv_hkjh_list);
		// 241 rows: row 0 comes before the periods, so period k sits at row k and period 240 at
		// row 240.
		waitForItems(list, 241);
		android.view.View first = row(list, 1);
		assertEquals("1", text(first, R.id.qs));
		// First-month interest is the whole principal at the monthly rate: 300000 × 3.25 / 1200 =
		// 812.50.
		assertEquals(yuan(300000 * 3.25 / 1200), text(first, R.id.yhlx));
		assertEquals("0.00", text(row(list, 240), R.id.dkye));

		click(result, R.id.btn_dkss_ysdbj);
		HksssdbjActivity compare = next(result, HksssdbjActivity.class);
		waitFor(() -> text(compare, R.id.tv_yhke_sydk).length() > 0);
		double commercial = instalment(300000, 240, 4.9);
		assertEquals(yuan(commercial), text(compare, R.id.tv_yhke_sydk));
		// Each instalment is rounded to cents on its own, so their difference may be a cent off;
		// 0.011 allows that.
		assertEquals(yuan(commercial - m), text(compare, R.id.tv_yhke_ce), 0.011);
	}

	/**
	 * Declaring any assertEquals here hides every statically imported assertEquals, so the Object
	 * overload below is needed for the other calls; this one parses both strings as doubles.
	 */
	private static void assertEquals(String expected, String actual, double tolerance) {
		org.junit.Assert.assertEquals(Double.parseDouble(expected), Double.parseDouble(actual), tolerance);
	}

	private static void assertEquals(Object expected, Object actual) {
		org.junit.Assert.assertEquals(expected, actual);
	}

	@Test
	public void equalPrincipalWithCommercialLoan() {
		DkHkssActivity form = next(fromHome(R.id.dkhkss), DkHkssActivity.class);
		HkssresultActivity result = next(fill(form, "200000", "100000", "120", "2.75", "4.9", true), HkssresultActivity.class);
		waitFor(() -> text(result, R.id.tv_sdhkze).length() > 0);
		// equal principal: first month = P/n + P*r, interest total = P*r*(n+1)/2
		assertEquals(yuan(200000 / 120.0 + 200000 * 2.75 / 1200), text(result, R.id.tv_gdyhke));
		// Interest total is 458.33 (200000 × 2.75 / 1200) × 121 / 2 = 27729.17; the first-month
		// check above comes to 1666.67 + 458.33 = 2125.00.
		assertEquals(yuan(200000 * 2.75 / 1200 * 121 / 2), text(result, R.id.tv_gdyhlxze), 0.011);
		// Commercial part: the 100000 principal plus 408.33 × 121 / 2 = 24704.17 interest, so
		// 124704.17.
		assertEquals(yuan(100000 + 100000 * 4.9 / 1200 * 121 / 2), text(result, R.id.tv_sdhkze), 0.011);
	}

	@Test
	public void emptyFieldIsRefused() {
		DkHkssActivity form = start(DkHkssActivity.class);
		type(form, R.id.et_gjjdk, "300000");
		click(form, R.id.btn_ss);
		// The fund amount is filled and the commercial one is empty, so the prompt names the
		// commercial amount.
		assertEquals("请输入商业贷款金额(元)", toast());
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void newRepaymentPlanListsEveryMonth() {
		NewDkHkssActivity form = next(fromHome(R.id.dkedss), NewDkHkssActivity.class);
		type(form, R.id.et_dkje, "120000");
		type(form, R.id.et_dkqx, "12");
		type(form, R.id.et_dkll, "3.1");
		click(form, R.id.btn_ss);
		ListView list = find(form, R.id.lv_newhkjh);
		waitForItems(list, 12);
		// The form's own list shows the 12 months; row 0 holds the first month's payment.
		assertEquals(yuan(instalment(120000, 12, 3.1)), text(row(list, 0), R.id.transamt_info));
		click(form, R.id.btn_hkjh);
		HkssListActivity plan = next(form, HkssListActivity.class);
		ListView planList = find(plan, R.id.lv_hkjh_list);
		// The plan list puts period 1 at row 1, so row 12 is the last: period 12 with a zero
		// balance.
		assertEquals("12", text(row(planList, 12), R.id.qs));
		assertEquals("0.00", text(row(planList, 12), R.id.dkye));
	}

	private static void confirmDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The confirm dialog uses its own layout, so its yes button is found by id rather than
		// through getButton.
		dialog.findViewById(R.id.yes).performClick();
	}

	@Test
	public void earlyRepaymentGivesNewPlanOrRefusesTooMuch() {
		Activity main = fromHome(R.id.tqgjjhkd);
		// This entry shows a confirm dialog first; the form opens only after it is accepted.
		confirmDialog();
		TqgjjHkActivity form = next(main, TqgjjHkActivity.class);
		type(form, R.id.et_dkye, "100000");
		type(form, R.id.et_tqje, "120000");
		type(form, R.id.et_syqs, "60");
		type(form, R.id.et_dkll, "3.25");
		// 120000 is above the 100000 balance, so the form refuses with a toast instead of opening
		// a plan.
		assertTrue(clickForToast(form, R.id.btn_ss).startsWith("提前还款金额"));

		type(form, R.id.et_tqje, "20000");
		click(form, R.id.btn_ss);
		// The plan opens only after the submit completes, so the test waits for the started
		// intent.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		TqhksshkjhActivity plan = next(form, TqhksshkjhActivity.class);
		ListView list = find(plan, R.id.lv_hkjh_list);
		// After 20000 is repaid early, the remaining 80000 over the 60 periods left sets the new
		// payment.
		assertEquals(yuan(instalment(80000, 60, 3.25)), text(row(list, 1), R.id.yhke));
	}

	@Test
	public void withdrawalIsRefusedAboveBalanceAndRecordedBelow() {
		Activity main = fromHome(R.id.txxhtq);
		confirmDialog();
		TxtqActivity txtq = next(main, TxtqActivity.class);
		waitFor(() -> text(txtq, R.id.tv_balance).length() > 0);
		assertEquals("52300.50", text(txtq, R.id.tv_balance));
		type(txtq, R.id.et_amount, "60000");
		assertEquals("提取金额不能大于账户余额52300.50元", clickForToast(txtq, R.id.btn_submit));
		type(txtq, R.id.et_amount, "300");
		click(txtq, R.id.btn_submit);
		// Withdrawing 300 lowers the 52300.50 balance to 52000.50.
		waitFor(() -> text(txtq, R.id.tv_balance).equals("52000.50"));

		click(main, R.id.gftq);
		confirmDialog();
		GftqActivity gftq = next(main, GftqActivity.class);
		// The house-purchase form reads the same account and shows the lowered balance.
		waitFor(() -> text(gftq, R.id.tv_balance).equals("52000.50"));
		assertEquals("购房提取", text(gftq, R.id.header_title));
	}
}
