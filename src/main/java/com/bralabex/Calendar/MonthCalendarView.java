/*
 * What the month calendars of this package share: one month at a time as a head row of week days
 * and six rows of seven day cells (Sunday first); only the days of the shown month are filled and
 * can be tapped. A subclass marks a day's cell (dress), says what a tap picks (pick) and tells its
 * listener (tell); each tap redraws the month after the listener has heard of it, so a listener
 * that refuses the day can take it back out of what is picked. The date given to setCalendarData
 * is taken as today. Month texts are "yyyy-M".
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
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public abstract class MonthCalendarView<L> extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    protected final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** The first day of the shown month. */
    protected final Calendar month = Calendar.getInstance();
    private final int cellHeightDp;
    private final int todayColor;
    private String today = "";
    protected boolean selectMore;
    private L listener;

    /** The subclass's constructor shows the current month (setCalendarData) once its own fields are set. */
    protected MonthCalendarView(Context context, AttributeSet attrs, int cellHeightDp, int todayColor) {
        super(context, attrs);
        this.cellHeightDp = cellHeightDp;
        this.todayColor = todayColor;
        setOrientation(VERTICAL);
    }

    public void setSelectMore(boolean selectMore) {
        this.selectMore = selectMore;
    }

    public boolean isSelectMore() {
        return selectMore;
    }

    public void setOnItemClickListener(L listener) {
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

    /** Called once the marked days (one of which is given) are in place: marks them. */
    public void intMoth(String day) {
        draw();
    }

    /** Marks a day cell of the shown month: its tag, text and background. */
    protected abstract void dress(TextView cell, String key, Date date);

    /** Takes a tap on the day into what is picked. */
    protected abstract void pick(String key, Date date);

    /** Tells the listener of a tap on the date. */
    protected abstract void tell(L listener, Date date);

    /** The day of the month of a "yyyy-MM-dd" key, without a leading zero. */
    protected static String dayText(String key) {
        return String.valueOf(Integer.parseInt(key.substring(8)));
    }

    /** "yyyy-MM-", the start of the keys of the shown month's days. */
    protected String monthPrefix() {
        return String.format(Locale.US, "%04d-%02d-", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
    }

    /** Takes the keys that start with the prefix out of the days. */
    protected static void dropPrefixed(Map<String, String> days, String prefix) {
        for (Iterator<String> iter = days.keySet().iterator(); iter.hasNext(); ) {
            if (iter.next().startsWith(prefix)) {
                iter.remove();
            }
        }
    }

    protected void draw() {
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
        dress(cell, key, date);
        if (key.equals(today)) {
            cell.setTextColor(getResources().getColor(todayColor));
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(key, date);
                if (listener != null) {
                    tell(listener, date);
                }
                draw();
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
        cell.setMinHeight((int) (cellHeightDp * getResources().getDisplayMetrics().density));
        return cell;
    }

    private static LayoutParams weight() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
