/*
 * Shows a date picker whose starting date and allowed range depend on the "type" extra, and
 * returns the picked date as text. onCreate reads "type", and "time" for type 3, falling back to
 * User.gettimebir() for a missing or short time. initDatePicker then seeds the picker and
 * chosenDate, and onclick wires the confirm view. The picker's listener keeps chosenDate current,
 * so tapping dete hands it back under "chosenDate", while touches reaching the activity itself
 * close it with no result.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralabex.util.StringUtil;
import com.bralabex.util.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import visitor.qmh.com.visitor.R;

public class SelDatayActivityNew extends Activity {
	private DatePicker datePicker;
	private TextView dete;
	// 初始化当前的日期
	private String chosenDate;

	private LinearLayout pop_layout;
	/**
	 * "1" and "3" start from time, "2" opens on a fixed date with a past-only range, "4" allows
	 * one year forward, and anything else allows up to 2066.
	 */
	String type =  "";
    String time = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seldata);
		findView();
		type = getIntent().getStringExtra("type");
		// Only type 3 reads the caller's time; missing or under 10 characters it cannot hold a
		// full yyyy-MM-dd date, so User.gettimebir() replaces it.
		if(type.equals("3")){
			time = getIntent().getStringExtra("time");
			if(time == null || time.length()<10){
				time = User.gettimebir();
	    	}
		}
		// Other types still have the initial empty time here, so they always take
		// User.gettimebir().
		if(time.equals("")){
			time = User.gettimebir();
		}

		initDatePicker(datePicker);
		onclick();

	}

	private void findView() {
		dete = (TextView) findViewById(R.id.dete);
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		pop_layout = (LinearLayout) findViewById(R.id.pop_layout);

	}

	// 初始化datePicker控件
	@SuppressWarnings("deprecation")
	private void initDatePicker(DatePicker datePicker) {
		/*
		 * 取得当前日期
		 */
		Calendar calendar = Calendar.getInstance();

		// A date given earlier through setChosenDate seeds the calendar; an unparseable one is
		// ignored and the current date stays.
		if (StringUtil.isNotNull(chosenDate)) {
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			try {
				calendar.setTime(df.parse(chosenDate));
			} catch (ParseException e) {
			}
		}

		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		
		// Months in the string are 1-based but Calendar months are 0-based, hence the -1; e.g.
		// "2016-07-09" gives year 2016, monthOfYear 6, dayOfMonth 9.
		if(type.equals("1")){
			year =  Integer.parseInt(time.substring(0, 4));
		    monthOfYear = Integer.parseInt(time.substring(5,7))- 1;
    	    dayOfMonth =  Integer.parseInt(time.substring(8,time.length()));
		}else if(type.equals("2")){
			// Month index 11 is December, so the picker opens on 1980-12-15.
			year =  1980;
			monthOfYear = 11;
     	    dayOfMonth =  15;
		}else if(type.equals("3")){
			if(time.length()<10){
				
			}else{
				year =  Integer.parseInt(time.substring(0, 4));
			    monthOfYear = Integer.parseInt(time.substring(5,7))- 1;
	    	    dayOfMonth =  Integer.parseInt(time.substring(8,time.length()));
	    	    System.out.println("time____:"+year+"---"+monthOfYear+"---"+dayOfMonth);
			}
	    	   
		}
		// Seeds the result so confirming without touching the picker still returns a date (clamped
		// to the range below); month and day are zero-padded as in the listener, e.g. 2016-07-09.
		chosenDate = new StringBuilder().append(year).append("-")
				.append(((monthOfYear + 1) > 9 ? ("" + (monthOfYear + 1)) : ("0" + (monthOfYear + 1)))).append("-").append((dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth))).toString();
		String maxDate =  new StringBuilder().append((year+1)).append("-")
				.append(((monthOfYear + 1) > 9 ? ("" + (monthOfYear + 1)) : ("0" + (monthOfYear + 1)))).append("-").append(dayOfMonth).toString();
		
		// Bounds come from the yyyy-MM-dd string of User.gettime(); each calendar is cleared first
		// so no time of day from getInstance() leaks into the milliseconds. Type 4 spans that date
		// to the same date a year later.
		if(type.equals("4")){
			Calendar calendar1 = Calendar.getInstance();
			calendar1.clear();
			calendar1.set(Integer.parseInt(User.gettime().substring(0, 4))+1, Integer.parseInt(User.gettime().substring(5, 7))-1, Integer.parseInt(User.gettime().substring(8, 10)));
	        TimeZone tz = TimeZone.getTimeZone("GMT");   
	        calendar1.setTimeZone(tz);  // 为日历设置指定的时区
	        
	        Calendar calendar2 = Calendar.getInstance();
			calendar2.clear();
			calendar2.set(Integer.parseInt(User.gettime().substring(0, 4)), Integer.parseInt(User.gettime().substring(5, 7))-1, Integer.parseInt(User.gettime().substring(8, 10)));
	        TimeZone tz2 = TimeZone.getTimeZone("GMT");   
	        calendar2.setTimeZone(tz2);  // 为日历设置指定的时区
			datePicker.setMaxDate(calendar1.getTimeInMillis());
			datePicker.setMinDate(calendar2.getTimeInMillis());
		}else if(type.equals("2")){
			Calendar calendar1 = Calendar.getInstance();
			calendar1.clear();
			calendar1.set(Integer.parseInt(User.gettime().substring(0, 4)), Integer.parseInt(User.gettime().substring(5, 7))-1, Integer.parseInt(User.gettime().substring(8, 10)));
	        TimeZone tz = TimeZone.getTimeZone("GMT");   
	        calendar1.setTimeZone(tz);
	        
	        Calendar calendar2 = Calendar.getInstance();
			calendar2.clear();
			calendar2.set(1900, 10, 15);
	        TimeZone tz2 = TimeZone.getTimeZone("GMT");   
	        calendar2.setTimeZone(tz2);
			datePicker.setMinDate(calendar2.getTimeInMillis());
			datePicker.setMaxDate(calendar1.getTimeInMillis());
		}else{
			Calendar calendar1 = Calendar.getInstance();
			calendar1.clear();
			calendar1.set(Integer.parseInt(User.gettime().substring(0, 4)), Integer.parseInt(User.gettime().substring(5, 7))-1, Integer.parseInt(User.gettime().substring(8, 10)));
	        TimeZone tz = TimeZone.getTimeZone("GMT");   
	        calendar1.setTimeZone(tz);  // 为日历设置指定的时区
	        
	        Calendar calendar2 = Calendar.getInstance();
			calendar2.clear();
			calendar2.set(2066, 10, 10);
	        TimeZone tz2 = TimeZone.getTimeZone("GMT");   
	        calendar2.setTimeZone(tz2);  // 为日历设置指定的时区
			
			datePicker.setMinDate(calendar1.getTimeInMillis());
			datePicker.setMaxDate(calendar2.getTimeInMillis());
		}
	
		datePicker.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

				// Here both parts are padded: picking July 9 arrives as monthOfYear 6 and gives
				// 2016-07-09.
				chosenDate = new StringBuilder().append(year).append("-")
						.append(((monthOfYear + 1) > 9 ? ("" + (monthOfYear + 1)) : ("0" + (monthOfYear + 1)))).append("-")
						.append((dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth))).toString();
			}
		});
		// A start outside the range set above shows clamped to it, so the result is the date shown.
		chosenDate = new StringBuilder().append(datePicker.getYear()).append("-")
				.append((datePicker.getMonth() + 1) > 9 ? ("" + (datePicker.getMonth() + 1)) : ("0" + (datePicker.getMonth() + 1))).append("-")
				.append((datePicker.getDayOfMonth() > 9 ? datePicker.getDayOfMonth() : ("0" + datePicker.getDayOfMonth()))).toString();

	}
	
	

	private void onclick() {
		// The empty listener makes the popup body clickable, so taps on it are consumed there and
		// never reach onTouchEvent, which would close the screen.
		pop_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		dete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setResult(RESULT_OK, new Intent().putExtra("chosenDate",chosenDate));
				finish();
			}
		});

	}


	public String getChosenDate() {
		return chosenDate;
	}

	public void setChosenDate(String chosenDate) {
		this.chosenDate = chosenDate;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("selday"); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("selday"); 
		MobclickAgent.onPause(this);
	}

}
