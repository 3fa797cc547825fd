/*
 * The first tab ("全部") of the guide's order list: sample orders, one of each state, drawn by the
 * guide's OrderAdapter (accept/refuse, complete, answer a review); the list, its refresh and the
 * row tap (OrderDetail with that order's type) are OrderListTab's. OrderFragment2 to
 * OrderFragment5 are the same list for one state each.
 */
package com.valvatec.mod.ui.myorder;

import com.bralabex.ui.myorder.OrderListTab;
import com.valvatec.mod.adapter.OrderAdapter;
import com.valvatec.mod.vo.OrdersVo;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment1 extends OrderListTab {
    /** The states of the sample orders this tab lists, one row each. */
    protected String[] types = {"1", "2", "3", "4"};
    private List<OrdersVo> list = new ArrayList<OrdersVo>();

    @Override
    protected String typeAt(int position) {
        return list.get(position).getType();
    }

    @Override
    protected void getdata() {
        list.clear();
        for (String type : types) {
            OrdersVo vo = new OrdersVo();
            vo.setType(type);
            list.add(vo);
        }
        listview.setAdapter(new OrderAdapter(context, list));
    }
}
