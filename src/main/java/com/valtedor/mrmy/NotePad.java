/*
 * Names the content provider authority and the notes Uri that callers hand to the content resolver
 * to reach NotePadProvider.
 */
package com.valtedor.mrmy;

import android.net.Uri;

/**
 * Where the notes of NotePadProvider live; the licence notes are among them.
 */
public final class NotePad {

	public static final String AUTHORITY = "com.valtedor.mrmy.NotePad";

	public static final class Notes {
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/notes");
	}
}
