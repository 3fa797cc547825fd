/*
 * Shows a picker panel that returns a yyyy-MM-dd date to its caller as a result and a count label
 * through the static ServiceSelBeforeOrder.day. onCreate reads the type, time and servicetype
 * extras, hides the count section or the date picker depending on servicetype, and builds 30 count
 * labels. initDatePicker then sets the start date, the allowed range and the listeners. The date
 * listener keeps chosenDate current and onValueChange keeps nowSel current. Tapping dete publishes
 * both and finishes with RESULT_OK, while a touch outside the panel finishes without a result.
 */
package com.bralabex.ui.servicetab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bralabex.util.StringUtil;
import com.bralabex.util.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import visitor.qmh.com.visitor.R;

/**
 * 时间选择器
 */
public class SelDatayActivityService extends Activity implements NumberPicker.OnValueChangeListener,NumberPicker.OnScrollListener{
    private TextView dete;
    private DatePicker datePicker;
    private LinearLayout pop_layout;

    /**
     * Date string handed back as the "chosenDate" extra; it is null until initDatePicker builds
     * it, then the date listener rewrites it.
     */
    private String chosenDate;

    /**
     * type chooses the start date and range in initDatePicker: "1" and "3" read time, "2" uses a
     * fixed default, and "4" limits the range to today through one year ahead. The caller must
     * supply it, because equals is called on it directly.
     */
    String type ="";  //  类型
     String servicetype ="";  //  服务类型
    String time = "";
    private  LinearLayout lin;
    private NumberPicker selpicker;
    String  [] strings = null;
    /**
     * The index and label of the current count selection, which onValueChange keeps in step.
     */
    int intvalue  = 0;  // 默认选中的下标
    private String nowSel = "1";  //默认选中的值
      @Override
      protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
              setContentView(R.layout.activity_seldata_service);
          findView();
          // 从intent中获取数据
          type = getIntent().getStringExtra("type");
          // For type "3", time must have at least 10 characters (yyyy-MM-dd); a missing or shorter
          // value is replaced with User.gettimebir().
          if(type.equals("3")) {
              time =  getIntent().getStringExtra("time");

              if(time == null || time.length() <10)
                  time = User.gettimebir();
          }
          // Other types never read the time extra, so time is still "" here and falls back to
          // User.gettimebir().
          if(time.equals(""))
              time =User.gettimebir();

          // 服务类型为 3 或 4 时隐藏时间选择
          if(getIntent().getStringExtra("servicetype")!=null) {
              servicetype = getIntent().getStringExtra("servicetype");
              // For service types "3" and "4", the count section is hidden and day is set at once
              // to nowSel, which is still its field default "1" because the labels are built
              // below.
              if(servicetype.equals("3")||servicetype.equals("4")){
                  lin.setVisibility(View.GONE);
                  ServiceSelBeforeOrder.day =nowSel;
              }
          }

          // 服务类型为 106 或 101 时隐藏日期选择，只选数字
          if(servicetype.equals("106")||servicetype.equals("101")){
              // Only the date picker is hidden, and the count labels are plain numbers.
              datePicker.setVisibility(View.GONE);
              //将数字变成字符串
              strings = new String[30];
              // Index i shows i+1, so index 0 is "1" and index 29 is "30".
              for (int i = 0; i < strings.length; i++) {
                  strings[i] = i+1+"";
              }
              intvalue = 0;
              nowSel = "1";
          }else
          {
              //将数字变成字符串
              strings = new String[30];
              // The same 1 to 30 labels with the 天 suffix, so index 4 is "5天".
              for (int i = 0; i < strings.length; i++) {
                  strings[i] = i+1+"天";
              }
              intvalue = 0;
              nowSel = "1天";
          }

          // Must come after strings is built, because initDatePicker passes strings to selpicker.
          initDatePicker(datePicker);

