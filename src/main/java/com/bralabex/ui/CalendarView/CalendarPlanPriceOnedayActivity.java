/*
 * Edits the list of price entries for one date of a plan. onCreate reads planid, time and type
 * from the intent. It seeds the list from the shared Config.planStockInfoMap entry for that date
 * or, in type mode with no saved entry, from one blank entry, and picks one of two adapters. Edits
 * come back through the "com.task.updateprice1" broadcast, which overwrites one entry by position
 * and refreshes the adapters. The right button writes the list, or its removal, back to Config,
 * broadcasts "com.task.updatecalend" and closes.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.adapter.PriceStorkAdapter;
import com.valvatec.mod.vo.SingleStockInfo;
import com.raldarel.bean.TicketStorkAdapter;
import com.bralabex.bean.Config;
import com.bralabex.util.NoScrollListview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import visitor.qmh.com.visitor.R;

public class CalendarPlanPriceOnedayActivity extends Activity {

    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    @Bind(R.id.rightbt)
    LinearLayout rightbt;
    @Bind(R.id.add_line)
    LinearLayout add_line;

    @Bind(com.cjj.R.id.title)
    TextView title;

    @Bind(R.id.pricelistvie)
    NoScrollListview pricelistvie;

    TicketStorkAdapter ticketStorkAdapter;

    @Bind(R.id.add_price)
    TextView addPrice;

    PriceStorkAdapter priceadapter;

    /**
     * This is the list shown by whichever adapter is set and updated by the receiver. When it is
     * seeded with addAll, it holds the same entry objects as the Config map, so setter calls here
     * change those shared objects before any save.
     */
    private List<SingleStockInfo> list = new ArrayList<SingleStockInfo>();

    /**
     * Every new or updated entry gets its plan id from Integer.valueOf(planid), so this must hold
     * a numeric string.
     */
    String planid = "0";

    String time = "";

    /**
     * An empty type means price mode with PriceStorkAdapter; any non-empty value means ticket mode
     * with TicketStorkAdapter and a hidden add_line.
     */
    String type = "";

    Map<String, List<SingleStockInfo>> mapotherday = new HashMap<String, List<SingleStockInfo>>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_oneday);
        ButterKnife.bind(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.task.updateprice1");
        // The receiver has to be registered before any edit screen can report back, and it stays
        // registered until onDestroy.
        registerReceiver(updateprice1, mFilter);
        // A missing or empty extra keeps the default, so planid stays "0" and time and type stay
        // empty.
        if (getIntent().getStringExtra("planid") != null && !getIntent().getStringExtra("planid").equals("")) {
            planid = getIntent().getStringExtra("planid");
        }
        if (getIntent().getStringExtra("time") != null && !getIntent().getStringExtra("time").equals("")) {
            time = getIntent().getStringExtra("time");
        }
        if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").equals("")) {
            type = getIntent().getStringExtra("type");
        }
        title.setText(time + "的报价");

        // For example, with time "2020-05-01" already in the map, its saved entries are loaded;
        // otherwise type decides whether a blank entry is created.
        if (Config.planStockInfoMap.containsKey(time)) {
            list.addAll(Config.planStockInfoMap.get(time));
            if (!type.equals("")) {
                add_line.setVisibility(View.GONE);
                ticketStorkAdapter = new TicketStorkAdapter(CalendarPlanPriceOnedayActivity.this, list);
                pricelistvie.setAdapter(ticketStorkAdapter);
            } else {
                priceadapter = new PriceStorkAdapter(CalendarPlanPriceOnedayActivity.this, list);
                pricelistvie.setAdapter(priceadapter);
            }

        } else {
            // In price mode with no saved entry the list starts empty, and entries are added only
            // through add_price.
            if (!type.equals("")) {
                SingleStockInfo splin = new SingleStockInfo();
                splin.setSpendName("");
                splin.setPlanID(Integer.valueOf(planid));
                // A price of -1 and a stock of 0 mark the entry as not yet filled in.
                splin.setAdultPrice(-1d);
                splin.setKidPrice(-1d);
                splin.setScheduleDate("");
                splin.setStockQuantity(0);

                list.add(splin);

                ticketStorkAdapter = new TicketStorkAdapter(CalendarPlanPriceOnedayActivity.this, list);
                pricelistvie.setAdapter(ticketStorkAdapter);
                add_line.setVisibility(View.GONE);
            }
        }


    }

    @OnClick({R.id.leftbt, R.id.rightbt, R.id.add_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbt:
                finish();
                break;
            case R.id.rightbt:

                // An empty list removes the date from both Config maps, so a day whose last entry
                // was cleared stops counting as selected.
                if (list.size() > 0) {
                    Config.seldate.put(time, time);
                    Config.planStockInfoMap.put(time, list);
                } else {
                    Config.seldate.remove(time);
                    Config.planStockInfoMap.remove(time);
                }
                Intent intentend = new Intent();
                intentend.setAction("com.task.updatecalend");
                // The broadcast tells the calendar screen to refresh from the updated Config maps
                // before this activity finishes.
                sendBroadcast(intentend);
                finish();
                break;
            case R.id.add_price:
                // Caps the day at 10 entries; with 9 entries one more is added, and with 10 the
                // toast is shown instead.
                if (list.size() < 10) {
                    SingleStockInfo splin = new SingleStockInfo();
                    splin.setSpendName("");
                    splin.setPlanID(Integer.valueOf(planid));
                    splin.setAdultPrice(-1d);
                    splin.setKidPrice(-1d);
                    splin.setScheduleDate("");
                    splin.setStockQuantity(0);

                    list.add(splin);
                    // A new PriceStorkAdapter is built on every add, even in ticket mode, and the
                    // ticketStorkAdapter field is left in place.
                    priceadapter = new PriceStorkAdapter(CalendarPlanPriceOnedayActivity.this, list);
                    pricelistvie.setAdapter(priceadapter);
                } else {
                    Toast.makeText(CalendarPlanPriceOnedayActivity.this, "每天最多10个报价！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(updateprice1);
    }

    /**
     * Applies one edited entry. The position and three numeric values must all be present and
     * parse, and the position must lie within the list. Otherwise the broadcast is ignored. For
     * example, with 3 entries, posion "2" updates the last one and "3" is dropped. name is not
     * checked and may be set to null.
     */
    private BroadcastReceiver updateprice1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String posion = intent.getStringExtra("posion");
            String name = intent.getStringExtra("name");
            String price1 = intent.getStringExtra("price1");
            String price2 = intent.getStringExtra("price2");
            String price3 = intent.getStringExtra("price3");
            if (action.equals("com.task.updateprice1") && posion != null && price1 != null && price2 != null && price3 != null) {

                int index;
                Double adultPrice;
                Double kidPrice;
                Integer stockQuantity;
                try {
                    index = Integer.valueOf(posion);
                    adultPrice = Double.valueOf(price1);
                    kidPrice = Double.valueOf(price2);
                    stockQuantity = Integer.valueOf(price3);
                } catch (NumberFormatException e) {
                    return;
                }
                if (index < 0 || index >= list.size()) {
                    return;
                }

                list.get(index).setSpendName(name);
                list.get(index).setAdultPrice(adultPrice);
                list.get(index).setKidPrice(kidPrice);
                list.get(index).setStockQuantity(stockQuantity);
                // The plan id is overwritten from this activity's planid, whatever the entry held
                // before.
                list.get(index).setPlanID(Integer.valueOf(planid));

                for (int i = 0; i < list.size(); i++) {
                    Log.d("onRecdfd", list.get(i).getSpendName() + "---" + list.get(i).getAdultPrice() + "---" + list.get(i).getKidPrice());
                }
                // Either adapter, or both, may exist depending on mode and on add_price clicks, so
                // each is refreshed only if it was created.
                if (priceadapter != null) {
                    priceadapter.notifyDataSetChanged();
                }
                if (ticketStorkAdapter != null) {
                    ticketStorkAdapter.notifyDataSetChanged();
                }
            }
        }
    };
}
