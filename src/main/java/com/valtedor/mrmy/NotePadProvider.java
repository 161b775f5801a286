/*
 * Keeps notes in one SQLite table and passes each query, insert, update and delete straight to it.
 * All four ignore the Uri argument, so every call works on the whole table and only the selection
 * picks rows. The helper is built in onCreate, and the database file is opened on first use.
 */
package com.valtedor.mrmy;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The notes table behind NotePad.Notes.CONTENT_URI: title, note, created and modified (epoch ms).
 */
public class NotePadProvider extends ContentProvider {

	// Shared by MainActivity's GetScreenSize, Get_Cursour and CheckNote.
	public static Cursor cur;

	private static final String TABLE = "notes";
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "note_pad.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, title TEXT, note TEXT, created INTEGER, modified INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd.valtedor.note";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Copying the values leaves the caller's object unchanged when the timestamps are added.
		ContentValues row = new ContentValues(values);
		Long now = Long.valueOf(System.currentTimeMillis());
		// Only missing timestamps are filled, and both use the same now value. A caller may pass
		// modified itself to place a note in the past.
		if (!row.containsKey("created")) {
			row.put("created", now);
		}
		if (!row.containsKey("modified")) {
			row.put("modified", now);
		}
		// SQLiteDatabase.insert returns -1 on failure, and that value would then be the last
		// segment of the returned Uri.
		long id = helper.getWritableDatabase().insert(TABLE, null, row);
		return Uri.withAppendedPath(NotePad.Notes.CONTENT_URI, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}
}
