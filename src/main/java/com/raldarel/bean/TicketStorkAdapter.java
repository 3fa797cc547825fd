package com.raldarel.bean;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.valvatec.mod.adapter.StockRowsAdapter;
import com.valvatec.mod.vo.SingleStockInfo;

import java.util.List;

import visitor.qmh.com.visitor.R;

/**
 * Editable price rows of a ticket day: one price and the stock. Like the plan rows, every edit is
 * sent as the broadcast com.task.updateprice1 (posion, name, price1, price2, price3); a ticket has
 * a single price, so price1 carries it and price2 repeats it. A blank price is sent as -1 (no
 * price) and a blank stock as 0.
 */
public class TicketStorkAdapter extends StockRowsAdapter {

    public TicketStorkAdapter(Context context, List<SingleStockInfo> list) {
        super(context, list);
    }

    @Override
    protected int layout() {
        return R.layout.item_ticket_stork;
    }

    @Override
    protected EditText[] fields(View row) {
        return new EditText[]{(EditText) row.findViewById(R.id.ticket_price), (EditText) row.findViewById(R.id.stock_num)};
    }

    @Override
    protected String[] texts(SingleStockInfo info) {
        return new String[]{priceText(info.getAdultPrice()), stockText(info.getStockQuantity())};
    }

    @Override
    protected void sent(int position, String[] values) {
        send(position, "", values[0], values[0], values[1]);
    }
}
