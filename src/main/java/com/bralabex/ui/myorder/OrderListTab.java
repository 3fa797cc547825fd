/*
 * One tab of an order list (the tourist's OrderFragment3 to 5 and the guide's OrderFragment1 to 5):
 * a pull-to-refresh list of sample orders. A 500 ms timer after start, and a 1000 ms timer after
 * each pull, post message 1, which stops the spinner and has the tab refill its rows (getdata).
 * Tapping a row opens OrderDetail with that order's type.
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

import java.util.Timer;
import java.util.TimerTask;

import visitor.qmh.com.visitor.R;

public abstract class OrderListTab extends Fragment {
    protected ListView listview;
    protected SwipeRefreshLayout swipeContainer;
    protected Context context;

    /** The type of the order in the given row, handed to OrderDetail. */
    protected abstract String typeAt(int position);

    /** Fills the rows of this tab and attaches a new adapter to listview. */
    protected abstract void getdata();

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
                intent.putExtra("type", typeAt(position));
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
}
