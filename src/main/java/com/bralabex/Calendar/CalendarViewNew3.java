/*
 * The one-day calendar of the per-day price screen (CalendarPlanPriceOnedayNew). It shows one
 * month at a time as rows of seven day cells (Sunday first). Days that are keys of Config.seldate
 * have prices and are marked with the lowest price of their rows in Config.planStockInfoMap. A
 * tap on a day of the shown month makes it the picked day (with setSelectMore(true) further taps
 * add to the picked days) and hands the picked days and the tapped date to the listener; the
 * screen decides what the tap means. Month texts are "yyyy-M". Each day cell is tagged with its
 * "yyyy-MM-dd".
 */
package com.bralabex.Calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valvatec.mod.vo.SingleStockInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class CalendarViewNew3 extends PricedMonthCalendarView<CalendarViewNew3.OnItemClickListener> {

    public interface OnItemClickListener {
        void OnItemClick(Map<String, String> seldate, Date downDate);
    }

    public CalendarViewNew3(Context context) {
        this(context, null);
    }

    public CalendarViewNew3(Context context, AttributeSet attrs) {
        super(context, attrs, 40, R.color.ticket_today, R.color.ticket_day_priced, R.color.ticket_day_chosen);
        setCalendarData(new Date());
    }

    /** Shows the month of the date, which is also taken as today and picked. */
    @Override
    public void setCalendarData(Date date) {
        String today = format.format(date);
        picked.clear();
        picked.put(today, today);
        super.setCalendarData(date);
    }

    @Override
    protected void dress(TextView cell, String key, Date date) {
        cell.setTag(key);
        super.dress(cell, key, date);
    }

    @Override
    protected void pick(String key, Date date) {
        if (!selectMore) {
            picked.clear();
        }
        picked.put(key, key);
    }

    @Override
    protected void tell(OnItemClickListener listener, Date date) {
        listener.OnItemClick(picked, date);
    }

    /** The lowest set (non-negative) adult price of the rows, or null. */
    @Override
    protected Double lowest(List<SingleStockInfo> stock) {
        Double lowest = null;
        for (SingleStockInfo info : stock) {
            if (info.getAdultPrice() != null && info.getAdultPrice() >= 0
                    && (lowest == null || info.getAdultPrice() < lowest)) {
                lowest = info.getAdultPrice();
            }
        }
        return lowest;
    }
}
