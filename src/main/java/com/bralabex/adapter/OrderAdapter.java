/*
 * Shows OrdersVo rows whose status text, status color and bottom button depend on getType. "1" is
 * awaiting payment with a Pay button, "2" awaiting acceptance, "3" awaiting completion, and "4"
 * completed with a Review button. The bottom bar holds two text buttons. Every branch that shows
 * the bar hides the first button and labels the second one. Only completed orders get a click
 * handler, Ongetpadd with action 1, which opens the CommentOrder screen and then asks the list to
 * redraw; the Pay button's is cleared.
 */
package com.bralabex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralabex.ui.myorder.CommentOrder;
import com.bralabex.vo.OrdersVo;

import java.util.List;

import visitor.qmh.com.visitor.R;

public class OrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrdersVo> mList;

    public OrderAdapter(Context context, List<OrdersVo> list) {
        mContext = context;
        mList = list;

    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never reads from a null list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.order_item, null, false);
            holder.status_text = (TextView) convertView.findViewById(R.id.status_text);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.text_btn1 = (TextView) convertView.findViewById(R.id.text_btn1);
            holder.text_btn2= (TextView) convertView.findViewById(R.id.text_btn2);
            holder.bottom_btn= (RelativeLayout) convertView.findViewById(R.id.bottom_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getType must be non-null, since equals is called on it. It is compared as text, so the
        // type "1" matches but " 1" does not.
        if(mList.get(position).getType().equals("1")){
            holder.status_text.setText("待支付");
            holder.status_text.setTextColor(mContext.getResources().getColor(R.color.hometext));
            // Each branch sets the bottom bar's visibility itself because a recycled row may still
            // show another order's buttons.
            holder.bottom_btn.setVisibility(View.VISIBLE);
            holder.text_btn1.setVisibility(View.GONE);
            holder.text_btn2.setText("支付");
            // A recycled row may still carry a completed order's review listener.
            holder.text_btn2.setOnClickListener(null);
        }else if(mList.get(position).getType().equals("2")){
            holder.status_text.setText("待接单");
            holder.status_text.setTextColor(mContext.getResources().getColor(R.color.holo_orange_dark));
            // Orders awaiting acceptance or completion offer no action, so the whole button bar is
            // hidden.
            holder.bottom_btn.setVisibility(View.GONE);
        }else if(mList.get(position).getType().equals("3")){
            holder.status_text.setText("待完成");
            holder.status_text.setTextColor(mContext.getResources().getColor(R.color.alahgreen));
            holder.bottom_btn.setVisibility(View.GONE);
        }else if(mList.get(position).getType().equals("4")){
            holder.status_text.setText("已完成");
            holder.status_text.setTextColor(mContext.getResources().getColor(R.color.homegray));
            holder.bottom_btn.setVisibility(View.VISIBLE);
            holder.text_btn1.setVisibility(View.GONE);
            holder.text_btn2.setText("评价");
            // Action 1 tells Ongetpadd to open the review screen. A new listener is attached on
            // each bind, so it always carries the current position.
            holder.text_btn2.setOnClickListener(new OrderAdapter.Ongetpadd(position,1));
        }
        return convertView;
    }

    private class ViewHolder {
        TextView status_text, money,text_btn1,text_btn2;
        RelativeLayout bottom_btn;




    }

    /**
     * 订单按钮点击
     */
    class Ongetpadd implements View.OnClickListener {
        private int position;
        /**
         * Selects what onClick does; 1 means review.
         */
        private  int type=0;//1、评价

        public Ongetpadd(int position,int type) {
            this.position = position;
            this.type=type;
        }

        @Override
        public void onClick(View v) {

            if(type==1){
                // Starts CommentOrder without any extras.
                Intent intent = new Intent(mContext, CommentOrder.class);

                mContext.startActivity(intent);
            }else if(type==2){

            }


            // The list is redrawn after every click, whatever the action was.
            notifyDataSetChanged();
        }
    }




}
