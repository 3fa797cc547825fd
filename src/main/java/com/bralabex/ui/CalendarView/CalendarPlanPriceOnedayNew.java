/*
 * Edits per-day price and stock rows for one plan, shown under a month calendar. The rows live in
 * the shared Config.planStockInfoMap, keyed by the yyyy-MM-dd string held in time. Tapping a day
 * in the shown month swaps the list to that day's rows, the add button appends blank rows, and a
 * com.task.updateprice1 broadcast writes edited values into one row in place. Config.months3 holds
 * the shown month's yyyy-MM- prefix and posion counts months moved forward; together they gate day
 * taps and the arrow buttons.
 */
package com.bralabex.ui.CalendarView;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.adapter.PriceStorkAdapter;
import com.valvatec.mod.vo.SingleStockInfo;
import com.raldarel.bean.TicketStorkAdapter;
import com.bralabex.Calendar.CalendarViewNew3;
import com.bralabex.bean.Config;
import com.bralabex.util.NoScrollListview;
import com.bralabex.util.User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import visitor.qmh.com.visitor.R;

public class CalendarPlanPriceOnedayNew extends Activity {

    @Bind(R.id.pricelistvie)
    NoScrollListview pricelistvie;
    @Bind(R.id.leftback_lin)
    LinearLayout leftbackLin;
    @Bind(R.id.add_price)
    TextView addPrice;
    @Bind(R.id.calendarCenter)
    TextView calendarCenter;
    @Bind(R.id.calendarLeft)
    TextView calendarLeft;
    @Bind(R.id.calendarRight)
    TextView calendarRight;
    @Bind(R.id.calendar)
    CalendarViewNew3 calendar;
    /**
     * time is the key of the day being edited in Config.planStockInfoMap, and todaytime is the
     * first ten characters of User.gettime, used to decide when the left arrow hides. planid
     * defaults to "0" so Integer.valueOf still parses when no extra is passed.
     */
    String uid = "", planid = "0",time = "",todaytime="";

