/*
 * Lets the user attach one or more price rows to many calendar days at once and store them in
 * shared Config maps. onCreate first seeds the row list in one of three ways: from the type extra,
 * from the dates already in Config.planStockInfoMap, or as a single blank row. It then marks every
 * day of the next twelve months as selected and wires up the calendar and the month grid. Rows are
 * edited elsewhere and reported back through the updateprice1 broadcast, which writes into list by
 * index. Saving puts copies of list's rows under each key in seldate and broadcasts
 * com.task.updatecalend.
 */
package com.bralabex.ui.CalendarView;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.adapter.PriceStorkAdapter;
import com.valvatec.mod.adapter.SelMonthAdapter;
import com.valvatec.mod.vo.SingleStockInfo;
import com.raldarel.bean.TicketStorkAdapter;
import com.bralabex.Calendar.CalendarViewNew;
import com.bralabex.bean.Config;
import com.bralabex.db.DB_StockInfo;
import com.bralabex.util.NoScrollGridView;
import com.bralabex.util.NoScrollListview;
import com.bralabex.util.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import visitor.qmh.com.visitor.R;

/**
 * 编辑计划报价
 */
public class CalendarPlanPriceActivity extends Activity {


    @Bind(R.id.calendarCenter)
    TextView calendarCenter;
    @Bind(R.id.calendarLeft)
    TextView calendarLeft;
    @Bind(R.id.calendarRight)
    TextView calendarRight;
    @Bind(R.id.sel_all)
    TextView sel_all;
    @Bind(R.id.cancelmonth)
    TextView cancelmonth;
    @Bind(R.id.calendar)
    CalendarViewNew calendar;
    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    @Bind(R.id.rightbt)
    LinearLayout rightbt;


    @Bind(R.id.pricelistvie)
    NoScrollListview pricelistvie;
    @Bind(R.id.add_line)
    LinearLayout add_line;
    @Bind(R.id.add_price)
    TextView addPrice;
    @Bind(R.id.sel_day)
    NoScrollGridView sel_day;
    @Bind(R.id.scrollview)
    ScrollView scrollview;


    private SimpleDateFormat format;
    /**
     * Public and static, so it outlives this activity and other classes can see it. onCreate
     * replaces it with a new map, and initallmonth then fills it with every day key of the twelve
     * listed months. Those keys are exactly what the right button saves.
     */
    public static Map<String, String> seldate = new HashMap<>();

    /**
     * 月份适配、价格适配
     */
    SelMonthAdapter monthAdapter;
    /**
     * Stays null when the activity opens with a type extra, because that path uses
     * ticketStorkAdapter instead; the receiver checks for null before refreshing.
     */
    PriceStorkAdapter priceadapter;
    TicketStorkAdapter ticketStorkAdapter;
    /**
     * 计划报价列表
     */
    private List<SingleStockInfo> list = new ArrayList<SingleStockInfo>();
    /**
     * A non-empty type switches onCreate to the single-row ticket adapter and hides the add-row
     * control.
     */
    private String type = "";

    /**
     * Passed through Integer.valueOf for every row, so any planid extra must be a whole number;
     * without one it stays "0".
     */
    String planid = "0";
    /**
     * Holds the first ten characters of User.gettime(), parsed below with the yyyy-MM-dd pattern.
     * Characters 5 to 7 are compared as the month when deciding whether to hide the left arrow.
     */
    String todaytime = "";

    /**
     * Holds keys in year-dash-two-digit-month form, always twelve of them once initallmonth has
     * run, starting with the current month. A grid position is an index into this list.
     */
    List<String> monthlist = new ArrayList<>();//有几个月
    /**
     * Months currently marked as chosen in the month grid. It is the same map handed to
     * monthAdapter, so changes appear after notifyDataSetChanged.
     */
    private Map<String, String> selmonth = new HashMap<>();//选中的月
    /**
     * Index in monthlist of the month the calendar shows, kept in step by the arrows and by grid
     * taps; the right arrow hides at 11, the last index.
     */
    private int currentpos = 0;
    //-------------------------------------------------------------------初始化------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_calendar);
        ButterKnife.bind(this);//View绑定
        DB_StockInfo.getInstance().delteAll();