          onclick();
      }

      // 找到页面资源
      private void findView() {
          dete = (TextView) findViewById(R.id.dete);
          datePicker = (DatePicker) findViewById(R.id.datePicker);
          pop_layout = (LinearLayout) findViewById(R.id.pop_layout);

          lin  = (LinearLayout) findViewById(R.id.lin);
          selpicker  = (NumberPicker) findViewById(R.id.selpicker);
          // 阻止子控件获取焦点
          selpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
          selpicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
      }

    // 初始化时间选框
    private void initDatePicker(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        // chosenDate is still null on the first call, so the calendar keeps the current date; a
        // parse failure also leaves it at the current date.
        if(StringUtil.isNotNull(chosenDate)){
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                calendar.setTime(df.parse(chosenDate));
            } catch (ParseException e) {
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DATE);

        if(type.equals("1")) // 按传入的时间 yyyy-MM-dd
        {
            // Parses fixed positions: characters 0-3 give the year, 5-6 the month (minus 1 for
            // Calendar's zero-based months) and 8 onward the day, so "07" in the month slot gives
            // monthOfYear 6.
            year =  Integer.parseInt(time.substring(0,4));
            monthOfYear =  Integer.parseInt(time.substring(5,7)) -1;
            dayOfMonth =  Integer.parseInt(time.substring(8,time.length()));
        }else if(type.equals("2")) // 固定的默认时间
        {
            year =  1980;
            monthOfYear =  4;
            dayOfMonth =  15;
        }else if(type.equals("3")) {
            if (time.length() >= 10) {
                year = Integer.parseInt(time.substring(0, 4));
                monthOfYear = Integer.parseInt(time.substring(5, 7))-1;
                dayOfMonth = Integer.parseInt(time.substring(8, time.length()));
                System.out.println("time____:"+year+"---"+monthOfYear+"---"+dayOfMonth);
            }
        }
        // The result if the user never moves the picker, until the picker clamps it to the range
        // below; month and day are padded to two digits, so monthOfYear 2 gives "03" and 9 "10".
        chosenDate=year
                +"-"
                +((monthOfYear + 1)>9?(""+(monthOfYear+1)):("0"+(monthOfYear+1)))+"-"
                +(dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth));

        String chosenDateYear=(year+1)
                +"-"
                +((monthOfYear + 1)>9?(""+(monthOfYear+1)):("0"+(monthOfYear+1)))+"-"
                +dayOfMonth;
        // Both bounds come from User.gettime() read as yyyy-MM-dd, with the year plus one for the
        // maximum; clear() first sets every time-of-day field to zero.
        if(type.equals("4")) { // 可选范围：今天到一年后
            Calendar calendar2 = Calendar.getInstance();
            calendar2.clear();
            calendar2.set(Integer.valueOf(User.gettime().substring(0, 4))+1, Integer.valueOf(User.gettime().substring(5, 7)) - 1, Integer.valueOf(User.gettime().substring(8, 10)));
            TimeZone gmTime2 = TimeZone.getTimeZone("GMT");
            calendar2.setTimeZone(gmTime2);

            Calendar calendar3 = Calendar.getInstance();
            calendar3.clear();
            calendar3.set(Integer.valueOf(User.gettime().substring(0, 4)), Integer.valueOf(User.gettime().substring(5, 7)) - 1, Integer.valueOf(User.gettime().substring(8, 10)));
            TimeZone gmTime3 = TimeZone.getTimeZone("GMT");
            calendar3.setTimeZone(gmTime3);

            datePicker.setMaxDate(calendar2.getTimeInMillis());
            datePicker.setMinDate(calendar3.getTimeInMillis());
        }
        else { // 其他类型

            // 最小时间为今天
            Calendar calendar2 = Calendar.getInstance();
            calendar2.clear();
            calendar2.set(Integer.valueOf(User.gettime().substring(0, 4)), Integer.valueOf(User.gettime().substring(5, 7)) - 1, Integer.valueOf(User.gettime().substring(8, 10)));
            TimeZone gmTime2 = TimeZone.getTimeZone("GMT");
            calendar2.setTimeZone(gmTime2);

            // 最大时间为 2066,10,10
            Calendar calendar3 = Calendar.getInstance();
            calendar3.clear();
            calendar3.set(2066, 10, 10);
            TimeZone gmTime3 = TimeZone.getTimeZone("GMT");
            calendar3.setTimeZone(gmTime3);

            datePicker.setMinDate(calendar2.getTimeInMillis());
            datePicker.setMaxDate(calendar3.getTimeInMillis());
        }
        // Starts the picker at the year, month and day worked out above; the listener then
        // rewrites chosenDate on each change, padding both the month and the day to two digits.
        datePicker.init(year, monthOfYear, dayOfMonth, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                chosenDate = year
                        + "-"
                        + ((monthOfYear + 1) > 9 ? ("" + (monthOfYear + 1))
                        : ("0" + (monthOfYear + 1))) + "-"
                        + (dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth));
            }
        });
        // A start outside the range set above shows clamped to it, so the result is the date shown.
        chosenDate = datePicker.getYear()
                + "-"
                + ((datePicker.getMonth() + 1) > 9 ? ("" + (datePicker.getMonth() + 1))
                : ("0" + (datePicker.getMonth() + 1))) + "-"
                + (datePicker.getDayOfMonth() > 9 ? datePicker.getDayOfMonth() : ("0" + datePicker.getDayOfMonth()));
        //  天数选择
        selpicker.setOnValueChangedListener(this);
        selpicker.setOnScrollListener(this);
        selpicker.setDisplayedValues(strings);
        // Values 0 to 29 are indexes into strings, and setDisplayedValues shows the labels in
        // place of the numbers.
        selpicker.setMaxValue(strings.length-1);
        selpicker.setFocusable(false);
        selpicker.setMinValue(0);
        selpicker.setValue(intvalue);
    }



    private void onclick(){

        // The empty click listener makes the panel consume its own touches, so only touches
        // outside it reach onTouchEvent and close the screen.
        pop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        dete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // The count label goes through the static field and the date through the result
               // intent; the caller reads both.
               ServiceSelBeforeOrder.day =nowSel;
                SelDatayActivityService.this.setResult(RESULT_OK, new Intent().putExtra("chosenDate", chosenDate));
                SelDatayActivityService.this.finish();
            }
        });

    }

    public String getChosenDate() {
        return chosenDate;
    }

    public void setChosenDate(String chosenDate) {
        this.chosenDate = chosenDate;
    }

    /**
     * The activity only receives touches that no view consumed, which means touches outside the
     * panel; finishing without setResult gives the caller RESULT_CANCELED.
     */
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("selday");
        MobclickAgent.onResume(this);
    }
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("selday");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        // newVal is an index into strings, so index 4 gives "5天" or "5" depending on the service
        // type.
        nowSel = strings[newVal];

    }


    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // Every scroll state is ignored; only onValueChange updates the selection.
        switch (scrollState) {
            case NumberPicker.OnScrollListener.SCROLL_STATE_FLING: {
                break;
            }
            case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE: {
                break;
            }
            case NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                break;
            }
            default:
                break;
        }
    }
}
