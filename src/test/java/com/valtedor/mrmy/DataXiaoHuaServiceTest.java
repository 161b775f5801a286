/*
 * Checks under Robolectric how DataXiaoHuaService reads the sayings data. Category 0 holds nine
 * sayings and category 9 holds none. getData takes a category alone, a category and one countType,
 * or a category and a countType range.
 */
package com.valtedor.mrmy;

import android.content.Context;

import com.valtedor.mrmy.database.DataXiaoHuaService;
import com.valtedor.mrmy.database.XiaoHua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataXiaoHuaServiceTest {

	private final Context app = RuntimeEnvironment.getApplication();

	// external storage stays unmounted here: the sayings are copied to internal storage
	@Test
	public void serviceReadsSayingsByCategoryAndCount() {
		DataXiaoHuaService service = new DataXiaoHuaService(app);
		assertEquals(9, service.getCountType(0));
		assertEquals(0, service.getCountType(9));
		assertEquals(9, service.getData(0).size());
		XiaoHua third = service.getData(0, 3).get(0);
		assertEquals(3, third.getCountType());
		assertEquals("锲而不舍，金石可镂。", third.getQuestion());
		assertEquals("荀子", third.getAnswer());
		// The range 2 to 4 includes both ends: it gives three rows, and the last has countType 4.
		// The range 11 to 12 lies past the nine rows, so it gives an empty list.
		ArrayList<XiaoHua> range = service.getData(0, 2, 4);
		assertEquals(3, range.size());
		assertEquals(4, range.get(2).getCountType());
		assertEquals(0, service.getData(0, 11, 12).size());
		assertEquals(9, service.countType(0));
		service.close();
	}
}