    @Bind(R.id.add_line)
    LinearLayout add_line;
    private SimpleDateFormat format;
    PriceStorkAdapter priceadapter;
    TicketStorkAdapter ticketStorkAdapter;
    /**
     * Months moved forward from the starting month: the right arrow adds one, the left arrow
     * subtracts one, and the right arrow hides when this reaches 11.
     */
    int posion=0;
    List<SingleStockInfo> singleStockInfos=new ArrayList<>();
    /**
     * A non-empty type switches to ticket mode, which uses TicketStorkAdapter and hides the add
     * row.
     */
    private String type ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_add_price_onedaynew);
        ButterKnife.bind(this);
        // An extra that is null or empty keeps the default value.
        if (getIntent().getStringExtra("planid") != null && !getIntent().getStringExtra("planid").equals("")){
            planid =getIntent().getStringExtra("planid");
        }
        if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").equals("")){
            type =getIntent().getStringExtra("type");
        }
       // Registered here and unregistered in onDestroy, so row edits are only received while this
       // screen exists.
       IntentFilter f = new IntentFilter();
        f.addAction("com.task.updateprice1");
        registerReceiver(updateprice1, f);

        // initcalend reads the bound views, so it must run after ButterKnife.bind. It also sets
        // todaytime and Config.months3 before any click can read them.
        initcalend();
        time=User.gettime().substring(0, 10);
        // If rows already exist for today they are shown as they are. Otherwise ticket mode seeds
        // one blank row, while price mode sets no adapter until a day is tapped or a row is added.
        if (Config.planStockInfoMap.containsKey(time)) {
            if(!type.equals("")) {
                add_line.setVisibility(View.GONE);
                ticketStorkAdapter=new TicketStorkAdapter(CalendarPlanPriceOnedayNew.this,Config.planStockInfoMap.get(time));
                pricelistvie.setAdapter(ticketStorkAdapter);
            }else {
                priceadapter = new PriceStorkAdapter(CalendarPlanPriceOnedayNew.this, Config.planStockInfoMap.get(time));
                pricelistvie.setAdapter(priceadapter);
            }
        }else{
            if(!type.equals("")) {
                // A blank row has -1.0 for both prices and 0 stock. Its list goes into the shared
                // map only once a price is typed (see updateprice1).
                SingleStockInfo splin = new SingleStockInfo();
                splin.setSpendName("");
                splin.setPlanID(Integer.valueOf(planid));
                splin.setAdultPrice(-1.0);
                splin.setKidPrice(-1.0);
                splin.setScheduleDate("");
                splin.setStockQuantity(0);
                singleStockInfos.add(splin);
                ticketStorkAdapter=new TicketStorkAdapter(CalendarPlanPriceOnedayNew.this,singleStockInfos);
                pricelistvie.setAdapter(ticketStorkAdapter);
                add_line.setVisibility(View.GONE);
            }
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick({R.id.rightbt, R.id.leftback_lin, R.id.add_price, R.id.calendarLeft, R.id.calendarRight})
    public void onClick(View view) {
        switch (view.getId()) {
            // Confirm tells com.task.updatecalend listeners to refresh and then closes. The edits
            // are already in Config.planStockInfoMap.
            case R.id.rightbt:
                Intent intentend=new Intent();
                intentend.setAction("com.task.updatecalend");
                sendBroadcast(intentend);
                finish();
                break;
            case R.id.leftback_lin:

                finish();
                break;
            case R.id.add_price:
                // Three cases. An existing list under 10 rows gets a blank row appended, a missing
                // list is created with one blank row, and a list of 10 or more only shows the
                // limit toast. For example, 9 rows become 10 and the next tap only shows the
                // toast. The adapter is rebuilt each time so the list redraws.
                if (Config.planStockInfoMap.get(time) != null&&Config.planStockInfoMap.get(time).size()<10) {
                    SingleStockInfo splin = new SingleStockInfo();
                    splin.setSpendName("");
                    splin.setPlanID(Integer.valueOf(planid));
                    splin.setAdultPrice(-1.0);
                    splin.setKidPrice(-1.0);
                    splin.setScheduleDate("");
                    splin.setStockQuantity(0);
                    Config.planStockInfoMap.get(time).add(splin);
                    priceadapter = new PriceStorkAdapter(CalendarPlanPriceOnedayNew.this, Config.planStockInfoMap.get(time));
                    pricelistvie.setAdapter(priceadapter);
                }else if(Config.planStockInfoMap.get(time) == null){
                    SingleStockInfo splin = new SingleStockInfo();
                    splin.setSpendName("");
                    splin.setPlanID(Integer.valueOf(planid));
                    splin.setAdultPrice(-1.0);
                    splin.setKidPrice(-1.0);
                    splin.setScheduleDate("");
                    splin.setStockQuantity(0);
                    Config.planStockInfoMap.put(time,new ArrayList<>());
                    Config.planStockInfoMap.get(time).add(splin);
                    priceadapter = new PriceStorkAdapter(CalendarPlanPriceOnedayNew.this, Config.planStockInfoMap.get(time));
                    pricelistvie.setAdapter(priceadapter);
                }
                else {
                    Toast.makeText(this, "每天最多10个报价！", Toast.LENGTH_SHORT).show();
                }


                break;
            case R.id.calendarLeft:
                // Paging away shows a fresh empty list. The map is untouched and time keeps the
                // previously chosen day.
                singleStockInfos =new ArrayList<SingleStockInfo>();
                priceadapter = new PriceStorkAdapter(CalendarPlanPriceOnedayNew.this,  singleStockInfos);
                pricelistvie.setAdapter(priceadapter);
                posion--;

                String[] timeLeft = calendar.clickLeftMonth().split("-");
                // A one-digit month is padded so months3 matches the yyyy-MM- prefix of formatted
                // dates; a month part of 3 becomes 03, giving the year followed by -03-.
                Config.months3=timeLeft[0] + "-" + (timeLeft[1].length() == 1 ? "0" + timeLeft[1] : timeLeft[1]) + "-";
                calendarCenter.setText(timeLeft[0] + "年" + timeLeft[1] + "月");
                // The left arrow hides once the shown month is the current one. The year is
                // checked against User.gettime and the padded month against the month digits of
                // todaytime.
                if (timeLeft[0].equals(User.gettime().substring(0, 4)) && (timeLeft[1].length() == 1 ? "0" + timeLeft[1] : timeLeft[1]).equals(todaytime.substring(5,7))){
                    calendarLeft.setVisibility(View.GONE);
                }
                // After moving back there is always a month ahead again, so the right arrow
                // returns.
                calendarRight.setVisibility(View.VISIBLE);

                break;
            case R.id.calendarRight:
                singleStockInfos =new ArrayList<SingleStockInfo>();
                priceadapter = new PriceStorkAdapter(CalendarPlanPriceOnedayNew.this,  singleStockInfos);
                pricelistvie.setAdapter(priceadapter);
                posion++;

                String[] timeRight = calendar.clickRightMonth().split("-");

                Config.months3=timeRight[0] + "-" + (timeRight[1].length() == 1 ? "0" + timeRight[1] : timeRight[1]) + "-";
                calendarCenter.setText(timeRight[0] + "年" + timeRight[1] + "月");

                // After moving forward there is always an earlier month, so the left arrow
                // returns.
                calendarLeft.setVisibility(View.VISIBLE);
                // at most twelve months ahead can be shown
                if (posion==11){
                    calendarRight.setVisibility(View.GONE);
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(updateprice1);
    }

    /**
     * Applies one row's edit from a com.task.updateprice1 broadcast. In the extras, posion is the
     * row index as text, name is the row name, price1 the adult price, price2 the kid price and
     * price3 the stock quantity.
     */
    private BroadcastReceiver updateprice1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String posion=intent.getStringExtra("posion");
            String name=intent.getStringExtra("name");
            String price1 = intent.getStringExtra("price1");
            String price2 = intent.getStringExtra("price2");
            String price3 = intent.getStringExtra("price3");
            // All numeric extras must be present; name may be null and is stored as it is.
            if (action.equals("com.task.updateprice1") && posion != null && price1 != null && price2 != null && price3 != null) {
                // A day not yet in the map: the blank ticket row shown on opening.
                List<SingleStockInfo> infos = Config.planStockInfoMap.containsKey(time) ? Config.planStockInfoMap.get(time) : singleStockInfos;
                int index;
                Double adultPrice;
                Double kidPrice;
                Integer stockQuantity;
                // Any number that fails to parse drops the whole update, so a row is never
                // half-written.
                try {
                    index = Integer.parseInt(posion.trim());
                    adultPrice = Double.valueOf(price1);
                    kidPrice = Double.valueOf(price2);
                    stockQuantity = Integer.valueOf(price3);
                } catch (NumberFormatException e) {
                    return;
                }
                // The index must point at an existing row of the selected day's list; otherwise
                // nothing changes.
                if (infos == null || index < 0 || index >= infos.size() || infos.get(index) == null) {
                    return;
                }
                // Marks the day as edited. intmonth reads these keys when the calendar is set up.
                Config.seldate.put(time, time);
                if (adultPrice >= 0) {
                    Config.planStockInfoMap.put(time, infos);
                }

                // This row object is the same one held by the shared map and by the adapter's
                // list, so the setters update both, and notifyDataSetChanged redraws it.
                SingleStockInfo info = infos.get(index);
                info.setSpendName(name);
                info.setAdultPrice(adultPrice);
                info.setKidPrice(kidPrice);
                info.setStockQuantity(stockQuantity);
                info.setPlanID(Integer.valueOf(planid));
                if (priceadapter != null) {
                    priceadapter.notifyDataSetChanged();
                }
                if (ticketStorkAdapter != null) {
                    ticketStorkAdapter.notifyDataSetChanged();
                }
            }

        }
    };

    //初始化日历
    private void initcalend() {
        format = new SimpleDateFormat("yyyy-MM-dd");

        // The calendar starts on the current month, so there is no earlier month to go back to.
        calendarLeft.setVisibility(View.GONE);
        calendar.setSelectMore(true);
        todaytime=User.gettime().substring(0, 10);
        // The first eight characters of a yyyy-MM-dd string give the yyyy-MM- prefix of the
        // current month.
        Config.months3=todaytime.substring(0, 8);
        Date date = null;
        // If parsing fails, the calendar gets no data and only the stack trace is printed.
        try {
            date = format.parse(todaytime);
            calendar.setCalendarData(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // getYearAndmonth is split on '-' into year and month for the header text.
        String month[] = calendar.getYearAndmonth().split("-");

        calendarCenter.setText(month[0] + "年" + month[1] + "月");
        calendar.setOnItemClickListener(new CalendarViewNew3.OnItemClickListener() {


            @Override
            public void OnItemClick(Map<String, String> seldate, Date downDate) {
                // A tap loads a day only when its yyyy-MM- prefix equals months3 and User.getTime
                // on the current time and that day at 24:00 is positive. Any other tap shows an
                // empty list and leaves time unchanged.
                if (Config.months3.equals(format.format(downDate).substring(0, 8)) && User.getTime(User.gettime(), format.format(downDate) + " 24:00") > 0) {
                    time =format.format(downDate);

                    // A day without rows gets a new empty list that is not stored in the map, so
                    // add_price still takes its missing-list branch for that day.
                    priceadapter = new PriceStorkAdapter(CalendarPlanPriceOnedayNew.this, Config.planStockInfoMap.get(time) == null ? new ArrayList<SingleStockInfo>() : Config.planStockInfoMap.get(time));
                    pricelistvie.setAdapter(priceadapter);
                }else {
                    List<SingleStockInfo> singleStockInfos=new ArrayList<SingleStockInfo>();
                    priceadapter = new PriceStorkAdapter(CalendarPlanPriceOnedayNew.this, singleStockInfos);
                    pricelistvie.setAdapter(priceadapter);
                }


            }
        });

        intmonth();

    }

    /**
     * Passes calendar.intMoth the key that the Config.seldate iterator visits last. With no keys,
     * intMoth is never called.
     */
    private void intmonth() {
        Set<Map.Entry<String, String>> set = Config.seldate.entrySet();
        Iterator<Map.Entry<String, String>> iter = set.iterator();
        String time = "";
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String posion = entry.getKey();
            String value = entry.getValue();
            time = posion;
        }
        if (!time.equals("")){
            calendar.intMoth(time);
        }
    }
}
