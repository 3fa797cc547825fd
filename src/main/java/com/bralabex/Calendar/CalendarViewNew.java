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
import android.widget.TextView;

import com.bralabex.ui.CalendarView.CalendarPlanPriceActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class CalendarViewNew extends MonthCalendarView<CalendarViewNew.OnItemClickListener> {

    public interface OnItemClickListener {
        void OnItemClick(Map<String, String> seldate, Date downDate);
    }

    public CalendarViewNew(Context context) {
        this(context, null);
    }

    public CalendarViewNew(Context context, AttributeSet attrs) {
        super(context, attrs, 40, R.color.ticket_today);
        setCalendarData(new Date());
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
        dropPrefixed(CalendarPlanPriceActivity.seldate, monthPrefix());
        draw();
    }

    @Override
    protected void dress(TextView cell, String key, Date date) {
        cell.setTag(key);
        cell.setText(dayText(key));
        if (CalendarPlanPriceActivity.seldate.containsKey(key)) {
            cell.setBackgroundResource(R.color.ticket_day_chosen);
        }
    }

    @Override
    protected void pick(String key, Date date) {
        Map<String, String> seldate = CalendarPlanPriceActivity.seldate;
        if (!selectMore) {
            seldate.clear();
            seldate.put(key, key);
        } else if (seldate.containsKey(key)) {
            seldate.remove(key);
        } else {
            seldate.put(key, key);
        }
    }

    @Override
    protected void tell(OnItemClickListener listener, Date date) {
        listener.OnItemClick(CalendarPlanPriceActivity.seldate, date);
    }
}
