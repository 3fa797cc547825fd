package com.valvatec.mod.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.valvatec.mod.vo.SingleStockInfo;

import java.util.List;

/**
 * What the editable price rows of a day (PriceStorkAdapter, TicketStorkAdapter) share: each row is
 * a few EditTexts filled from its SingleStockInfo, and every edit is sent as the broadcast
 * com.task.updateprice1 (extras posion, name, price1, price2, price3, all text), which the price
 * screen applies to its list. A blank price is sent as -1 (no price) and a blank stock as 0.
 */
public abstract class StockRowsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SingleStockInfo> mList;

    protected StockRowsAdapter(Context context, List<SingleStockInfo> list) {
        mContext = context;
        mList = list;
    }

    /** The row layout. */
    protected abstract int layout();

    /** The row's fields, in the order of texts and sent. */
    protected abstract EditText[] fields(View row);

    /** The texts of the fields for the row's values. */
    protected abstract String[] texts(SingleStockInfo info);

    /** Sends the fields' texts as com.task.updateprice1 (see send). */
    protected abstract void sent(int position, String[] values);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout(), parent, false);
            holder = new ViewHolder();
            holder.fields = fields(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        holder.binding = true;
        String[] texts = texts(mList.get(position));
        for (int i = 0; i < holder.fields.length; i++) {
            show(holder.fields[i], texts[i]);
        }
        holder.binding = false;
        if (!holder.watching) {
            holder.watching = true;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!holder.binding) {
                        String[] values = new String[holder.fields.length];
                        for (int i = 0; i < values.length; i++) {
                            values[i] = holder.fields[i].getText().toString();
                        }
                        sent(holder.position, values);
                    }
                }
            };
            for (EditText field : holder.fields) {
                field.addTextChangedListener(watcher);
            }
        }
        return convertView;
    }

    /** Sends one row's values as com.task.updateprice1. */
    protected void send(int position, String name, String price1, String price2, String price3) {
        Intent intent = new Intent();
        intent.setAction("com.task.updateprice1");
        intent.putExtra("posion", "" + position);
        intent.putExtra("name", name);
        intent.putExtra("price1", price1.trim().equals("") ? "-1" : price1.trim());
        intent.putExtra("price2", price2.trim().equals("") ? "-1" : price2.trim());
        intent.putExtra("price3", price3.trim().equals("") ? "0" : price3.trim());
        mContext.sendBroadcast(intent);
    }

    /** A price as shown in its field: blank when unset (null or negative). */
    protected static String priceText(Double price) {
        if (price == null || price < 0) {
            return "";
        }
        return price == Math.floor(price) ? "" + price.longValue() : "" + price;
    }

    protected static String stockText(Integer stock) {
        return stock == null || stock == 0 ? "" : "" + stock;
    }

    /** Sets the text only when it differs, so a redraw does not move the cursor of a field in use. */
    private static void show(EditText edit, String text) {
        if (!edit.getText().toString().equals(text)) {
            edit.setText(text);
        }
    }

    private static class ViewHolder {
        EditText[] fields;
        int position;
        boolean binding;
        boolean watching;
    }
}
