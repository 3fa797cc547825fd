/*
 * A month calendar that marks the days which have a price. It shows one month at a time as rows of
 * seven day cells (Sunday first); a day that is a key of Config.seldate is marked and shows the
 * lowest adult price of its stock in Config.planStockInfoMap. Tapping a day of the shown month
 * picks it (with setSelectMore(true) taps add days to the picked ones, otherwise a tap replaces
 * them) and hands the picked days and the tapped date to the OnItemClickListener; the caller
 * decides what a tap means. Month texts are "yyyy-M", as the callers split them on "-".
 */
package com.bralabex.Calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.bralabex.bean.Config;
import com.valvatec.mod.vo.SingleStockInfo;

import java.util.Date;
import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class CalendarViewNewShowPrice extends PricedMonthCalendarView<CalendarViewNewShowPrice.OnItemClickListener> {

    public interface OnItemClickListener {
        void OnItemClick(Map<String, String> seldate, Date downDate);
    }

    public CalendarViewNewShowPrice(Context context) {
        this(context, null);
    }

    public CalendarViewNewShowPrice(Context context, AttributeSet attrs) {
        super(context, attrs, 44, R.color.calendar_today, R.color.calendar_day_priced, R.color.calendar_day_picked);
        setCalendarData(new Date());
    }

    /** Takes the shown month's days out of Config.seldate and out of the picked days. */
    public void cancelmonth() {
        String prefix = monthPrefix();
        dropPrefixed(Config.seldate, prefix);
        dropPrefixed(picked, prefix);
        draw();
    }

    @Override
    protected void pick(String key, Date date) {
        if (!selectMore) {
            picked.clear();
        }
        if (selectMore && picked.containsKey(key)) {
            picked.remove(key);
        } else {
            picked.put(key, key);
        }
    }

    @Override
    protected void tell(OnItemClickListener listener, Date date) {
        listener.OnItemClick(picked, date);
    }

    /** The lowest set adult price of the rows, or null. */
    @Override
    protected Double lowest(List<SingleStockInfo> stock) {
        double lowest = Double.MAX_VALUE;
        for (SingleStockInfo info : stock) {
            if (info.getAdultPrice() != null) {
                lowest = Math.min(lowest, info.getAdultPrice());
            }
        }
        return lowest == Double.MAX_VALUE ? null : lowest;
    }
}
