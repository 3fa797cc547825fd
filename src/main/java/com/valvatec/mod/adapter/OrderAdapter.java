/*
 * Shows a list of OrdersVo as rows of the order_item layout. Each row is inflated once and later
 * reused through a ViewHolder kept in the view's tag. The order's type string decides the row's
 * status label, its colour and which bottom buttons appear. Only completed orders ("4") get a
 * click handler, an Ongetpadd that opens CommentReply and then refreshes the list.
 */
package com.valvatec.mod.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvatec.mod.ui.myorder.CommentReply;
import com.valvatec.mod.vo.OrdersVo;

import java.util.List;

import visitor.qmh.com.visitor.R;

public class OrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrdersVo> mList;

    public OrderAdapter(Context ct, List<OrdersVo> list) {
        this.mContext = ct;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks getView for no rows at all; getView
        // itself reads mList with no null check.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in; the child views found
        // here go into the tag, so later binds skip the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.order_item, null, false);
            holder.status_text = (TextView) view.findViewById(R.id.status_text);
            holder.money = (TextView) view.findViewById(R.id.money);
            holder.text_btn1 = (TextView) view.findViewById(R.id.text_btn1);
            holder.text_btn2 = (TextView) view.findViewById(R.id.text_btn2);
            holder.bottom_btn =(RelativeLayout) view.findViewById(R.id.bottom_btn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The type string picks the label, its colour and the buttons. Rows are reused, so each
        // branch has to set again every button property it relies on; "2" to "4" each set
        // text_btn2's listener for this reason.
        if(mList.get(i).getType().equals("1")){ //待支付
            holder.status_text.setText("待支付");
            holder.status_text.setTextColor(mContext.getResources().getColor(R.color.hometext));
            // Type "1" hides the whole button bar, so whatever listener text_btn2 still holds
            // cannot be clicked.
            holder.bottom_btn.setVisibility(View.GONE);

        }else if(mList.get(i).getType().equals("2")){ //待接单
            holder.status_text.setText("待接单");
            holder.status_text.setTextColor(mContext.getResources().getColor(R.color.holo_orange_dark));
            holder.bottom_btn.setVisibility(View.VISIBLE);
            holder.text_btn1.setVisibility(View.VISIBLE);
            holder.text_btn1.setText("接单");
            holder.text_btn2.setText("拒绝");
            // A recycled row may still carry a completed order's reply listener.
            holder.text_btn2.setOnClickListener(null);

        }else if(mList.get(i).getType().equals("3")){ //待完成
            holder.status_text.setText("待完成");
            holder.status_text.setTextColor(mContext.getResources().getColor(R.color.alahgreen));
            holder.bottom_btn.setVisibility(View.VISIBLE);
            holder.text_btn1.setVisibility(View.GONE);
            holder.text_btn2.setText("完成");
            holder.text_btn2.setOnClickListener(null);

        }else if(mList.get(i).getType().equals("4")){ //已完成
            holder.status_text.setText("已完成");
            holder.status_text.setTextColor(mContext.getResources().getColor(R.color.homegray));
            holder.bottom_btn.setVisibility(View.VISIBLE);
            holder.text_btn1.setVisibility(View.GONE);
            holder.text_btn2.setText("回复评价");
            // A new Ongetpadd is created on every bind of a completed order; action code 1 means
            // open the reply screen.
            holder.text_btn2.setOnClickListener(new Ongetpadd(i, 1));

        }

        return view;
    }
    private class ViewHolder {
        TextView status_text,money,text_btn1,text_btn2;
        RelativeLayout bottom_btn;
    }



    /**
     * Click handler that holds the row position and an action code fixed when the row is bound.
     */
    class Ongetpadd implements View.OnClickListener {

        private int position;
        private int type;

        public Ongetpadd(int position, int type) {
            this.position = position;
            this.type = type;
        }

        public void onClick(View v) {
            if (type == 1) {
                Intent intent1 = new Intent(mContext, CommentReply.class);
                // The reply screen is started with no extras, so it gets nothing about which order
                // was clicked.
                mContext.startActivity(intent1);


            } else if (type == 2) {
            }
            // This runs after either action code and asks the list to rebind every visible row.
            notifyDataSetChanged();
        }
    }


}