        // A fresh map per visit drops selections left in the static field by an earlier instance;
        // initallmonth repopulates it later in this method.
        seldate = new HashMap<>();
        //注册广播接收器
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.task.updateprice1");
        // Must be matched by unregisterReceiver in onDestroy; registering here means edits can
        // arrive as soon as the row list exists.
        registerReceiver(updateprice1, mFilter);

        if (getIntent().getStringExtra("planid") != null && !getIntent().getStringExtra("planid").equals(""))
            planid = getIntent().getStringExtra("planid");//获取接收的值

        if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").equals(""))
            type = getIntent().getStringExtra("type");//获取接收的值

        // Ticket mode gives one blank row and no add-row control, and priceadapter is left null.
        if (!type.equals("")) {
            SingleStockInfo splin = new SingleStockInfo();//构建一个假的对象，用于输入报价
            splin.setSpendName("");
            splin.setPlanID(Integer.valueOf(planid));
            splin.setAdultPrice(-1.0);
            splin.setKidPrice(-1.0);
            splin.setScheduleDate("");
            splin.setStockQuantity(0);
            list.add(splin);
            ticketStorkAdapter = new TicketStorkAdapter(this, list);//构建适配器实例，并同时传入两个参数（上下文和数据源）。
            pricelistvie.setAdapter(ticketStorkAdapter);
            add_line.setVisibility(View.GONE);
        } else {
            // Starts from the rows of the first saved date that has rows (a save puts the same
            // rows under every date), copying each row's name, prices and stock, so a save
            // covering N dates still reopens with its own rows.
            if (Config.planStockInfoMap.size() > 0) {
                //遍历Map
                Set<Entry<String, List<SingleStockInfo>>> set = Config.planStockInfoMap.entrySet();
                Iterator<Entry<String, List<SingleStockInfo>>> iter = set.iterator();
                while (iter.hasNext() && list.isEmpty()) {
                    Entry<String, List<SingleStockInfo>> entry = iter.next();
                    String key = entry.getKey();//选中的日期
                    List<SingleStockInfo> value = entry.getValue();//该日期下的计划
                    for (SingleStockInfo saved : value) {
                        SingleStockInfo splin = new SingleStockInfo();//构建一个假的对象，用于输入报价
                        splin.setSpendName(saved.getSpendName());
                        splin.setPlanID(Integer.valueOf(planid));
                        splin.setAdultPrice(saved.getAdultPrice());
                        splin.setKidPrice(saved.getKidPrice());
                        splin.setScheduleDate("");
                        splin.setStockQuantity(saved.getStockQuantity());
                        list.add(splin);
                        priceadapter = new PriceStorkAdapter(this, list);
                        pricelistvie.setAdapter(priceadapter);
                    }
                }
            } else {
                // With no saved plan data, the list starts with a single blank row.
                SingleStockInfo splin = new SingleStockInfo();
                splin.setSpendName("");
                splin.setPlanID(Integer.valueOf(planid));
                splin.setAdultPrice(-1.0);
                splin.setKidPrice(-1.0);
                splin.setScheduleDate("");
                splin.setStockQuantity(0);
                list.add(splin);
                priceadapter = new PriceStorkAdapter(this, list);
                pricelistvie.setAdapter(priceadapter);
            }
        }

        format = new SimpleDateFormat("yyyy-MM-dd");
        calendarLeft.setVisibility(View.GONE);//设置左箭头消失
        calendar.setSelectMore(true);//可多选

