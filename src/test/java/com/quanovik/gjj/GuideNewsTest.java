/*
 * Walks the guide, building-search and news screens against the server's data. The guide test
 * follows one section through two list levels to its text, and also opens a section that leads
 * straight to its detail. The building test searches, opens each result and checks its call
 * button, dial intent and map address. The news tests load the next page with a pull-up, reload
 * with a pull-down and recover from a failed first load. The last test checks that a home screen
 * destroyed during a request shows nothing afterwards.
 */
package com.quanovik.gjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanovik.gjj.ui.dk.LpcxActivity;
import com.quanovik.gjj.ui.dk.LpcxListActivity;
import com.quanovik.gjj.ui.dk.LpcxcontentActivity;
import com.quanovik.gjj.ui.gjj.DkYwznActivity;
import com.quanovik.gjj.ui.gjj.YwznActivity;
import com.quanovik.gjj.ui.gjj.YwznDetailActivity;
import com.quanovik.gjj.ui.more.ZxdtActivity;
import com.quanovik.gjj.ui.wdcx.MapActivity_1;
import com.quanovik.gjj.ui.xwdt.ContentDetailsActicity;
import com.quanovik.gjj.ui.xwdt.XwzxActivity;
import com.hxyd.hebgjj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GuideNewsTest extends AppTest {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String title(ListView list, int position) {
		// Builds the row view itself and reads its title text.
		return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void guideOpensDeeperLevelsAndContent() {
		MainoneActivity main = start(MainoneActivity.class);
		click(main, R.id.bszn);
		DkYwznActivity guide = next(main, DkYwznActivity.class);
		ListView sections = find(guide, R.id.lv_ywzn_list);
		// Nine rows: row 3 has a title marked with "●" and row 4 the plain title that follows it.
		waitForItems(sections, 9);
		assertEquals("●  公积金提取", title(sections, 3));
		assertEquals("购房提取", title(sections, 4));

		// Row 8 has deeper levels, so it opens another YwznActivity instead of the detail screen.
		shadowOf(sections).performItemClick(8);
		YwznActivity level2 = next(guide, YwznActivity.class);
		ListView list = find(level2, R.id.lv_ywzn_list);
		waitForItems(list, 2);
		// The first entry of this level leads to one more YwznActivity, whose single row opens the
		// detail.
		shadowOf(list).performItemClick(0);
		YwznActivity level3 = next(level2, YwznActivity.class);
		ListView deeper = find(level3, R.id.lv_ywzn_list);
		waitForItems(deeper, 1);
		assertEquals("所需材料", title(deeper, 0));
		shadowOf(deeper).performItemClick(0);
		YwznDetailActivity detail = next(level3, YwznDetailActivity.class);
		assertEquals("身份证、婚姻证明、收入证明、购房合同。", text(detail, R.id.tv_content).trim());

		// next() removed the earlier intents, so the intent read next is the one from this click;
		// row 1 opens its detail straight away.
		shadowOf(sections).performItemClick(1);
		YwznDetailActivity direct = next(guide, YwznDetailActivity.class);
		assertEquals("单位开户", text(direct, R.id.tv_title));
	}

	@Test
	public void buildingSearchListsAndShowsDetailsPhoneAndMap() {
		MainoneActivity main = start(MainoneActivity.class);
		click(main, R.id.hzlpcx);
		LpcxActivity form = next(main, LpcxActivity.class);
		type(form, R.id.et_keyword, "恒远");
		click(form, R.id.btn_search);
		// The result list starts only after the search reply arrives, so the test waits for the
		// intent; peek leaves it in place for next() to take.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		LpcxListActivity list = next(form, LpcxListActivity.class);
		ListView lpcx = find(list, R.id.lpcxlist);
		// The keyword matches exactly two buildings in the server's data.
		assertEquals(2, lpcx.getAdapter().getCount());

		shadowOf(lpcx).performItemClick(0);
		LpcxcontentActivity first = next(list, LpcxcontentActivity.class);
		assertEquals("恒远·江畔花园", text(first, R.id.info2));
		assertEquals(View.VISIBLE, first.findViewById(R.id.lp_tel).getVisibility());
		click(first, R.id.lp_tel);
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the call dialog starts the dial intent that is checked next.
		call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
		Intent dial = shadowOf(first).getNextStartedActivity();
		assertEquals("tel:0451-86660001", dial.getDataString());
		click(first, R.id.lp_map);
		assertEquals("道里区安心街18号", text(next(first, MapActivity_1.class), R.id.tv_map_address));

		shadowOf(lpcx).performItemClick(1);
		LpcxcontentActivity second = next(list, LpcxcontentActivity.class);
		assertEquals("恒远·松北新城", text(second, R.id.info2));
		// The second building has no phone, so its call button is hidden.
		assertEquals(View.GONE, second.findViewById(R.id.lp_tel).getVisibility());
	}

	/** Scrolls to the last row, then pulls up: loads the next page. */
	private static void pullUp(PullToRefreshListView ptr) {
		ListView list = ptr.getRefreshableView();
		waitFor(() -> {
			// Each pass scrolls 200 px and lets waitFor run the looper, until the last row is on
			// screen; a pull-up only asks for the next page from there.
			list.scrollListBy(200);
			return list.getLastVisiblePosition() == list.getCount() - 1;
		});
		// The finger moves up, from 300 to 100.
		pull(ptr, 300, 100);
	}

	@Test
	public void newsClassificationPagesAndOpensAnItem() {
		XwzxActivity xwzx = start(XwzxActivity.class);
		click(xwzx, R.id.geren_zzdt);
		ZxdtActivity zxdt = next(xwzx, ZxdtActivity.class);
		PullToRefreshListView ptr = find(zxdt, R.id.lv_xwdt);
		ListView list = ptr.getRefreshableView();
		// The first page gives 12 rows, and the second page adds 2 more, giving 14.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
		pullUp(ptr);
		waitFor(() -> list.getAdapter().getCount() == 14);

		shadowOf(list).performItemClick(1);
		ContentDetailsActicity item = next(zxdt, ContentDetailsActicity.class);
		// The detail text arrives by its own request, so the test waits for it before checking.
		waitFor(() -> text(item, R.id.tv_content).length() > 0);
		assertEquals("中心动态第1期", text(item, R.id.tv_title));
		assertTrue(text(item, R.id.tv_content).contains("中心动态第1期正文"));
	}

	private static PullToRefreshListView page(MainoneActivity main, int position) {
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>". A
		// page is created only after the pager moves to it, so the test waits until the tag
		// resolves.
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + position) != null);
		return (PullToRefreshListView) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + position).getView().findViewById(R.id.lv_xwdt);
	}

	@Test
	public void homeNewsPagesPageAndRefreshWithoutRepeating() {
		MainoneActivity main = start(MainoneActivity.class);
		ViewPager pager = find(main, R.id.vp_main);
		pager.setCurrentItem(1);
		PullToRefreshListView xwdt = page(main, 1);
		ListView xwdtList = xwdt.getRefreshableView();
		waitFor(() -> xwdtList.getAdapter() != null && xwdtList.getAdapter().getCount() == 12);
		pullUp(xwdt);
		waitFor(() -> xwdtList.getAdapter().getCount() == 14);

		pager.setCurrentItem(2);
		PullToRefreshListView tzgg = page(main, 2);
		ListView tzggList = tzgg.getRefreshableView();
		waitFor(() -> tzggList.getAdapter() != null && tzggList.getAdapter().getCount() == 12);
		// Row 1 of the notices page holds its first notice.
		assertEquals("通知公告第1期", ((TextView) tzggList.getAdapter().getView(1, null, tzggList).findViewById(R.id.title)).getText().toString());
		pullUp(tzgg);
		waitFor(() -> tzggList.getAdapter().getCount() == 14);
		// the short second page was the last: the footer no longer offers more
		assertEquals("", ((TextView) tzggList.getAdapter().getView(13, null, tzggList)).getText().toString());
		// Kept so the test can see the refresh install a new adapter instead of updating this one.
		android.widget.ListAdapter firstLoad = tzggList.getAdapter();
		// A downward pull, from 100 to 400, reloads from the first page.
		pull(tzgg, 100, 400);
		waitFor(() -> tzggList.getAdapter() != firstLoad);
		// After the refresh only the first page's 12 rows remain, so the second page loaded
		// earlier does not appear twice.
		assertEquals(12, tzggList.getAdapter().getCount());
	}

	@Test
	public void aNewsPageWhoseFirstLoadFailedLoadsOnAPullDown() throws Exception {
		MainoneActivity main = start(MainoneActivity.class);
		ViewPager pager = find(main, R.id.vp_main);
		// Positions 1 and 2, the news page and the notices page, each get the same check.
		for (int position = 1; position <= 2; position++) {
			// With the server stopped, the page's first load fails and shows a toast.
			server.stop();
			ShadowToast.reset();
			pager.setCurrentItem(position);
			PullToRefreshListView news = page(main, position);
			waitFor(() -> toast() != null);
			// Starts a new server, which gets a new port and repoints the proxy for the requests
			// that follow.
			startServer();
			// nothing was loaded, so a pull-up has no next page to ask for
			pullUp(news);
			// Runs whatever the pull-up queued before the pull-down starts.
			shadowOf(Looper.getMainLooper()).idle();
			pull(news, 100, 400);
			ListView list = news.getRefreshableView();
			// After a failed first load, a pull-down still fetches the first 12 rows.
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
		}
	}

	@Test
	public void leavingTheHomeWhileNoticesLoadShowsNothingAfterwards() {
		server.stop();
		// The server is already stopped, so the notices request started by moving to page 2 can
		// only fail.
		ActivityController<MainoneActivity> home = Robolectric.buildActivity(MainoneActivity.class).setup();
		((ViewPager) home.get().findViewById(R.id.vp_main)).setCurrentItem(2);
		// The activity is destroyed before that failure comes back.
		home.pause().stop().destroy();
		ShadowToast.reset();
		long end = System.currentTimeMillis() + 1000;
		// Used as a one-second timed pump of the main looper, giving the failed request time to
		// return.
		waitFor(() -> System.currentTimeMillis() > end);
		// The failure that arrives after destruction must not show up as a toast.
		assertNull(toast());
	}
}
