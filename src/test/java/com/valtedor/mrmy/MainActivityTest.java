/*
 * Drives MainActivity under Robolectric through its licence check and its paged list of sayings.
 * Helpers seed the notes provider with a device note and, optionally, a permission note titled 权限.
 * The device note's title is the device id encrypted with SimpleCrypto, and the permission note's
 * encrypted text limits what opens. launch then builds the activity. The tests read list1, the
 * yellow category button, dialogs and toasts. A launch without the device note stops at the setup
 * dialog.
 */
package com.valtedor.mrmy;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final long HOUR = 60 * 60 * 1000L;
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * The provider fills in created, but modified is always passed here, so a test can date a note
	 * in the past.
	 */
	private void note(String title, String note, long modified) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("note", note);
		values.put("modified", modified);
		app.getContentResolver().insert(NotePad.Notes.CONTENT_URI, values);
	}

	/**
	 * Builds an activity without creating it, only to call getUUID. The id is then encrypted with
	 * the same seed the licence notes use, which gives the title the launch looks for.
	 */
	private String deviceTitle() throws Exception {
		return SimpleCrypto.encrypt("mb", Robolectric.buildActivity(MainActivity.class).get().getUUID(app));
	}

	/**
	 * Any earlier 权限 note is deleted first, so only one is ever present. The new note is stamped
	 * one hour ago, now minus 3,600,000 ms. A one-hour trial has therefore used up its hour by
	 * launch time, while a three-day trial has not.
	 */
	private void permission(String text) throws Exception {
		app.getContentResolver().delete(NotePad.Notes.CONTENT_URI, "title=?", new String[] { "权限" });
		note("权限", SimpleCrypto.encrypt("mb", text), System.currentTimeMillis() - HOUR);
	}

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Seeds the device note with text 1 and launches. With no permission note, this is enough to
	 * open the main screen.
	 */
	private MainActivity licensed() throws Exception {
		note(deviceTitle(), "1", System.currentTimeMillis());
		return launch();
	}

	private boolean dialogShown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing();
	}

	// list1 is made only once the licence check lets the main screen open
	private boolean opened(MainActivity activity) {
		return activity.list1 != null;
	}

	/**
	 * Turns the current page into the countType of each row, for example [1, 2, 3, 4], so pages
	 * can be compared as strings.
	 */
	private String page(MainActivity activity) {
		List<Object> counts = new ArrayList<Object>();
		for (Map<String, Object> row : activity.list1) {
			counts.add(row.get("countType"));
		}
		return counts.toString();
	}

	/**
	 * Calls onKeyUp directly without key dispatch, so only the activity's own key handling is
	 * exercised.
	 */
	private void key(MainActivity activity, int code) {
		activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/**
	 * Casts the background to ColorDrawable; a view with any other background throws here instead
	 * of reading false.
	 */
	private boolean highlighted(MainActivity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor() == Color.YELLOW;
	}

	@Test
	public void launcherStartsMainActivityWhichAsksForSetupWithoutDeviceNote() {
		Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher intent has to resolve to MainActivity. With no device note stored, the
		// latest dialog holds the setup title and message from string resources.
		assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
		Robolectric.buildActivity(MainActivity.class, start).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.setup_title), shadowOf(dialog).getTitle());
		assertEquals(app.getString(R.string.setup_Msg), shadowOf(dialog).getMessage());
	}

	@Test
	public void deviceNoteOpensCategoryZerosFirstPage() throws Exception {
		MainActivity activity = licensed();
		assertTrue(opened(activity));
		// With the default layout a page holds four sayings, so category 0 opens on countTypes 1
		// to 4 with bn0 yellow.
		assertEquals("[1, 2, 3, 4]", page(activity));
		ListView list = activity.findViewById(R.id.showall);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("有志者事竟成。", ((TextView) row.findViewById(R.id.question)).getText().toString());
		assertEquals("范晔", ((TextView) row.findViewById(R.id.answer)).getText().toString());
		assertTrue(highlighted(activity, R.id.bn0));
		assertFalse(highlighted(activity, R.id.bn1));
		assertEquals("诚信", ((Button) activity.findViewById(R.id.bn8)).getText().toString());
	}

	@Test
	public void categoryPermissionNeedsStudy() throws Exception {
		note(deviceTitle(), "1", System.currentTimeMillis());
		// Permission text 类别 alone keeps the main screen shut and shows a dialog. Adding 学习 lets
		// it open.
		permission("类别");
		assertFalse(opened(launch()));
		assertTrue(dialogShown());
		permission("类别学习");
		assertTrue(opened(launch()));
	}

	@Test
	public void trialOpensInsideItsWindowAndExpiredTrialDeletesDeviceNote() throws Exception {
		String title = deviceTitle();
		note(title, "1", System.currentTimeMillis());
		permission("试用3天");
		// With the note stamped an hour ago, 试用3天 still opens. 试用1小时 stops at a dialog and deletes
		// the device note, which the query by its title confirms.
		assertTrue(opened(launch()));
		permission("试用1小时");
		assertFalse(opened(launch()));
		assertTrue(dialogShown());
		Cursor left = app.getContentResolver().query(NotePad.Notes.CONTENT_URI, null, "title=?", new String[] { title }, null);
		assertEquals(0, left.getCount());
		left.close();
	}

	@Test
	public void screenSizeNotesPickTheWideLayout() throws Exception {
		// Size notes stamped at time 0 still set the screen fields. At 1280 by 960 a page holds
		// six sayings instead of four.
		note("屏幕宽度", "1280", 0);
		note("屏幕高度", "960", 0);
		MainActivity activity = licensed();
		assertEquals(1280, activity.screen_width);
		assertEquals(960, activity.screen_height);
		assertEquals("[1, 2, 3, 4, 5, 6]", page(activity));
	}

	@Test
	public void categoryButtonListsItsFirstPage() throws Exception {
		MainActivity activity = licensed();
		// bn3 reloads the list from category 3 at its first page and moves the highlight from bn0
		// to bn3.
		activity.findViewById(R.id.bn3).performClick();
		assertEquals("一寸光阴一寸金，寸金难买寸光阴。", activity.list1.get(0).get("question"));
		assertEquals("[1, 2, 3, 4]", page(activity));
		assertTrue(highlighted(activity, R.id.bn3));
		assertFalse(highlighted(activity, R.id.bn0));
	}

	@Test
	public void pageButtonsPageThroughACategory() throws Exception {
		MainActivity activity = licensed();
		// Nine sayings at four per page give the pages 1–4, 5–8 and 9. Previous on the first page
		// and next on the last only show a toast and keep the page.
		activity.findViewById(R.id.previous).performClick();
		assertEquals("现在已经是第一页了！", ShadowToast.getTextOfLatestToast());
		assertEquals("[1, 2, 3, 4]", page(activity));
		activity.findViewById(R.id.next).performClick();
		assertEquals("[5, 6, 7, 8]", page(activity));
		activity.findViewById(R.id.next).performClick();
		assertEquals("[9]", page(activity));
		activity.findViewById(R.id.next).performClick();
		assertEquals("现在已经是最后一页了！", ShadowToast.getTextOfLatestToast());
		assertEquals("[9]", page(activity));
	}

	@Test
	public void previousAfterRepeatedNextAtTheEndGoesBackOnePage() throws Exception {
		MainActivity activity = licensed();
		// Two rights reach the last page, and the next two press past it. A single left then lands
		// on 5–8, so presses past the end do not build up.
		for (int i = 0; i < 4; i++) {
			key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals("[5, 6, 7, 8]", page(activity));
	}

	@Test
	public void dpadWrapsCategoriesAndPages() throws Exception {
		MainActivity activity = licensed();
		// Up from category 0 wraps to 8, and down from 8 wraps back to 0. Right and left move one
		// page within the category.
		key(activity, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(8, activity.type);
		assertTrue(highlighted(activity, R.id.bn8));
		key(activity, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(0, activity.type);
		key(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals("[5, 6, 7, 8]", page(activity));
		key(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals("[1, 2, 3, 4]", page(activity));
	}

	@Test
	public void handlerPagesForwardAndBack() throws Exception {
		MainActivity activity = licensed();
		// A message with what 0 and arg1 1 pages forward, and arg1 2 pages back. Idling the main
		// looper runs the handler before the check.
		Message.obtain(activity.myHandler, 0, 1, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[5, 6, 7, 8]", page(activity));
		Message.obtain(activity.myHandler, 0, 2, 0).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[1, 2, 3, 4]", page(activity));
	}

	@Test
	public void optionsMenuHasSettings() throws Exception {
		// The menu is inflated into a RoboMenu so the title of its settings item can be read.
		Menu menu = new RoboMenu(app);
		licensed().onCreateOptionsMenu(menu);
		assertEquals("设置", menu.findItem(R.id.menu_settings).getTitle().toString());
	}

	@Test
	public void cryptoIsDeterministicAndReversible() throws Exception {
		// Encryption must give the same result on each call, since notes are found by encrypted
		// title, and decrypt must give back the text.
		assertEquals(SimpleCrypto.encrypt("mb", "试用3天"), SimpleCrypto.encrypt("mb", "试用3天"));
		assertEquals("试用3天", SimpleCrypto.decrypt("mb", SimpleCrypto.encrypt("mb", "试用3天")));
	}
}
