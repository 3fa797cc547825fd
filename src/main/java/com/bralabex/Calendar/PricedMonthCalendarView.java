/*
 * What the two priced month calendars (CalendarViewNew3, CalendarViewNewShowPrice) share: days
 * that are keys of Config.seldate are marked as priced and show the lowest adult price of their
 * rows in Config.planStockInfoMap; days picked by taps are marked as picked. Which prices count as
 * the lowest is the subclass's (lowest).
 */
package com.bralabex.Calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bralabex.bean.Config;
import com.valvatec.mod.vo.SingleStockInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PricedMonthCalendarView<L> extends MonthCalendarView<L> {

    private final int pricedColor;
    private final int pickedColor;
    /** Days picked by taps, keyed and valued by yyyy-MM-dd. */
    protected final Map<String, String> picked = new HashMap<>();

    protected PricedMonthCalendarView(Context context, AttributeSet attrs, int cellHeightDp, int todayColor,
                                      int pricedColor, int pickedColor) {
        super(context, attrs, cellHeightDp, todayColor);
        this.pricedColor = pricedColor;
        this.pickedColor = pickedColor;
    }

    @Override
    protected void dress(TextView cell, String key, Date date) {
        String text = dayText(key);
        if (Config.seldate.containsKey(key)) {
            cell.setBackgroundResource(pricedColor);
            String price = lowestPrice(key);
            if (price != null) {
                text = text + "\n¥" + price;
            }
        }
        if (picked.containsKey(key)) {
            cell.setBackgroundResource(pickedColor);
        }
        cell.setText(text);
    }

    /** The lowest price of the rows, or null when none counts. */
    protected abstract Double lowest(List<SingleStockInfo> stock);

    private String lowestPrice(String key) {
        List<SingleStockInfo> stock = Config.planStockInfoMap.get(key);
        if (stock == null) {
            return null;
        }
        Double lowest = lowest(stock);
        if (lowest == null) {
            return null;
        }
        return lowest == Math.floor(lowest) ? "" + lowest.longValue() : "" + lowest;
    }
}
