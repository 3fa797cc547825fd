/*
 * Shows a month calendar that opens on today's month and returns a tapped date, but only a date
 * that is a key of Config.seldate. onCreate runs initcalend to set today, the header and the item
 * listener, then intmonth passes one key of Config.seldate to the calendar. The arrows page months
 * and keep Config.months1 set to the shown "yyyy-MM-" prefix. A touch outside child views or the
 * back key finishes with result 0; a valid date finishes with -1 (RESULT_OK) and a "chosenDate"
 * extra.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralabex.Calendar.CalendarViewNewShowPrice;
import com.bralabex.bean.Config;
import com.bralabex.util.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import visitor.qmh.com.visitor.R;

public class PlanOrderSelDate extends Activity {
    @Bind(R.id.calendarCenter)
    TextView calendarCenter;
    @Bind(R.id.calendarLeft)
    TextView calendarLeft;
    @Bind(R.id.calendarRight)
    TextView calendarRight;
    @Bind(R.id.calendar)
    CalendarViewNewShowPrice calendar;
    private SimpleDateFormat format;
    String uid = "";
    String planid = "";
    String type = "";
    /**
     * First ten characters of User.gettime(), parsed as yyyy-MM-dd; characters 5 to 7 are the
     * month used to hide the left arrow.
     */
    String todaytime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_selorderdate);
        ButterKnife.bind(this);
        initcalend();
        intmonth();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The activity only gets touches that no child view consumed, so a tap outside the calendar's
     * views cancels.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.setResult(RESULT_CANCELED);
        finish();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back key-down is handled here, and it returns false; repeats, key-ups and
        // other keys go to the default dispatch.
        boolean ret=false;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            this.setResult(RESULT_CANCELED);
            finish();
        }
        else
        {
            ret= super.dispatchKeyEvent(event);
        }
        return ret;
    }

    @OnClick({R.id.calendarLeft, R.id.calendarRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calendarLeft:
                // The month may come back unpadded, so "3" becomes "03" and Config.months1 reads
                // "<year>-03-".
                String ya[] = calendar.clickLeftMonth().split("-");
                Config.months1 = ya[0] + "-" + (ya[1].length() == 1 ? "0" + ya[1] : ya[1]) + "-";
                calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
                // The left arrow hides when the shown year and month are today's in todaytime.
                if (Config.months1.equals(todaytime.substring(0, 8))) {
                    calendarLeft.setVisibility(View.GONE);
                }
                break;

            case R.id.calendarRight:
                String ya1[] = calendar.clickRightMonth().split("-");
                Config.months1 = ya1[0] + "-" + (ya1[1].length() == 1 ? "0" + ya1[1] : ya1[1]) + "-";
                calendarCenter.setText(ya1[0] + "年" + ya1[1] + "月");
                // After a step forward there is always a month to go back to, so the left arrow is
                // shown again.
                calendarLeft.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initcalend() {
        format = new SimpleDateFormat("yyyy-MM-dd");
        calendarLeft.setVisibility(View.GONE);
        calendar.setSelectMore(true);
        todaytime = User.gettime().substring(0, 10);
        // The first eight characters give the "yyyy-MM-" prefix, the same form the arrow handlers
        // write.
        Config.months1 = todaytime.substring(0, 8);
        Date date = null;
        try {
            date = format.parse(todaytime);
            calendar.setCalendarData(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String ya[] = calendar.getYearAndmonth().split("-");
        calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
        calendar.setOnItemClickListener(new CalendarViewNewShowPrice.OnItemClickListener() {
            @Override
            public void OnItemClick(Map<String, String> seldate, Date downDate) {
                // The tapped date is formatted yyyy-MM-dd before the lookup, so Config.seldate
                // keys must use exactly that form.
                if (Config.seldate.containsKey(format.format(downDate))) {
                    setResult(RESULT_OK, new Intent().putExtra("chosenDate", format.format(downDate)));
                    finish();
                } else {
                    seldate.remove(format.format(downDate)); // a refused day is not drawn as picked
                    Toast.makeText(PlanOrderSelDate.this, "当天没有报价！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void intmonth() {
        Set<Map.Entry<String, String>> set = Config.seldate.entrySet();
        String s = "";
        // s is overwritten on every pass, so the last key in the map's iteration order wins; an
        // empty map leaves s empty and intMoth is never called.
        for (Iterator<Map.Entry<String, String>> iter = set.iterator(); iter.hasNext(); ) {
            Map.Entry<String, String> entry = iter.next();
            String posion = entry.getKey();
            String value = entry.getValue();
            s = posion;
        }
        if (!s.equals("")) {
            calendar.intMoth(s);
        }
    }

}
