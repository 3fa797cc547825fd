package com.raldarel.bean;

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
 * Editable price rows of a ticket day: one price and the stock. Like the plan rows, every edit is
 * sent as the broadcast com.task.updateprice1 (posion, name, price1, price2, price3); a ticket has
 * a single price, so price1 carries it and price2 repeats it. A blank price is sent as -1 (no
 * price) and a blank stock as 0.
 */
public class TicketStorkAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<SingleStockInfo> mList;

    public TicketStorkAdapter(Context context, List<SingleStockInfo> list) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ticket_stork, parent, false);
            holder = new ViewHolder();
            holder.price = (EditText) convertView.findViewById(R.id.ticket_price);
            holder.stock = (EditText) convertView.findViewById(R.id.stock_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.position = position;
        holder.binding = true;
        SingleStockInfo info = mList.get(position);
        setText(holder.price, info.getAdultPrice() == null || info.getAdultPrice() < 0 ? ""
                : (info.getAdultPrice() == Math.floor(info.getAdultPrice()) ? "" + info.getAdultPrice().longValue()
                : "" + info.getAdultPrice()));
        setText(holder.stock, info.getStockQuantity() == null || info.getStockQuantity() == 0 ? ""
                : "" + info.getStockQuantity());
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
                    if (holder.binding) {
                        return;
                    }
                    String price = holder.price.getText().toString().trim();
                    String stock = holder.stock.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.setAction("com.task.updateprice1");
                    intent.putExtra("posion", "" + holder.position);
                    intent.putExtra("name", "");
                    intent.putExtra("price1", price.equals("") ? "-1" : price);
                    intent.putExtra("price2", price.equals("") ? "-1" : price);
                    intent.putExtra("price3", stock.equals("") ? "0" : stock);
                    mContext.sendBroadcast(intent);
                }
            };
            holder.price.addTextChangedListener(watcher);
            holder.stock.addTextChangedListener(watcher);
        }
        return convertView;
    }

    private static void setText(EditText edit, String text) {
        if (!edit.getText().toString().equals(text)) {
            edit.setText(text);
        }
    }

    private static class ViewHolder {
        EditText price, stock;
        int position;
        boolean binding;
        boolean watching;
    }
}
