/*
 * Launches MainActivity as a new device would and prints what it shows to standard output. If a
 * dialog is showing, it prints the dialog's title and message. Otherwise it prints the nine
 * category labels on one line and then each row of the list. It asserts nothing, so it passes
 * whatever the screen holds.
 */
package com.valtedor.mrmy;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: starts the app as a new device would and prints what shows. Run it with
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A showing dialog means the licence check stopped the launch before the main screen. The
		// list is then never built, so printing ends here.
		if (dialog != null && dialog.isShowing()) {
			System.out.println(shadowOf(dialog).getTitle());
			System.out.println(shadowOf(dialog).getMessage());
			return;
		}
		// The ids are listed from bn0 to bn8, so the labels print in category order.
		int[] buttons = { R.id.bn0, R.id.bn1, R.id.bn2, R.id.bn3, R.id.bn4, R.id.bn5, R.id.bn6, R.id.bn7, R.id.bn8 };
		for (int id : buttons) {
			System.out.print(((Button) activity.findViewById(id)).getText() + " ");
		}
		System.out.println();
		ListAdapter rows = ((ListView) activity.findViewById(R.id.showall)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// Each row is printed through its own toString.
			System.out.println(rows.getItem(i));
		}
	}
}
