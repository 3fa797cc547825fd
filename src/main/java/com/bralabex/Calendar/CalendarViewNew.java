/*
 * The many-days calendar of the price screen (CalendarPlanPriceActivity). It shows one month at a
 * time as rows of seven day cells (Sunday first). The days chosen for the price rows are the keys
 * of the screen's CalendarPlanPriceActivity.seldate, which this view reads and changes: a tap on a
 * day of the shown month adds or removes that day (with setSelectMore(false) it becomes the only
 * one), allMoth adds every day of the shown month and cancelmonth removes them. Month texts are
 * "yyyy-M", as the screen splits them on "-". Each day cell is tagged with its "yyyy-MM-dd".
 */
package com.bralabex.Calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralabex.ui.CalendarView.CalendarPlanPriceActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class CalendarViewNew extends LinearLayout {

    public interface OnItemClickListener {
        void OnItemClick(Map<String, String> seldate, Date downDate);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** The first day of the shown month. */
    private final Calendar month = Calendar.getInstance();
    private String today = "";
    private boolean selectMore;
    private OnItemClickListener listener;

    public CalendarViewNew(Context context) {
        this(context, null);
    }

    public CalendarViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setCalendarData(new Date());
    }

    public void setSelectMore(boolean selectMore) {
        this.selectMore = selectMore;
    }

    public boolean isSelectMore() {
        return selectMore;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Shows the month of the date, which is also taken as today. */
    public void setCalendarData(Date date) {
        today = format.format(date);
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        draw();
    }

    public String getYearAndmonth() {
        return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
    }

    public String clickLeftMonth() {
        month.add(Calendar.MONTH, -1);
        draw();
        return getYearAndmonth();
    }

    public String clickRightMonth() {
        month.add(Calendar.MONTH, 1);
        draw();
        return getYearAndmonth();
    }

    /** Called once the chosen days (one of which is given) are in place: marks them. */
    public void intMoth(String day) {
        draw();
    }

    /** Chooses every day of the shown month. */
    public void allMoth() {
        Calendar day = (Calendar) month.clone();
        int shown = month.get(Calendar.MONTH);
        while (day.get(Calendar.MONTH) == shown) {
            String key = format.format(day.getTime());
            CalendarPlanPriceActivity.seldate.put(key, key);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        draw();
    }

    /** Takes every day of the shown month out of the chosen days. */
    public void cancelmonth() {
        String prefix = prefix();
        for (Iterator<String> iter = CalendarPlanPriceActivity.seldate.keySet().iterator(); iter.hasNext(); ) {
            if (iter.next().startsWith(prefix)) {
                iter.remove();
            }
        }
        draw();
    }

    private String prefix() {
        return String.format(Locale.US, "%04d-%02d-", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }

    private void draw() {
        removeAllViews();
        LinearLayout head = row();
        for (String name : WEEK) {
            TextView cell = cell();
            cell.setText(name);
            head.addView(cell, weight());
        }
        Calendar day = (Calendar) month.clone();
        int shown = month.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        for (int week = 0; week < 6; week++) {
            LinearLayout line = row();
            for (int i = 0; i < 7; i++) {
                TextView cell = cell();
                if (day.get(Calendar.MONTH) == shown) {
                    fill(cell, day.getTime());
                }
                line.addView(cell, weight());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private void fill(TextView cell, final Date date) {
        final String key = format.format(date);
        cell.setTag(key);
        cell.setText(String.valueOf(Integer.parseInt(key.substring(8))));
        if (CalendarPlanPriceActivity.seldate.containsKey(key)) {
            cell.setBackgroundResource(R.color.ticket_day_chosen);
        }
        if (key.equals(today)) {
            cell.setTextColor(getResources().getColor(R.color.ticket_today));
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> seldate = CalendarPlanPriceActivity.seldate;
                if (!selectMore) {
                    seldate.clear();
                    seldate.put(key, key);
                } else if (seldate.containsKey(key)) {
                    seldate.remove(key);
                } else {
                    seldate.put(key, key);
                }
                draw();
                if (listener != null) {
                    listener.OnItemClick(seldate, date);
                }
            }
        });
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
        return cell;
    }

    private static LayoutParams weight() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
