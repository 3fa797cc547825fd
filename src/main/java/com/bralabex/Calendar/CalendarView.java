/*
 * A plain month calendar. It shows one month at a time as rows of seven day cells (Sunday first).
 * With setSelectMore(false) a tap picks one day; with setSelectMore(true) a first tap starts a
 * range and the next tap ends it (the earlier day is the start). Each tap hands the range start,
 * the range end and the tapped date to the listener (one day: all three are that day). Month texts
 * are "yyyy-M". Each day cell is tagged with its "yyyy-MM-dd".
 */
package com.bralabex.Calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import visitor.qmh.com.visitor.R;

public class CalendarView extends LinearLayout {

    public interface OnItemClickListener {
        void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** The first day of the shown month. */
    private final Calendar month = Calendar.getInstance();
    private String today = "";
    private boolean selectMore;
    private Date start;
    private Date end;
    private OnItemClickListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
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
        if (start != null && end != null && !date.before(start) && !date.after(end)) {
            cell.setBackgroundResource(R.color.ticket_day_chosen);
        }
        if (key.equals(today)) {
            cell.setTextColor(getResources().getColor(R.color.ticket_today));
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectMore || start == null || !start.equals(end)) {
                    start = date;
                    end = date;
                } else if (date.before(start)) {
                    start = date;
                } else {
                    end = date;
                }
                draw();
                if (listener != null) {
                    listener.OnItemClick(start, end, date);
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
