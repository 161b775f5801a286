/*
 * Shows a landscape, full-screen reader that pages through the numbered records of nine categories
 * fetched from DataXiaoHuaService into a ListView. onCreate measures the screen and queries a
 * device note into the shared NotePadProvider.cur cursor. It builds the UI only if CheckNote
 * accepts that note and the decrypted permission note; otherwise a dialog ends the process.
 * Category buttons, D-pad keys and page buttons all drive the same state: type, count, num,
 * typeCount, the page-start list and the row list list1. Each page takes records until their
 * estimated row count would pass showrow, then is deduplicated and handed to a new MyAdapter.
 */
package com.valtedor.mrmy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valtedor.mrmy.database.DataXiaoHuaService;
import com.valtedor.mrmy.database.XiaoHua;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MainActivity extends Activity {
	
	private RelativeLayout left_layout;
	private ListView showall;
	private RelativeLayout right_layout;
	private LinearLayout linear;
	
	private Button bn0;
	private Button bn1;
	private Button bn2;
	private Button bn3;
	private Button bn4;
	private Button bn5;
	private Button bn6;
	private Button bn7;
	private Button bn8;
	private TextView show;
	private ImageButton exit;
	private ImageButton next;
	private ImageButton previous;
	private ScrollView scr;
	
	/**
	 * Row maps bound to the ListView; emptied and refilled for every page.
	 */
	ArrayList<Map<String, Object>> list1;
	DataXiaoHuaService dataService;
	/**
	 * Record number each visited page starts at, indexed by num, so earlier pages can be rebuilt
	 * exactly as first shown.
	 */
	private List<Integer> list;
	/**
	 * Lets onCreate select category 0 once.
	 */
	private boolean first = true;
	/**
	 * Cleared while previousYe or nextYe builds a page; the page-button listeners only page when
	 * it is true.
	 */
	public boolean pn = true;
	/**
	 * The handler is bound to the looper of the thread that constructs the activity.
	 */
	Looper looper = Looper.myLooper();
	MyHandler myHandler = new MyHandler(looper);
	XiaoHua xiaohua = new XiaoHua();
	/**
	 * type is the current category, 0 to 8; count is the last record number loaded; num indexes
	 * the current page in list; typeCount is the category's record count as dataService reports
	 * it.
	 */
	int type;
	int count;
	int num;
	int typeCount;
	Integer pageIndex;
	int number;
	int screen_width;
	int screen_height;
	/**
	 * showrow caps the estimated rows per page; showsize is the row text size in 1280-wide units.
	 */
	int showrow;
	int showsize;
	/**
	 * Decrypted permission note, set by Istryto and read by CheckNote.
	 */
	String permissions = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Order matters: GetScreenSize and Get_Cursour both assign NotePadProvider.cur, and
		// CheckNote must see the device-note cursor, so Get_Cursour has to run second.
		initScreenWidthHeight();
		Get_Cursour();
		// Wide screens fit more characters per row and more rows per page with a smaller relative
		// text size, e.g. width 1280 gives 24, 13, 23 and width 800 gives 19, 9, 29.
		if(screen_width >= 1024)
		{
			number = 24;
			showrow = 13;
			showsize = 23;
		}else
		{
			number = 19;
			showrow = 9;
			showsize = 29;
		}
		try {
			if (CheckNote()) {
				showall = this.findViewById(R.id.showall);
				dataService = new DataXiaoHuaService(this);
				list1 = new ArrayList<Map<String, Object>>();
				
				previous = this.findViewById(R.id.previous);
				next = this.findViewById(R.id.next);
				left_layout = this.findViewById(R.id.left_layout);
				list = new ArrayList<Integer>();
				
				//-------------------------------------------------------左侧边布局
				Rect rect = new Rect();
				// Margins are given on a 1280x960 reference and scaled with integer arithmetic,
				// e.g. at width 1920 the left margin is 100*1920/1280 = 150 px and the right one
				// is 805*1920/1280 = 1207 px.
				rect.left = screen_width * 100 / 1280 ;
				rect.top = screen_height * 0 / 960 ;
				rect.right = screen_width * 805 / 1280 ;
				rect.bottom = screen_height * 0 / 960 ;
				((ViewGroup.MarginLayoutParams) left_layout.getLayoutParams())
						.setMargins(rect.left, rect.top, rect.right,
								rect.bottom);
				//---------------------------------------------------------文章标题
				show = this.findViewById(R.id.show);
				// The integer division runs before the float conversion, so at width 800 the size
				// is 40*800/1280 = 25 px and any fraction is dropped.
				float textsizeshow = screen_width * 40 / 1280 ;
				show.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizeshow);
				Rect rectshow = new Rect();
				rectshow.left = screen_width * 80 / 1280 ;
				rectshow.top = screen_height * 220 / 960 ;
				rectshow.right = screen_width * 0 / 1280 ;
				rectshow.bottom = screen_height * 640 / 960 ;
				((ViewGroup.MarginLayoutParams) show.getLayoutParams())
				.setMargins(rectshow.left, rectshow.top, rectshow.right,
						rectshow.bottom);
				//--------------------------------------------------------文章栏目ScrollView
				scr = this.findViewById(R.id.scr);
				Rect rectscr = new Rect();
				rectscr.left = screen_width * 80 / 1280 ;
				rectscr.top = screen_height * 310 / 960 ;
				rectscr.right = screen_width * 0 / 1280 ;
				rectscr.bottom = screen_height * 130 / 960 ;
				((ViewGroup.MarginLayoutParams) scr.getLayoutParams())
					.setMargins(rectscr.left, rectscr.top, rectscr.right,
							rectscr.bottom);
				//--------------------------------------------------------文章栏目布局
				linear = this.findViewById(R.id.linear);
				Rect rectlinear = new Rect();
				rectlinear.left = screen_width * 0 / 1280 ;
				rectlinear.top = screen_height * 0 / 960 ;
				rectlinear.right = screen_width * 0 / 1280 ;
				rectlinear.bottom = screen_height * 0 / 960 ;
				((ViewGroup.MarginLayoutParams) linear.getLayoutParams())
					.setMargins(rectlinear.left, rectlinear.top, rectlinear.right,
							rectlinear.bottom);
				//--------------------------------------------------------栏目标题
				float textsizebn = screen_width * 38 / 1280 ;
				bn0 = this.findViewById(R.id.bn0);
				bn0.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizebn);
				
				bn1 = this.findViewById(R.id.bn1);
				bn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizebn);
				
				bn2 = this.findViewById(R.id.bn2);
				bn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizebn);
				
				bn3 = this.findViewById(R.id.bn3);
				bn3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizebn);
				
				bn4 = this.findViewById(R.id.bn4);
				bn4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizebn);
				
				bn5 = this.findViewById(R.id.bn5);
				bn5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizebn);
				
				bn6 = this.findViewById(R.id.bn6);
				bn6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizebn);
				
				bn7 = this.findViewById(R.id.bn7);
				bn7.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizebn);
				
				bn8 = this.findViewById(R.id.bn8);
				bn8.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizebn);
				
				// All nine buttons must be found before this call, which clears their backgrounds.
				setAllBackground();
				bn0.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						buttonClick(0);
					}
				});
				bn1.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						buttonClick(1);
					}
				});
				bn2.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						buttonClick(2);
					}
				});
				bn3.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						buttonClick(3);
					}
				});
				bn4.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						buttonClick(4);
					}
				});
				bn5.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						buttonClick(5);
					}
				});
				bn6.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						buttonClick(6);
					}
				});
				bn7.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						buttonClick(7);
					}
				});
				bn8.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						buttonClick(8);
					}
				});
				
				// buttonClick needs dataService, list1 and list created above; it fills the list
				// with category 0 and highlights bn0.
				if (first) {
					buttonClick(0);
					first = false;
				}
				
				//---------------------------------------------------------右侧边布局
				
				right_layout = this.findViewById(R.id.right_layout);
				Rect rect1 = new Rect();
				rect1.left = screen_width * 475 / 1280 ;
				rect1.top = screen_height * 0 / 960 ;
				rect1.right = screen_width * 0 / 1280 ;
				rect1.bottom = screen_height * 0 / 960 ;
				((ViewGroup.MarginLayoutParams) right_layout.getLayoutParams())
						.setMargins(rect1.left, rect1.top, rect1.right,
								rect1.bottom);
				//--------------------------------------------------------退出按钮
				exit = this.findViewById(R.id.exit);
				Rect rectexit = new Rect();
				rectexit.left = screen_width * 690 / 1280 ;
				rectexit.top = screen_height * 50 / 960 ;
				rectexit.right = screen_width * 10 / 1280 ;
				rectexit.bottom = screen_height * 820 / 960 ;
				exit.setScaleType(ImageView.ScaleType.FIT_XY);
				((ViewGroup.MarginLayoutParams) exit.getLayoutParams())
						.setMargins(rectexit.left, rectexit.top, rectexit.right, rectexit.bottom);
				exit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) 
					{
						// Ends the whole process rather than just finishing the activity.
						System.exit(0);
					}
				});
				//-----------------------------------------------------显示区域
				Rect rectshowall = new Rect();
				rectshowall.left = screen_width * 20 / 1280 ;
				rectshowall.top = screen_height * 240 / 960 ;
				rectshowall.right = screen_width * 100 / 1280 ;
				rectshowall.bottom = screen_height * 175 / 960 ;
				((ViewGroup.MarginLayoutParams) showall.getLayoutParams())
					.setMargins(rectshowall.left, rectshowall.top, rectshowall.right, rectshowall.bottom);

				//-----------------------------------------------------上一页按钮
				Rect rectprevious = new Rect();
				rectprevious.left = screen_width * 74 / 1280 ;
				rectprevious.top = screen_height * 770 / 960 ;
				rectprevious.right = screen_width * 590 / 1280 ;
				rectprevious.bottom = screen_height * 120 / 960 ;
				((ViewGroup.MarginLayoutParams) previous.getLayoutParams())
					.setMargins(rectprevious.left, rectprevious.top, rectprevious.right, rectprevious.bottom);
				previous.setScaleType(ImageView.ScaleType.FIT_XY);
				((ViewGroup.MarginLayoutParams) previous.getLayoutParams())
				.setMargins(rectprevious.left, rectprevious.top, rectprevious.right,
						rectprevious.bottom);
				
				previous.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) 
					{
						if (pn) 
						{
							previousYe();
							
						}
					}
				});
				//-----------------------------------------------------下一页按钮
				Rect rectnext = new Rect();
				rectnext.left = screen_width * 464 / 1280 ;
				rectnext.top = screen_height * 770 / 960 ;
				rectnext.right = screen_width * 200 / 1280 ;
				rectnext.bottom = screen_height * 120 / 960 ;
				((ViewGroup.MarginLayoutParams) next.getLayoutParams())
					.setMargins(rectnext.left, rectnext.top, rectnext.right,
							rectnext.bottom);
				next.setScaleType(ImageView.ScaleType.FIT_XY);
				((ViewGroup.MarginLayoutParams) next.getLayoutParams())
					.setMargins(rectnext.left, rectnext.top, rectnext.right,
							rectnext.bottom);
				next.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) 
					{
						if (pn) 
						{
							nextYe();
						}	
					}
				});
			}
			else
			{
				// Reached when CheckNote rejects the notes; both ways out of the dialog end the
				// process.
				openSetupDialog();
			}
		}catch (Exception e) {
			// Any exception during setup is printed and swallowed, leaving the screen partly set
			// up.
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Rebuilds page num-1 from its stored start record; on the first page it shows a message and
	 * restores num, leaving the list as it was.
	 */
	public void previousYe() 
	{
		pn = false;
		num--;
		if (num >= 0) {
			list1.removeAll(list1);
			count = list.get(num);
			String string = setListData(type, count);
			int sum = getCountRow(string);
			// Adds the next record while the page fits and records remain. setListData runs twice
			// for each new count, so that record's maps go into list1 twice, and removeother drops
			// the repeats afterwards.
			while (sum <= showrow && count < typeCount) 
			{
				count++;
				String str = setListData(type, count);
				sum = sum + getCountRow(setListData(type, count));
				// With number 24 and showrow 13, questions of 50, 30 and 100 characters give 4 + 3
				// + 6 = 13 rows, which still fits; a fourth record pushes the sum past 13 and is
				// taken back.
				if(sum <= showrow)
				{
					string += str;
				}
				else
				{
					// count steps back to the last record kept, and the last two maps, appended by
					// the two setListData calls for the rejected count when each yields one
					// record, are dropped.
					count--;
					list1.remove(list1.size() - 1);
					list1.remove(list1.size() - 1);
				}
			}
			removeother(list1);
			setadapter(list1);
		} else 
		{
			Toast toast = Toast.makeText(this, "现在已经是第一页了！",Toast.LENGTH_SHORT);
			toast.show();
			num++;
		}	
		pn = true;
		
	}
	
	/**
	 * Moves to page num+1. A page not seen before starts right after the last record shown, and
	 * that start is appended to list; a page visited before reuses its stored start.
	 */
	public void nextYe() 
	{
		pn = false;
		num++;
		// count moves past the last record shown; beyond typeCount there is no next page.
		count++;
		if (count <= typeCount) {
			list1.removeAll(list1);
			if (num > list.size() - 1) 
			{
				list.add(count);
			}
			else
			{
				count = list.get(num);
			}
			String string = setListData(type, count);
			int sum = getCountRow(string);
			// Same packing as previousYe; count ends on the last record displayed, which the next
			// call steps past.
			while (sum <= showrow && count < typeCount)
			{
				count++;
				String str = setListData(type, count);
				sum = sum + getCountRow(setListData(type, count));
				if(sum <= showrow)
				{
					string += str;
				}
				else
				{
					count--;
					list1.remove(list1.size() - 1);
					list1.remove(list1.size() - 1);
				}
			}
			removeother(list1);
			setadapter(list1);
		} else 
		{
			Toast toast = Toast.makeText(this, "现在已经是最后一页了！",Toast.LENGTH_SHORT);
			toast.show();
			// Both counters are undone so a later step works from the page still shown.
			num--;
			count--;
		}	
		pn = true;
	}
	
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Up and down cycle through the categories with wraparound and scroll the category column
		// by 15 px per index; left and right page within the category.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if(type != 8)
			{
				type++;
				setTypes(type);
				// E.g. moving to category 3 scrolls to y = 45.
				scr.smoothScrollTo(0, type * 15);
			}else
			{
				setTypes(0);
				scr.smoothScrollTo(0, 0);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			goPrevious();
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			goNext();
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			if(type != 0)
			{
				type--;
				setTypes(type);
				scr.smoothScrollTo(0, type * 15);
			}else
			{
				setTypes(8);
				// setTypes has already set type to 8, so this scrolls to 120.
				scr.smoothScrollTo(0, type * 15);
			}
			break;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back ends the process; false is returned for every key without calling super.
		case KeyEvent.KEYCODE_BACK:
			System.exit(0);
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Appends one map per record returned for this category and record number to list1, with the
	 * ideographic space removed from the question. It returns the last record's cleaned question,
	 * or an empty string if no record came back.
	 */
	public String setListData(int types, int countTypes) {
		String text1 = "　";
		String questions = "";
		// This local list hides the field of page starts.
		ArrayList<XiaoHua> list = dataService.getData(types, countTypes); 
		for (XiaoHua xiaohua : list) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("countType", xiaohua.getCountType());
			map.put("question", xiaohua.getQuestion().replace(text1, "").trim());
			map.put("answer", xiaohua.getAnswer());
			list1.add(map);
			questions = xiaohua.getQuestion().replace(text1, "").trim();
		}
		return questions;
	}
	
	/**
	 * Estimates how many screen rows one question takes at number characters per row.
	 */
	public int getCountRow(String string)
	{
		// Two rows are added per record, e.g. 50 chars at number 24 gives 2 + 2 = 4.
		int rows = string.length() / number;
		return rows + 2;
	}

	public void setadapter(List<Map<String, Object>> list1) {
		// A new adapter is made per page and keeps the list reference it is given.
		MyAdapter adapter = new MyAdapter(this, list1);
		showall.setAdapter(adapter);
	}
	
	/**
	 * Keeps the first of each group of equal maps and deletes later ones; HashMap equality
	 * compares entries, so maps built from the same record are equal. E.g. [A, B, A, A] becomes
	 * [A, B].
	 */
	public void removeother(List<Map<String, Object>> list1) 
	{		  
		for(int i = 0; i < list1.size() - 1; i++){         
			for(int j = list1.size() - 1; j > i; j--){                  
				if (list1.get(j).equals(list1.get(i))){                         
					list1.remove(j);                 
				}         
			 }
		 }
	}
	
	/**
	 * Clears every button, then highlights the chosen one in yellow; values outside 0 to 8 change
	 * nothing.
	 */
	public void setBackground(int i)
	{
		switch(i)
		{
		case 0:
			setAllBackground();
			bn0.setBackgroundColor(Color.YELLOW);
			break;
		case 1:
			setAllBackground();
			bn1.setBackgroundColor(Color.YELLOW);
			break;
		case 2:
			setAllBackground();
			bn2.setBackgroundColor(Color.YELLOW);
			break;
		case 3:
			setAllBackground();
			bn3.setBackgroundColor(Color.YELLOW);
			break;
		case 4:
			setAllBackground();
			bn4.setBackgroundColor(Color.YELLOW);
			break;
		case 5:
			setAllBackground();
			bn5.setBackgroundColor(Color.YELLOW);
			break;
		case 6:
			setAllBackground();
			bn6.setBackgroundColor(Color.YELLOW);
			break;
		case 7:
			setAllBackground();
			bn7.setBackgroundColor(Color.YELLOW);
			break;
		case 8:
			setAllBackground();
			bn8.setBackgroundColor(Color.YELLOW);
			break;
		}
	}
	
	public void setAllBackground()
	{
		bn0.setBackgroundColor(Color.TRANSPARENT);
		bn1.setBackgroundColor(Color.TRANSPARENT);
		bn2.setBackgroundColor(Color.TRANSPARENT);
		bn3.setBackgroundColor(Color.TRANSPARENT);
		bn4.setBackgroundColor(Color.TRANSPARENT);
		bn5.setBackgroundColor(Color.TRANSPARENT);
		bn6.setBackgroundColor(Color.TRANSPARENT);
		bn7.setBackgroundColor(Color.TRANSPARENT);
		bn8.setBackgroundColor(Color.TRANSPARENT);
	}
	
	/**
	 * Resets paging to the first page of category tp: list becomes [1], num 0 and count 1, then
	 * records are packed from 1 onward.
	 */
	public void setTypes(int tp)
	{
		type = tp;
		count = 1;
		num = 0;
		// typeCount is fetched once per category switch and bounds every later page.
		typeCount = dataService.getCountType(type);
		list1.removeAll(list1);
		list.removeAll(list);
		list.add(count);
		String string = setListData(type,count);
		int sum = getCountRow(string);
		// With typeCount 1 the loop doesn't run and the page holds only record 1.
		while (sum <= showrow && count < typeCount) 
		{
			count++;
			String str = setListData(type, count);
			sum = sum + getCountRow(setListData(type, count));
			if(sum <= showrow)
			{
				string += str;
			}
			else
			{
				count--;
				list1.remove(list1.size() - 1);
				list1.remove(list1.size() - 1);
			}
		}
		removeother(list1);
		setadapter(list1);
		setBackground(tp);
	}
	
	/**
	 * Same step as previousYe without touching pn; the D-pad left key uses it.
	 */
	public void goPrevious()
	{
		num--;
		if (num >= 0) {
			list1.removeAll(list1);
			count = list.get(num);
			String string = setListData(type, count);
			int sum = getCountRow(string);
			while (sum <= showrow && count < typeCount) 
			{
				count++;
				String str = setListData(type, count);
				sum = sum + getCountRow(setListData(type, count));
				if(sum <= showrow)
				{
					string += str;
				}
				else
				{
					count--;
					list1.remove(list1.size() - 1);
					list1.remove(list1.size() - 1);
				}
			}
			removeother(list1);
			setadapter(list1);
		} else 
		{
			Toast toast = Toast.makeText(this, "现在已经是第一页了！",Toast.LENGTH_SHORT);
			toast.show();
			num++;
		}	
	}
	
	/**
	 * Same step as nextYe without pn. E.g. with list [1, 6] on page 0 showing records 1 to 5,
	 * count becomes 6 and num 1, and the stored start 6 is used.
	 */
	public void goNext()
	{
		num++;
		count++;
		if (count <= typeCount) {
			list1.removeAll(list1);
			if (num > list.size() - 1) 
			{
				list.add(count);
			}
			else
			{
				count = list.get(num);
			}
			String string = setListData(type, count);
			int sum = getCountRow(string);
			while (sum <= showrow && count < typeCount)
			{
				count++;
				String str = setListData(type, count);
				sum = sum + getCountRow(setListData(type, count));
				if(sum <= showrow)
				{
					string += str;
				}
				else
				{
					count--;
					list1.remove(list1.size() - 1);
					list1.remove(list1.size() - 1);
				}
			}
			removeother(list1);
			setadapter(list1);
		} else 
		{
			Toast toast = Toast.makeText(this, "现在已经是最后一页了！",Toast.LENGTH_SHORT);
			toast.show();
			num--;
			count--;
		}	
	}
	

	public void initScreenWidthHeight()
	{
		GetScreenSize();

	}
	/**
	 * 获得屏幕宽高
	 */
	void GetScreenSize() 
	{
		// Starts from the default display size, then lets the notes titled "屏幕宽度" and "屏幕高度"
		// override width and height.
		screen_width = this.getWindowManager().getDefaultDisplay().getWidth();
		screen_height = this.getWindowManager().getDefaultDisplay().getHeight();

		String col[] = {"title","note"};
	
			try
			{
				// A missing note, an empty cursor or a non-numeric value throws and is ignored,
				// keeping the display value; the query still replaces NotePadProvider.cur.
				NotePadProvider.cur = this.managedQuery(NotePad.Notes.CONTENT_URI,col,"title=?",new String[]{"屏幕宽度"},null);
				NotePadProvider.cur.moveToFirst();
				screen_width = Integer.parseInt(NotePadProvider.cur.getString(NotePadProvider.cur.getColumnIndex("note")));
			}
			catch(Exception e)
			{
			}
			try
			{
				NotePadProvider.cur = this.managedQuery(NotePad.Notes.CONTENT_URI,col,"title=?",new String[]{"屏幕高度"},null);
				NotePadProvider.cur.moveToFirst();
				screen_height = Integer.parseInt(NotePadProvider.cur.getString(NotePadProvider.cur.getColumnIndex("note")));
			}
			catch(Exception e)
			{
			}

	}

	/**
	 * button事件
	 */
	public void buttonClick(int idx) {
		
		// Puts category idx on its first page and highlights its button; onCreate calls it for
		// category 0 before the right-side views are set up.
		type = idx;
		count = 1;
		num = 0;
		typeCount = dataService.getCountType(type);
		list1.removeAll(list1);
		list.removeAll(list);
		list.add(count);
		String string = setListData(type,count);
		int sum = getCountRow(string);
		// Same row-budget packing as the paging methods, starting from record 1.
		while (sum <= showrow && count < typeCount) 
		{
			count++;
			String str = setListData(type, count);
			sum = sum + getCountRow(setListData(type, count));
			if(sum <= showrow)
			{
				string += str;
			}
			else
			{
				count--;
				list1.remove(list1.size() - 1);
				list1.remove(list1.size() - 1);
			}
		}
		removeother(list1);
		setadapter(list1);
		setBackground(idx);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public String getUUID(Context context)
	{
		// Derives a device identifier. The ANDROID_ID hash fills the most significant 64 bits; the
		// device ID hash shifted left 32 bits and ORed with the SIM serial hash fills the least
		// significant 64 bits.
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		 
		final String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null value into the text "null", so hashCode is never
		// called on null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = "" + Settings.Secure.getString(context.getContentResolver(),
		Settings.Secure.ANDROID_ID);
		 
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
		return deviceUuid.toString();
	}
	
	/**
	 * Accepts only when the device-note cursor has a row and Istryto returns false; then
	 * permissions must be null, lack "类别", or contain both "类别" and "学习". Any exception gives
	 * false.
	 */
	private boolean CheckNote()
	{
		try{
			// Depends on Get_Cursour having left the device-note query in NotePadProvider.cur.
			if(NotePadProvider.cur.moveToFirst())
			{
				if(!Istryto())
				{
					if(permissions == null)
					{
						return true;
					}
					else
					if(permissions.contains("类别"))
					{
						if(permissions.contains("学习"))
						{
							return true;
						}
					}
					else 
					{
						return true;
					}
				}
			}
		}
		catch(Exception e)
		{
		}
		return false;
	}
	
	/**
	 * Returns true only for a trial permission note whose hour limit has run out, and in that case
	 * also deletes the device note. A missing or null note, a non-trial permission, time still
	 * within the limit or any exception gives false.
	 */
	boolean Istryto()
	{
		boolean ret = true;
		String col[] = {"title", "note", "created", "modified"};
		try {
			Cursor tmpcur = this.managedQuery(
					NotePad.Notes.CONTENT_URI, col, "title=?",
					new String[] { "权限" }, null);
			if (tmpcur.moveToFirst()) {
				String note = tmpcur.getString(tmpcur.getColumnIndex("note"));
				if (note != null) 
				{
					try 
					{
						permissions = SimpleCrypto.decrypt("mb", note);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(permissions.contains("试用"))
					{
						int h = 0;
						if(permissions.contains("天"))
						{
							  // The count follows a two-character prefix: for "试用3天" the substring
							  // from index 2 up to "天" is "3", giving 72 hours; "小时" is read the
							  // same way, without the multiplication.
							  h = Integer.parseInt(permissions.substring(2, permissions.indexOf("天"))) * 24;
						}
						else 
							if(permissions.contains("小时"))
							{
							  h = Integer.parseInt(permissions.substring(2, permissions.indexOf("小时")));
							}
						
						// The modified column is read as epoch milliseconds and cut to whole
						// hours; a negative result, as from a clock set back, counts as expired.
						String date = tmpcur.getString(tmpcur.getColumnIndex("modified"));
						long times = System.currentTimeMillis()- Long.parseLong(date);
						long th = times/(60*60*1000);
						
						if(th < h && th >= 0)
						{
							ret = false;
						} 
						else 
						{
							try 
							{
								// The title to delete is the encrypted UUID, which Get_Cursour
								// queries, so the device note is removed and CheckNote fails on
								// the next start.
								note = SimpleCrypto.encrypt("mb",getUUID(this));
							} catch (Exception e) 
							{
								e.printStackTrace();
							}
							this.getContentResolver().delete(NotePad.Notes.CONTENT_URI,"title=?",new String[]{note});
						}
					} 
					else  ret = false;
				} 
				else  ret = false;
			} 
			else  ret = false;
		} catch (Exception e) 
		{
			ret = false;
		}
		return ret;
	}
	
	/**
	 * Leaves its query result in the static NotePadProvider.cur, replacing the cursor
	 * GetScreenSize put there, for CheckNote to read next.
	 */
	void Get_Cursour()
	{
		// The encrypted device UUID is the note title that marks this device.
		String title = "";
		String uuid = getUUID(this);
		try {
			title = SimpleCrypto.encrypt("mb", uuid);
		} catch (Exception e) {
			e.printStackTrace();
	}
		String[] col = {"title","note"};
		String col2[] ={title};
		NotePadProvider.cur = this.managedQuery(NotePad.Notes.CONTENT_URI,col,"title=?",col2,null);
	}
	
	private void openSetupDialog()
	{
		// Both OK and cancel end the process, so closing the dialog never returns to the app.
		new AlertDialog.Builder(this)
		.setTitle(R.string.setup_title)
		.setMessage(R.string.setup_Msg)
		.setPositiveButton(R.string.ok_label, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				System.exit(0);
			}
		})
		.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				System.exit(0);
			}
		})
		.show();
	}

	/**
	 * Pages on the looper it was given: arg1 1 shows the next page, 2 the previous, any other
	 * value nothing. These calls don't check pn.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
		}

		public MyHandler(Looper L) {
			super(L);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.arg1 == 1) {
				nextYe();
			} else if(msg.arg1 == 2){
				previousYe();
			}
		}
	}
	
	/**
	 * Binds the row maps to the lines layout, one view per map.
	 */
	public class MyAdapter extends BaseAdapter {

		private Context context;
		private List<Map<String, Object>> list;
		private LayoutInflater layoutInflater;

		public MyAdapter(Context context, List<Map<String, Object>> list) {
			this.context = context;
			layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view and inflates lines only when none is offered.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.lines, null);
			}
			
			// Text size scales with width, e.g. showsize 23 gives 23 px at width 1280 and 18 px at
			// width 1024.
			float textsizerow = screen_width * showsize / 1280 ;
			TextView countType = convertView.findViewById(R.id.countType);
			countType.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizerow);
			TextView question = convertView.findViewById(R.id.question);
			question.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizerow);
			TextView answer = convertView.findViewById(R.id.answer);
			answer.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsizerow);
			// The keys match those setListData writes.
			countType.setText(list.get(position).get("countType").toString());
			question.setText(list.get(position).get("question").toString());
			answer.setText(list.get(position).get("answer").toString());
			return convertView;
		}
	}
}
