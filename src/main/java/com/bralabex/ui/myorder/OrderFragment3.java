/*
 * One tab of the tourist's order list, as OrderFragment2 is for orders to pay: the sample orders
 * of one state (this tab: "2", waiting to be accepted), drawn by the tourist's OrderAdapter; the
 * list, its refresh and the row tap are OrderListTab's. OrderFragment4 and OrderFragment5 are the
 * same list for the next states.
 */
package com.bralabex.ui.myorder;

import com.bralabex.adapter.OrderAdapter;
import com.bralabex.vo.OrdersVo;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment3 extends OrderListTab {
    /** The state of the orders this tab lists. */
    protected String type = "2";
    OrderAdapter adapter;
    private List<OrdersVo> list = new ArrayList<OrdersVo>();

    @Override
    protected String typeAt(int position) {
        return list.get(position).getType();
    }

    /** Lists three sample orders of this tab's state. */
    @Override
    protected void getdata() {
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