        // Assumes User.gettime() begins with a yyyy-MM-dd date. months2 keeps the first eight
        // characters: year, dash, month, dash.
        todaytime = User.gettime().substring(0, 10);
        Config.months2 = todaytime.substring(0, 8);
        // If parsing fails, the stack trace is printed and setCalendarData is skipped; the header
        // below is still built from getYearAndmonth.
        try {
            Date date = format.parse(todaytime);
            calendar.setCalendarData(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The month text is shown as returned, without the zero padding that is applied to months2
        // elsewhere.
        String[] ya = calendar.getYearAndmonth().split("-");
        calendarCenter.setText(ya[0] + "年" + ya[1] + "月");

        //点击日期回调
        calendar.setOnItemClickListener(new CalendarViewNew.OnItemClickListener() {
            @Override
            public void OnItemClick(Map<String, String> seldate, Date downDate) {
                if (calendar.isSelectMore()) {
                }
            }
        });
        // Must run before the loop below, which reads the seldate entries it creates.
        initallmonth();
        //遍历Map
        String s = "";
        // Keeps the last key in HashMap iteration order, which is not sorted, and hands it to
        // intMoth. Since initallmonth fills seldate, s is non-empty whenever any listed month has
        // days.
        Set<Entry<String, String>> set = seldate.entrySet();
        Iterator<Entry<String, String>> iter = set.iterator();
        while (iter.hasNext()) {
            Entry<String, String> entry = iter.next();
            String posion = entry.getKey();//选中的日期
            String value = entry.getValue();//该日期下的计划
            s = posion;
        }
        if (!s.equals("")) {
            calendar.intMoth(s);
        }
    }


    /**
     * 点击响应事件
     *
     * @param view
     */
    @OnClick({R.id.leftbt, R.id.rightbt, R.id.calendarLeft, R.id.calendarRight, R.id.sel_all, R.id.cancelmonth, R.id.add_price})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回上一页面
            case R.id.leftbt:
                finish();
                break;

            //保存多日期报价
            case R.id.rightbt:
                // Each key in seldate gets its own copies of the rows in list, so editing one day
                // later leaves the other days as they are.
                if (list.size() == 0) {
                    Toast.makeText(CalendarPlanPriceActivity.this, "请添加报价！", Toast.LENGTH_SHORT).show();
                } else {
                    //遍历Map
                    Set<Entry<String, String>> set = seldate.entrySet();
                    Iterator<Entry<String, String>> iter = set.iterator();
                    while (iter.hasNext()) {
                        Entry<String, String> entry = iter.next();
                        String posion = entry.getKey();//选中的日期
                        String value = entry.getValue();//该日期下的计划


                        Config.seldate.put(posion, posion);
                        List<SingleStockInfo> lis = new Gson().fromJson(new Gson().toJson(list), new TypeToken<List<SingleStockInfo>>() {}.getType());
                        Config.planStockInfoMap.put(posion, lis);
                    }

                    //发送广播让日历控件得到更新
                    Intent intentend = new Intent();
                    intentend.setAction("com.task.updatecalend");
                    sendBroadcast(intentend);

                    //关闭页面
                    finish();
                }
                break;
            //向左滑
            case R.id.calendarLeft:
                // Decremented together with clickLeftMonth so currentpos keeps matching the month
                // on screen.
                currentpos--;
                //点击加载上个月
                String[] ya = calendar.clickLeftMonth().split("-");
                // For example, a month part of 3 becomes 03, so months2 reads year-03- with the
                // trailing dash.
                Config.months2 = ya[0] + "-" + ((ya[1].length() == 1) ? "0" + ya[1] : ya[1]) + "-";
                calendarCenter.setText(ya[0] + "年" + ya[1] + "月");
                //今年和今月不能再滚了
                if (ya[0].equals(User.gettime().substring(0, 4)) && (ya[1].length() == 1 ? ("0" + ya[1]) : ya[1]).equals(todaytime.substring(5, 7))) {
                    calendarLeft.setVisibility(View.GONE);
                }
                break;
            //向右滑
            case R.id.calendarRight:
                currentpos++;
                String[] rightYa = calendar.clickRightMonth().split("-");
                Config.months2 = rightYa[0] + "-" + ((rightYa[1].length() == 1) ? "0" + rightYa[1] : rightYa[1]) + "-";
                calendarCenter.setText(rightYa[0] + "年" + rightYa[1] + "月");

                calendarLeft.setVisibility(View.VISIBLE);

                // Index 11 is the twelfth entry of monthlist, the end of the range the month grid
                // offers.
                if (currentpos == 11) {
                    calendarRight.setVisibility(View.GONE);
                }
                break;
            //当月所有日期
            case R.id.sel_all:
                calendar.allMoth();
                break;
            //当月全不选
            case R.id.cancelmonth:
                calendar.cancelmonth();
                break;
            //添加报价
            case R.id.add_price:
                if (list.size() > 10) {
                    Toast.makeText(CalendarPlanPriceActivity.this, "每天最多10个报价！", Toast.LENGTH_SHORT).show();
                } else {
                    //向数据源添加数据
                    SingleStockInfo splin = new SingleStockInfo();//空值
                    splin.setSpendName("");
                    splin.setPlanID(Integer.valueOf(planid));
                    splin.setAdultPrice(-1.0);
                    splin.setKidPrice(-1.0);
                    splin.setScheduleDate("");
                    splin.setStockQuantity(0);
                    list.add(splin);
                    // A new adapter is set rather than notifying the old one, so priceadapter
                    // always points at the adapter the receiver must refresh.
                    priceadapter = new PriceStorkAdapter(CalendarPlanPriceActivity.this, list);
                    pricelistvie.setAdapter(priceadapter);
                    //布局完成后滚动到底部
                    scrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            scrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollview.fullScroll(ScrollView.FOCUS_DOWN);

                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    /**
     * 销毁时回调
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        unregisterReceiver(updateprice1);
    }


    /**
     * 接收多次输入的报价
     */
    private BroadcastReceiver updateprice1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras read here: posion is the row index as text, price1 the adult price, price2
            // the kid price, price3 the stock count, and name the spend name.
            String action = intent.getAction();
            String posion = intent.getStringExtra("posion");
            String name = intent.getStringExtra("name");
            String price1 = intent.getStringExtra("price1");
            String price2 = intent.getStringExtra("price2");
            String price3 = intent.getStringExtra("price3");

            if ("com.task.updateprice1".equals(action)) {
                // A missing extra, an unparsable number, an index outside 0 to size-1, or a NaN or
                // infinite price drops the whole update without touching list. For example, posion
                // "3" with two rows returns at the range check.
                if (posion != null && price1 != null && price2 != null && price3 != null) {
                    int index;
                    Double adultPrice;
                    Double kidPrice;
                    Integer stockQuantity;
                    try {
                        index = Integer.valueOf(posion.trim());
                        adultPrice = Double.valueOf(price1.trim());
                        kidPrice = Double.valueOf(price2.trim());
                        stockQuantity = Integer.valueOf(price3.trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    if (index < 0 || index >= list.size()
                            || adultPrice.isNaN() || adultPrice.isInfinite()
                            || kidPrice.isNaN() || kidPrice.isInfinite()) {
                        return;
                    }
                    // name is not checked for null, so a missing name extra writes null into the
                    // row.
                    list.get(index).setSpendName(name);
                    list.get(index).setAdultPrice(adultPrice);
                    list.get(index).setKidPrice(kidPrice);
                    list.get(index).setStockQuantity(stockQuantity);
                    list.get(index).setPlanID(Integer.valueOf(planid));
                    //打印报价列表
                    for (int i = 0; i < list.size(); i++) {
                        Log.d("onRecdfd", list.get(i).getSpendName() + "---" + list.get(i).getAdultPrice() + "---" + list.get(i).getKidPrice());
                    }
                    // Only one of the two adapters is set: the ticket one in ticket mode.
                    if (priceadapter != null) {
                        priceadapter.notifyDataSetChanged();
                    }
                    if (ticketStorkAdapter != null) {
                        ticketStorkAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };


    /**
     * Builds the twelve month keys starting at the current month, marks all of them chosen, and
     * fills seldate with every day of those months, so by default a save covers a full year of
     * days. For example, a current month of 10 gives months 10 to 12 of this year, then 01 to 09
     * of the next. It also installs the month grid tap handler.
     */
    private void initallmonth() {
        selmonth = new HashMap<>();
        String time = User.gettime().substring(0, 7);
        int year = Integer.valueOf(time.substring(0, 4));
        int month = Integer.valueOf(time.substring(5, 7));
        //添加当前月到年底的月份

        for (int i = month; i <= 12; i++) {
            monthlist.add(year + "-" + ((month >= 10) ? (month) : ("0" + month)));
            month++;
        }
        //用下一年的月份补足12个月
        for (int i = monthlist.size(), m = 0, yeare = year + 1; i < 12; i++, m++) {
            monthlist.add(yeare + "-" + (((m + 1) >= 10) ? ((m + 1)) : ("0" + (m + 1))));
        }

        // Cleared before refilling so no keys outside the twelve months remain.
        seldate.clear();
        for (int i = 0; i < monthlist.size(); i++) {
            selmonth.put(monthlist.get(i), monthlist.get(i));
            //遍历每个月的天数
            int daycount = Integer.valueOf(User.getdayCount(monthlist.get(i)));
            Log.d("daycount___:", monthlist.get(i) + "----" + daycount);
            for (int t = 1; t <= daycount; t++) {
                seldate.put(monthlist.get(i) + "-" + (t >= 10 ? (t) : ("0" + t)), monthlist.get(i) + "-" + (t >= 10 ? (t) : ("0" + t)));
            }

        }
        monthAdapter = new SelMonthAdapter(this, monthlist, selmonth);
        sel_day.setAdapter(monthAdapter);

        sel_day.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Steps the calendar one month at a time to reach the tapped month, and only the
                // last step updates months2 and the header. For example, currentpos 2 and position
                // 5 call clickRightMonth three times, while tapping the month already shown moves
                // nothing.
                if (position > currentpos) {
                    for (int i = 0; i < (position - currentpos); i++) {
                        String rightYearAndmonth = calendar.clickRightMonth();
                        if (i == (position - currentpos - 1)) {
                            String[] rightYa = rightYearAndmonth.split("-");
                            Config.months2 = rightYa[0] + "-" + ((rightYa[1].length() == 1) ? "0" + rightYa[1] : rightYa[1]) + "-";
                            calendarCenter.setText(rightYa[0] + "年" + rightYa[1] + "月");
                        }
                    }
                } else {
                    for (int i = 0; i < (currentpos - position); i++) {
                        String rightYearAndmonth = calendar.clickLeftMonth();
                        if (i == (currentpos - position - 1)) {
                            String[] rightYa = rightYearAndmonth.split("-");
                            Config.months2 = rightYa[0] + "-" + ((rightYa[1].length() == 1) ? "0" + rightYa[1] : rightYa[1]) + "-";
                            calendarCenter.setText(rightYa[0] + "年" + rightYa[1] + "月");
                        }
                    }
                }


                // A tap toggles the month: a chosen month is unchosen and cancelmonth clears its
                // days, otherwise it is chosen and allMoth selects them all. This runs after the
                // navigation above so both calls act on the tapped month.
                if (selmonth.containsKey(monthlist.get(position))) {
                    selmonth.remove(monthlist.get(position));
                    calendar.cancelmonth();
                } else {
                    selmonth.put(monthlist.get(position), monthlist.get(position));
                    calendar.allMoth();
                }
                monthAdapter.notifyDataSetChanged();

                // Arrow visibility is recomputed from the new index, which also brings back the
                // right arrow after it was hidden at 11.
                currentpos = position;
                if (position == 0) {
                    calendarLeft.setVisibility(View.GONE);
                } else {
                    calendarLeft.setVisibility(View.VISIBLE);
                }
                if (currentpos == 11) {
                    calendarRight.setVisibility(View.GONE);
                } else {
                    calendarRight.setVisibility(View.VISIBLE);
                }
            }
        });

    }

}
