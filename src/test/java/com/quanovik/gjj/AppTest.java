/*
 * Base class for the app's Robolectric tests. Each test gets a fresh FundServer on a free port,
 * serving files from stubs/server/data. The JVM's HTTP proxy properties route the app's plain HTTP
 * requests to that server, and stopServer closes it after the test. The helpers drive screens as a
 * user would: they start activities, follow the intents those activities fire, type, click and
 * pull. waitFor pumps the main looper until network replies arrive.
 */
package com.quanovik.gjj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.quanovik.gjj.ui.more.LoginThirdActivity;
import com.hxyd.hebgjj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.FundServer;

/** Starts the fund center's stand-in for each test and points the app's HTTP at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected FundServer server;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server pick a free port. A test that calls startServer again mid-test
		// gets a new port, and the proxy properties below follow it.
		server = new FundServer(0, new File("stubs/server/data"));
		// ApiRequest builds URLs with a fixed host, so it is this proxy setting that sends the
		// app's requests to the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (network answers arrive on it). */
	protected static void waitFor(BooleanSupplier condition) {
		// A 15-second wall-clock limit. On timeout the failure message carries the last toast,
		// which often holds the app's own error text.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
			}
			// Replies come back on Volley's background threads, so each pass runs the due
			// main-looper tasks and also sleeps in real time to let those threads finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// A final idle runs whatever was left queued when the condition became true, such as
		// adapter updates posted after a reply.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> c, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(c, intent);
		// setup() takes the activity through create, start, resume and visible, so its views and
		// first requests exist on return.
		return controller.setup().get();
	}

	protected static <T extends Activity> T start(Class<T> c) {
		return start(c, new Intent());
	}

	/** The activity that the given one started last, created and shown. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		// getNextStartedActivity removes the intent it returns, so a later call sees only starts
		// made after it; if nothing was started, the next line throws a NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		// Starting with the captured intent keeps its extras for the new activity.
		return start(expected, intent);
	}

	@SuppressWarnings("unchecked")
	protected static <V extends View> V find(Activity a, int id) {
		return (V) a.findViewById(id);
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Clicks and waits for the toast that answers the click. */
	protected static String clickForToast(Activity a, int id) {
		return clickForToast(a, a.findViewById(id));
	}

	protected static String clickForToast(Activity a, View view) {
		// Resets first, so a toast from an earlier step cannot satisfy the wait.
		ShadowToast.reset();
		view.performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return toast();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Logs in through the log-in screen, as a user would. */
	protected void login(String account, String password) {
		LoginThirdActivity login = start(LoginThirdActivity.class);
		type(login, R.id.et_account, account);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
		// Waits for the log-in screen to finish after the click; if it stays open, waitFor times
		// out and reports the last toast.
		waitFor(() -> login.isFinishing());
	}

	protected static void waitForItems(AdapterView<?> list, int count) {
		// count is a minimum, and the adapter may still be null when the wait starts.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
	}

	/** The info text of the index-th title/info line of a list row built from item_zhmxcxsub_list. */
	protected static String info(View row, int index) {
		View line = ((android.view.ViewGroup) row.findViewById(R.id.layout_zhmxcx)).getChildAt(index);
		return ((android.widget.TextView) line.findViewById(R.id.info)).getText().toString();
	}

	/** A finger pull over the view: down at fromY, a move, up at toY. */
	protected static void pull(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		// x stays at 50, and the move and up events come 50 and 100 ms after down. A toY smaller
		// than fromY moves the finger upwards.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	protected static View row(AdapterView<?> list, int position) {
		ListAdapter adapter = (ListAdapter) list.getAdapter();
		// Builds a fresh view from the adapter with no view to reuse; it is not the row shown on
		// screen.
		return adapter.getView(position, null, list);
	}
}
