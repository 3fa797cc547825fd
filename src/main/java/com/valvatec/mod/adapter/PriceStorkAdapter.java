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

import visitor.qmh.com.visitor.R;

/**
 * Editable price rows of a plan day: spend name, adult price, kid price and stock. The rows are
 * not written here: every edit is sent as the broadcast com.task.updateprice1 (extras posion,
 * name, price1, price2, price3, all text), which the price screen applies to its list. A blank
 * price is sent as -1 (no price) and a blank stock as 0.
 */
public class PriceStorkAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SingleStockInfo> mList;

    public PriceStorkAdapter(Context context, List<SingleStockInfo> list) {
        mContext = context;
        mList = list;
    }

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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_price_stork, parent, false);
            holder = new ViewHolder();
            holder.name = (EditText) convertView.findViewById(R.id.spend_name);
            holder.price1 = (EditText) convertView.findViewById(R.id.adult_price);
            holder.price2 = (EditText) convertView.findViewById(R.id.kid_price);
            holder.price3 = (EditText) convertView.findViewById(R.id.stock_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        holder.binding = true;
        SingleStockInfo info = mList.get(position);
        show(holder.name, info.getSpendName() == null ? "" : info.getSpendName());
        show(holder.price1, priceText(info.getAdultPrice()));
        show(holder.price2, priceText(info.getKidPrice()));
        show(holder.price3, stockText(info.getStockQuantity()));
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
                        send(mContext, holder.position, holder.name.getText().toString(),
                                holder.price1.getText().toString(), holder.price2.getText().toString(),
                                holder.price3.getText().toString());
                    }
                }
            };
            holder.name.addTextChangedListener(watcher);
            holder.price1.addTextChangedListener(watcher);
            holder.price2.addTextChangedListener(watcher);
            holder.price3.addTextChangedListener(watcher);
        }
        return convertView;
    }

    /** Sends one row's values as com.task.updateprice1. */
    static void send(Context context, int position, String name, String price1, String price2, String price3) {
        Intent intent = new Intent();
        intent.setAction("com.task.updateprice1");
        intent.putExtra("posion", "" + position);
        intent.putExtra("name", name);
        intent.putExtra("price1", price1.trim().equals("") ? "-1" : price1.trim());
        intent.putExtra("price2", price2.trim().equals("") ? "-1" : price2.trim());
        intent.putExtra("price3", price3.trim().equals("") ? "0" : price3.trim());
        context.sendBroadcast(intent);
    }

    /** A price as shown in its field: blank when unset (null or negative). */
    static String priceText(Double price) {
        if (price == null || price < 0) {
            return "";
        }
        return price == Math.floor(price) ? "" + price.longValue() : "" + price;
    }

    static String stockText(Integer stock) {
        return stock == null || stock == 0 ? "" : "" + stock;
    }

    /** Sets the text only when it differs, so a redraw does not move the cursor of a field in use. */
    static void show(EditText edit, String text) {
        if (!edit.getText().toString().equals(text)) {
            edit.setText(text);
        }
    }

    private static class ViewHolder {
        EditText name, price1, price2, price3;
        int position;
        boolean binding;
        boolean watching;
    }
}
