/*
 * Sets up the SQLite helper for a database named "mingyan" at version 1. The first time Android
 * creates that database, onCreate builds the xiaohua table with id, question, answer, type and
 * countType columns.
 */
package com.valtedor.mrmy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseOpenHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "mingyan";
	public static final int DB_VERSION = 1;
	private Context context;

	public DataBaseOpenHelper(Context context) {

		// A null cursor factory makes SQLite use its default cursor for queries.
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// 创建xiaohua表
		String CREATE_XIAOHUA = "CREATE TABLE xiaohua (id integer primary key autoincrement, question text, answer text, type integer, countType integer)";
		// 执行创建表
		db.execSQL(CREATE_XIAOHUA);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void onOpen(SQLiteDatabase db) {

		super.onOpen(db);
	}
}
