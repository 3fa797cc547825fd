/*
 * Draws custom OrderMsg chat messages in a RongIM conversation and opens the order's detail page
 * when one is tapped. newView inflates the row and caches its child views in a ViewHolder tag.
 * bindView reads that holder back to set the bubble side and the message text. getContentSummary
 * gives the text shown in conversation lists, and onItemClick builds a WebviewActivity intent from
 * the message's order ID.
 */
package com.bralabex.ui.chatmyui;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bralabex.ui.base.WebviewActivity;
import com.bralabex.vo.OrderMsg;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import visitor.qmh.com.visitor.R;

/**
 * 自定义消息
 */
@ProviderTag(messageContent = OrderMsg.class)
public class OrderMessageItemProvider extends IContainerItemProvider.MessageProvider<OrderMsg> {
    /**
     * Holds the context from the most recent newView call; onItemClick starts its activity from
     * it, so a row must have been created first.
     */
    private Context contxt;
    class ViewHolder {
        TextView chatcontent;

        RelativeLayout re;
        TextView lookdetail;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        contxt =context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_message, null);
        ViewHolder holder = new ViewHolder();
        holder.chatcontent = (TextView) view.findViewById(R.id.chatcontent);
        holder.lookdetail = (TextView) view.findViewById(R.id.lookdetail);
        holder.re = (RelativeLayout) view.findViewById(R.id.re);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, OrderMsg content, UIMessage message) {
        // The tag set in newView, so v must be a view this provider created.
        ViewHolder holder = (ViewHolder) v.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            holder.re.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.re.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        holder.chatcontent.setText(content.getContent());
        Gson gson = new Gson();
        // The message is serialized to JSON only for the debug log; the result is not used
        // otherwise.
        String jsonBDID = gson.toJson(content);
        Log.d("object___:", jsonBDID);
    }

    @Override
    public Spannable getContentSummary(OrderMsg data) {
        if (data != null && data.getContent() != null) {
            return new SpannableString(data.getContent());
        }
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int position, OrderMsg customizeMessage, UIMessage uiMessage) {
        Intent intent = new Intent(contxt, WebviewActivity.class);
        intent.putExtra("title", "");
        // The order ID is appended to the query of a bundled asset page, which WebviewActivity
        // loads with an empty title.
        intent.putExtra("url", "file:///android_asset/guide_index.html#!/orderdetail?native=1&orderID=" + customizeMessage.getOrderID());
        contxt.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position, OrderMsg customizeMessage, UIMessage uiMessage) {

    }

}
