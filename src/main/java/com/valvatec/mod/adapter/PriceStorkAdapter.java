package com.valvatec.mod.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.valvatec.mod.vo.SingleStockInfo;

import java.util.List;

import visitor.qmh.com.visitor.R;

/**
 * Editable price rows of a plan day: spend name, adult price, kid price and stock. The rows are
 * not written here: every edit is sent as the broadcast com.task.updateprice1 (extras posion,
 * name, price1, price2, price3, all text), which the price screen applies to its list. A blank
 * price is sent as -1 (no price) and a blank stock as 0.
 */
public class PriceStorkAdapter extends StockRowsAdapter {

    public PriceStorkAdapter(Context context, List<SingleStockInfo> list) {
        super(context, list);
    }

    @Override
    protected int layout() {
        return R.layout.item_price_stork;
    }

    @Override
    protected EditText[] fields(View row) {
        return new EditText[]{(EditText) row.findViewById(R.id.spend_name), (EditText) row.findViewById(R.id.adult_price),
                (EditText) row.findViewById(R.id.kid_price), (EditText) row.findViewById(R.id.stock_num)};
    }

    @Override
    protected String[] texts(SingleStockInfo info) {
        return new String[]{info.getSpendName() == null ? "" : info.getSpendName(), priceText(info.getAdultPrice()),
                priceText(info.getKidPrice()), stockText(info.getStockQuantity())};
    }

    @Override
    protected void sent(int position, String[] values) {
        send(position, values[0], values[1], values[2], values[3]);
    }
}
