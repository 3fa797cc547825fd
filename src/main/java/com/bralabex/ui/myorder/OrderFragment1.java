/*
 * Shows one tab of orders as a pull-to-refresh ListView. onCreateView inflates and binds the
 * layout. Once the host activity exists, onActivityCreated installs the refresh and item-click
 * listeners and starts a 500 ms Timer. That timer, and the 2000 ms timer started by each pull,
 * post message 1 to mHandler, which stops the refresh spinner and calls getdata to fill list and
 * attach a new OrderAdapter. Tapping a row opens OrderDetail with that order's type.
 */
package com.bralabex.ui.myorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralabex.adapter.OrderAdapter;
import com.bralabex.vo.OrdersVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.steamcrafted.loadtoast.LoadToast;

import visitor.qmh.com.visitor.R;

public class OrderFragment1 extends Fragment {
    private View tab1;
    @Bind(R.id.listview)
    ListView listview;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    /**
     * The host activity, captured in onActivityCreated. The item listener uses it to start
     * OrderDetail.
     */
    Context context;
    LoadToast lt;
    OrderAdapter adapter;
    private List<OrdersVo> list = new ArrayList<OrdersVo>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containers, Bundle savedInstanceState) {
        tab1 = inflater.inflate(R.layout.activity_orders_list, containers, false);
        ButterKnife.bind(this, tab1);
        return tab1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before init, because the item listener created there reads context on every
        // tap.
        context = getActivity();
        init();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 500);
    }

    private void init() {
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh callback only schedules the reload, so the spinner keeps showing
                // until message 1 arrives 2000 ms later.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(1);
                    }
                }, 2000);
            }
        });
        // 加载不同的颜色，越多越丰富
        swipeContainer.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OrderDetail.class);
                intent.putExtra("type", list.get(position).getType());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Created on the main thread together with the fragment, so messages from the Timer's
     * background thread are handled where views may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The tab may be left before the timer fires; its views are unbound then.
                    if (swipeContainer == null) {
                        break;
                    }
                    // Only a pull leaves the spinner on; the initial 500 ms load finds it off and
                    // skips this.
                    if (swipeContainer.isRefreshing()) {
                        swipeContainer.setRefreshing(false);
                    }

                    getdata();
                }
                break;
            }
        }
    };

    /**
     * Refills list with sample OrdersVo entries of types "1" and "2". It then replaces the
     * ListView's adapter with a new OrderAdapter built over that list.
     */
    private void getdata() {
        list.clear();
        OrdersVo vo = new OrdersVo();
        vo.setType("4");
        list.add(vo);
        vo.setType("2");
        list.add(vo);
        vo = new OrdersVo();
        vo.setType("1");
        list.add(vo);
        OrdersVo vo1 = new OrdersVo();
        vo1.setType("1");
        vo = new OrdersVo();
        vo.setType("1");
        list.add(vo);
        vo = new OrdersVo();
        vo.setType("2");
        list.add(vo);
        adapter = new OrderAdapter(context, list);
        listview.setAdapter(adapter);

    }
}
