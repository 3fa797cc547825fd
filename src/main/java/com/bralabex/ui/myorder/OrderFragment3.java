/*
 * One tab of the tourist's order list, as OrderFragment2 is for orders to pay: a pull-to-refresh
 * list of the sample orders of one state (this tab: "2", waiting to be accepted). Tapping a row
 * opens OrderDetail with that order's type. OrderFragment4 and OrderFragment5 are the same list
 * for the next states.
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

import com.bralabex.adapter.OrderAdapter;
import com.bralabex.vo.OrdersVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import visitor.qmh.com.visitor.R;

public class OrderFragment3 extends Fragment {
    /** The state of the orders this tab lists. */
    protected String type = "2";
    ListView listview;
    SwipeRefreshLayout swipeContainer;
    Context context;
    OrderAdapter adapter;
    private List<OrdersVo> list = new ArrayList<OrdersVo>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containers, Bundle savedInstanceState) {
        View tab = inflater.inflate(R.layout.activity_orders_list, containers, false);
        listview = (ListView) tab.findViewById(R.id.listview);
        swipeContainer = (SwipeRefreshLayout) tab.findViewById(R.id.swipe_container);
        return tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(1);
                    }
                }, 1000);
            }
        });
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
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 500);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && listview != null) {
                if (swipeContainer.isRefreshing()) {
                    swipeContainer.setRefreshing(false);
                }
                getdata();
            }
        }
    };

    /** Lists three sample orders of this tab's state. */
    private void getdata() {
        list.clear();
        for (int i = 0; i < 3; i++) {
            OrdersVo vo = new OrdersVo();
            vo.setType(type);
            list.add(vo);
        }
        adapter = new OrderAdapter(context, list);
        listview.setAdapter(adapter);
    }
}
