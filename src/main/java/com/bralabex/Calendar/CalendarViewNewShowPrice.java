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
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralabex.bean.Config;
import com.valvatec.mod.vo.SingleStockInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class CalendarViewNewShowPrice extends LinearLayout {

    public interface OnItemClickListener {
        void OnItemClick(Map<String, String> seldate, Date downDate);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** The first day of the shown month. */
    private final Calendar month = Calendar.getInstance();
    private String today = "";
    private boolean selectMore;
    /** Days picked by taps, keyed and valued by yyyy-MM-dd. */
    private final Map<String, String> picked = new HashMap<>();
    private OnItemClickListener listener;

    public CalendarViewNewShowPrice(Context context) {
        this(context, null);
    }

    public CalendarViewNewShowPrice(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setCalendarData(new Date());
    }

    public void setSelectMore(boolean selectMore) {
        this.selectMore = selectMore;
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

    /** Called once the priced days (one of which is given) are in Config.seldate: marks them. */
    public void intMoth(String day) {
        draw();
    }

    /** Takes the shown month's days out of Config.seldate and out of the picked days. */
    public void cancelmonth() {
        String prefix = String.format(Locale.US, "%04d-%02d-", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1);
        for (Iterator<String> iter = Config.seldate.keySet().iterator(); iter.hasNext(); ) {
            if (iter.next().startsWith(prefix)) {
                iter.remove();
            }
        }
        for (Iterator<String> iter = picked.keySet().iterator(); iter.hasNext(); ) {
            if (iter.next().startsWith(prefix)) {
                iter.remove();
            }
        }
        draw();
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
        String text = key.substring(8).startsWith("0") ? key.substring(9) : key.substring(8);
        String price = lowestPrice(key);
        if (Config.seldate.containsKey(key)) {
            cell.setBackgroundResource(R.color.calendar_day_priced);
            if (price != null) {
                text = text + "\n¥" + price;
            }
        }
        if (picked.containsKey(key)) {
            cell.setBackgroundResource(R.color.calendar_day_picked);
        }
        if (key.equals(today)) {
            cell.setTextColor(getResources().getColor(R.color.calendar_today));
        }
        cell.setText(text);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectMore) {
                    picked.clear();
                }
                if (selectMore && picked.containsKey(key)) {
                    picked.remove(key);
                } else {
                    picked.put(key, key);
                }
                draw();
                if (listener != null) {
                    listener.OnItemClick(picked, date);
                }
            }
        });
    }

    private static String lowestPrice(String key) {
        List<SingleStockInfo> stock = Config.planStockInfoMap.get(key);
        if (stock == null) {
            return null;
        }
        double lowest = Double.MAX_VALUE;
        for (SingleStockInfo info : stock) {
            if (info.getAdultPrice() != null) {
                lowest = Math.min(lowest, info.getAdultPrice());
            }
        }
        if (lowest == Double.MAX_VALUE) {
            return null;
        }
        return lowest == Math.floor(lowest) ? "" + (long) lowest : "" + lowest;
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
        cell.setMinHeight((int) (44 * getResources().getDisplayMetrics().density));
        return cell;
    }

    private static LayoutParams weight() {
        return new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
    }
}
