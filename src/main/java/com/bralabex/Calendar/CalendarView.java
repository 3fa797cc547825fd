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
import android.widget.TextView;

import java.util.Date;

import visitor.qmh.com.visitor.R;

public class CalendarView extends MonthCalendarView<CalendarView.OnItemClickListener> {

    public interface OnItemClickListener {
        void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
    }

    private Date start;
    private Date end;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs, 40, R.color.ticket_today);
        setCalendarData(new Date());
    }

    @Override
    protected void dress(TextView cell, String key, Date date) {
        cell.setTag(key);
        cell.setText(dayText(key));
        if (start != null && end != null && !date.before(start) && !date.after(end)) {
            cell.setBackgroundResource(R.color.ticket_day_chosen);
        }
    }

    @Override
    protected void pick(String key, Date date) {
        if (!selectMore || start == null || !start.equals(end)) {
            start = date;
            end = date;
        } else if (date.before(start)) {
            start = date;
        } else {
            end = date;
        }
    }

    @Override
    protected void tell(OnItemClickListener listener, Date date) {
        listener.OnItemClick(start, end, date);
    }
}
