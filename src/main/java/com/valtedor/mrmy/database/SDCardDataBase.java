/*
 * Makes the bundled raw database usable as a file. openDatabase builds a path under the system
 * data directory and creates that folder if needed. On the first run it streams the raw resource
 * into a .tmp file, then renames it to the final name. Later calls find the file and only open it.
 * Any exception is logged and makes the result null, so callers must check it. closeDatabase
 * closes the handle from the last successful open.
 */
package com.valtedor.mrmy.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.valtedor.mrmy.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 将raw资源中的数据库文件复制到应用数据目录并打开。
 * 本类主要使用方法为openDatabase和closeDatabase
 */

public class SDCardDataBase {

	// 数据库文件，存放在资源raw目录下
	private final String DATABASE_FILENAME = "mingyan";
	// 数据库文件最终导入目录/data/data/包名
	private final String DATABASE_PATH = Environment.getDataDirectory()
			.getAbsolutePath() + "/data/com.valtedor.mrmy";

	private SQLiteDatabase database;
	private Context context;

	public SDCardDataBase(Context context) {

		this.context = context;

	}

	/**
	 * 复制（如需要）并打开数据库，失败时返回null
	 * 
	 * @return
	 */
	public SQLiteDatabase openDatabase() {

		try {
				// 获取数据库文件路径 /data/data/包名/数据库名
				String databaseFilename = DATABASE_PATH + "/"
						+ DATABASE_FILENAME;

				// 数据库目录不存在则创建
				File dir = new File(DATABASE_PATH);

				// mkdir creates only the last folder, so the parent directories must already
				// exist.
				if (!dir.exists()) {
					dir.mkdir();
				}

				// 数据库文件不存在时，拷贝所需文件到指定目录
				if (!(new File(databaseFilename)).exists()) {

					// 获取databse文件流
					InputStream is = context.getResources().openRawResource(
							R.raw.mingyan); // 将databsae写入
					FileOutputStream fos = new FileOutputStream(databaseFilename + ".tmp");
					byte[] buffer = new byte[3072];

					int count = 0;
					// read returns -1 at the end of the stream, so the loop copies chunks of up to
					// 3072 bytes until then.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
					fos.close();
					is.close();
					// 完整写入后才改名，中断的拷贝不会被当作数据库打开
					new File(databaseFilename + ".tmp").renameTo(new File(databaseFilename));
				}
				database = SQLiteDatabase.openOrCreateDatabase(databaseFilename,
						null);
				// 获取数据库对象

				return database;

		} catch (FileNotFoundException e) {
			Log.e("Database", "File not found");
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}

	public void closeDatabase() {
		this.database.close();
	}
}
