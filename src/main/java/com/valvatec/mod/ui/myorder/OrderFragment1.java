/*
 * The first tab ("全部") of the guide's order list: a pull-to-refresh list of sample orders, one of
 * each state, drawn by the guide's OrderAdapter (accept/refuse, complete, answer a review). Tapping
 * a row opens OrderDetail with that order's type. OrderFragment2 to OrderFragment5 are the same
 * list for one state each.
 */
package com.valvatec.mod.ui.myorder;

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

import com.bralabex.ui.myorder.OrderDetail;
import com.valvatec.mod.adapter.OrderAdapter;
import com.valvatec.mod.vo.OrdersVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import visitor.qmh.com.visitor.R;

public class OrderFragment1 extends Fragment {
    /** The states of the sample orders this tab lists, one row each. */
    protected String[] types = {"1", "2", "3", "4"};
    ListView listview;
    SwipeRefreshLayout swipeContainer;
    Context context;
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
                list.clear();
                for (String type : types) {
                    OrdersVo vo = new OrdersVo();
                    vo.setType(type);
                    list.add(vo);
                }
                listview.setAdapter(new OrderAdapter(context, list));
            }
        }
    };
}
