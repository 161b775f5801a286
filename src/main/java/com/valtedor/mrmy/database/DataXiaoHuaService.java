/*
 * Runs read-only queries against the xiaohua table of the database that SDCardDataBase copies out
 * of the raw resource and opens in the constructor. Each query binds its integer filters as string
 * arguments, walks the cursor and closes it before returning. Callers get plain counts or lists of
 * XiaoHua. All methods share one database handle until close releases it. If opening failed, the
 * handle is null, so every query needs a successful open.
 */
package com.valtedor.mrmy.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * Reads xiaohua rows from db, the file copied from raw.
 */
public class DataXiaoHuaService {

	private DataBaseOpenHelper dbOpenHelper;
	private Context context;
	private SQLiteDatabase db;

	public DataXiaoHuaService(Context context) {

		this.context = context;
		dbOpenHelper = new DataBaseOpenHelper(context);
		SDCardDataBase sdCardDataBase = new SDCardDataBase(context);
		// 打开从raw资源复制出的数据库文件
		db = sdCardDataBase.openDatabase();

	}

	/**
	 * 关闭
	 */
	public void close() {

		// The null check covers a failed open, where openDatabase returned null.
		if (db != null) {
			db.close();
		}
	}

	/**
	 * 对总数计数
	 * 
	 * @return
	 */
	public int countType(int type) {

		int count = 0;

		// count(*) always yields exactly one row, so a single moveToNext reads it. A type with no
		// rows gives 0.
		Cursor cursor = db.rawQuery("select count(*) from xiaohua where type=?",
				new String[] { String.valueOf(type) });

		if (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		return count;
	}

	/**
	 * 针对分类计数
	 * 
	 * @return
	 */
	public int getCountType(int type) {

		int count = 0;
		// Counts by stepping through every matching row instead of asking SQL for a count, so it
		// returns the same number as countType(type). For example, 3 matching rows give 3 loop
		// passes and a count of 3.
		Cursor cursor = db.rawQuery("select * from xiaohua where type=?",
				new String[] { String.valueOf(type) });

		while (cursor.moveToNext()) {
			count++;
		}
		cursor.close();
		return count;

	}

	/**
	 * 分类获得所有数据
	 * 
	 * @param type
	 * @return
	 */
	public ArrayList<XiaoHua> getData(int type) {

		ArrayList<XiaoHua> array = new ArrayList<XiaoHua>();

		Cursor cursor = db.rawQuery("select * from xiaohua where type=? ",
				new String[] { String.valueOf(type) });

		while (cursor.moveToNext()) {
			// Uses the three-argument constructor, so each XiaoHua carries countType, question and
			// answer, while id and type stay 0.
			XiaoHua xiaohua = new XiaoHua(cursor.getInt(cursor
					.getColumnIndex("countType")), cursor.getString(cursor
					.getColumnIndex("question")), cursor.getString(cursor
					.getColumnIndex("answer")));
			array.add(xiaohua);
		}
		cursor.close();
		return array;
	}

	/**
	 * 根据类型和计数，获得数据
	 * 
	 * @param type
	 * @param countType
	 * @return
	 */
	public ArrayList<XiaoHua> getData(int type, int countType) {

		ArrayList<XiaoHua> array = new ArrayList<XiaoHua>();

		// Both filters must match. A pair that matches nothing gives an empty list, never null.
		Cursor cursor = db.rawQuery(
				"select * from xiaohua where type=? and countType=? ",
				new String[] { String.valueOf(type), String.valueOf(countType) });

		while (cursor.moveToNext()) {

			XiaoHua xiaohua = new XiaoHua(cursor.getInt(cursor
					.getColumnIndex("countType")), cursor.getString(cursor
					.getColumnIndex("question")), cursor.getString(cursor
					.getColumnIndex("answer")));

			array.add(xiaohua);
		}
		cursor.close();

		return array;
	}

	/**
	 * 根据类型和计数范围，获得数据
	 * 
	 * @param type
	 * @param countType1
	 * @param countType2
	 * @return
	 */
	public ArrayList<XiaoHua> getData(int type, int countType1, int countType2) {

		ArrayList<XiaoHua> array = new ArrayList<XiaoHua>();

		// The range is inclusive at both ends. countType1=2 and countType2=4 return rows with
		// countType 2, 3 or 4. If countType1 is greater than countType2, the list is empty.
		Cursor cursor = db
				.rawQuery(
						"select * from xiaohua where type=? and countType>=? and countType<=?",
						new String[] { String.valueOf(type),
								String.valueOf(countType1),
								String.valueOf(countType2) });

		while (cursor.moveToNext()) {

			XiaoHua xiaohua = new XiaoHua(cursor.getInt(cursor
					.getColumnIndex("countType")), cursor.getString(cursor
					.getColumnIndex("question")), cursor.getString(cursor
					.getColumnIndex("answer")));

			array.add(xiaohua);
		}
		cursor.close();

		return array;
	}
}
