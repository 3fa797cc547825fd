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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class CalendarViewNew3 extends LinearLayout {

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

    public CalendarViewNew3(Context context) {
        this(context, null);
    }

    public CalendarViewNew3(Context context, AttributeSet attrs) {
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

    /** Shows the month of the date, which is also taken as today and picked. */
    public void setCalendarData(Date date) {
        today = format.format(date);
        picked.clear();
        picked.put(today, today);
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
        String text = String.valueOf(Integer.parseInt(key.substring(8)));
        if (Config.seldate.containsKey(key)) {
            cell.setBackgroundResource(R.color.ticket_day_priced);
            String price = lowestPrice(key);
            if (price != null) {
                text = text + "\n¥" + price;
            }
        }
        if (picked.containsKey(key)) {
            cell.setBackgroundResource(R.color.ticket_day_chosen);
        }
        if (key.equals(today)) {
            cell.setTextColor(getResources().getColor(R.color.ticket_today));
        }
        cell.setText(text);
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selectMore) {
                    picked.clear();
                }
                picked.put(key, key);
                draw();
                if (listener != null) {
                    listener.OnItemClick(picked, date);
                }
            }
        });
    }

    /** The lowest set (non-negative) adult price of the day's rows, or null. */
    private static String lowestPrice(String key) {
        List<SingleStockInfo> stock = Config.planStockInfoMap.get(key);
        if (stock == null) {
            return null;
        }
        Double lowest = null;
        for (SingleStockInfo info : stock) {
            if (info.getAdultPrice() != null && info.getAdultPrice() >= 0
                    && (lowest == null || info.getAdultPrice() < lowest)) {
                lowest = info.getAdultPrice();
            }
        }
        if (lowest == null) {
            return null;
        }
        return lowest == Math.floor(lowest) ? "" + lowest.longValue() : "" + lowest;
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
