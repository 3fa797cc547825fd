/*
 * Renders customMsgandroidold chat messages as bubbles with text and an image, and opens a page or
 * screen when one is tapped. newView inflates the layout, caches its child views in a ViewHolder
 * stored as the view's tag, and saves the Context; bindView reads that tag back to fill the
 * bubble. onItemClick relies on the Context saved by newView to build an intent from the message's
 * msgType and start it.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralabex.bean.Config;
import com.bralabex.ui.base.WebviewLocalActivity;
import com.bralabex.ui.servicetab.SchelueServiceUpOrder;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.customMsgandroidold;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import visitor.qmh.com.guide.R;

/**
 * Tip 自定义消息的 provider
 */

@ProviderTag(messageContent = customMsgandroidold.class)
public class CustomizeMessageItemProviderOld extends IContainerItemProvider.MessageProvider<customMsgandroidold> {
    /**
     * Set on each newView call and read by onItemClick, so the context from the latest inflation
     * is the one used.
     */
    private Context contxt;
    /**
     * Holds the child views found once in newView so bindView can reuse them without looking them
     * up again.
     */
    class ViewHolder {
        TextView message;
        RelativeLayout re;
        ImageView img;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        contxt=context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.chatcontent);
        holder.re=(RelativeLayout) view.findViewById(R.id.re);
        holder.img=(ImageView) view.findViewById(R.id.img);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, customMsgandroidold content, UIMessage message) {
        // The cast only works on views created by newView, whose tag is this holder.
        ViewHolder holder = (ViewHolder) v.getTag();
       // Sent messages get the right-hand bubble; every other direction gets the left-hand one.
       if(message.getMessageDirection()== Message.MessageDirection.SEND)
        {
            holder.re.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        }else{
           holder.re.setBackgroundResource(R.drawable.rc_ic_bubble_left);
       }
        Gson gson=new Gson();
        // The JSON form is built only for the debug log below.
        String jsonBDID=gson.toJson(content);
        Log.d("objectview___:", jsonBDID);
       holder.message.setText(content.getMsgContent());

        // picUrl is treated as a path appended to the Config.imgUrl base.
        ImageLoader.getInstance().displayImage(Config.imgUrl+content.getPicUrl(),holder.img);
    }

    @Override
    public Spannable getContentSummary(customMsgandroidold data) {
        // Every message of this type gets the same summary, whatever its data.
        return new SpannableString("这是一条自定义消息");
    }

    @Override
    public void onItemClick(View view, int position, customMsgandroidold customizeMessage, UIMessage uiMessage) {
        Gson gson=new Gson();
        String jsonBDID=gson.toJson(customizeMessage);
        Log.d("object___:",jsonBDID);
        // Default target for all branches; only the received 9/5 case replaces this intent with a
        // native screen.
        Intent intent = new Intent(contxt, WebviewLocalActivity.class);
        // Falls back to an empty string, so the URLs then carry "userID=" with no value.
        String uid = PrefInstance.getInstance(contxt).getString("userid", "");
        // Nothing opens unless the message and its msgType are non-null. A missing planType is
        // passed on as it is to the types that read it (3, and 9 or 5 when received).
        if(customizeMessage!=null&&customizeMessage.getMsgType()!=null)
        {
            // Types are matched as strings; a msgType that no branch matches still starts
            // WebviewLocalActivity, but with no url extra.
            if(customizeMessage.getMsgType().equals("0"))
            {
                // For example, msgID "12" and uid "7" give
                // index.html#!/recommendDetail?itemID=12&userID=7&native=1.
                intent.putExtra("url", "index.html#!/recommendDetail?itemID=" + customizeMessage.getMsgID() +
                        "&userID=" + uid+"&native=1");
            }else if(customizeMessage.getMsgType().equals("2"))
            {
                intent.putExtra("url", "index.html#!/planOverview?planID=" + customizeMessage.getMsgID() +
                        "&userID=" + uid+"&native=1");
            }else if(customizeMessage.getMsgType().equals("4")){//用户订单
                intent.putExtra("url", "index.html#!/orderdetail?orderid=" + customizeMessage.getMsgID() +
                        "&userID=" + uid+"&native=1");
            }else if(customizeMessage.getMsgType().equals("8"))
            {
                // Type 8 builds the same planOverview URL as type 2.
                intent.putExtra("url", "index.html#!/planOverview?planID=" + customizeMessage.getMsgID() +
                        "&userID=" + uid+"&native=1");
            }else if(customizeMessage.getMsgType().equals("3")){//方案
                // This route passes guideID and planType instead of the user id.
                intent.putExtra("url", "guide_index.html#!/planDetail?planID=" + customizeMessage.getMsgID()  +
                        "&guideID=" + customizeMessage.getGuideID()+"&planType="+customizeMessage.getPlanType()
                        +"&native=1");
                intent.putExtra("title","方案详情");
            }else if(customizeMessage.getMsgType().equals("1")) {//服务
                // The service route carries only the message id, not the user id.
                intent.putExtra("url", "guide_index.html#!/guideServiceDetail?serviceID=" + customizeMessage.getMsgID()+"&native=1" );
                intent.putExtra("title","服务详情");
            }else if(customizeMessage.getMsgType().equals("9")||customizeMessage.getMsgType().equals("5")){//行程服务
                // For types 9 and 5, a sent message opens the trip service page for the current
                // user, while a received one opens SchelueServiceUpOrder with the plan id, guide
                // id and plan type.
                if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
                    intent.putExtra("url","index.html#!/tripServiceDetail?userID=" + uid );
                    intent.putExtra("title","行程服务");
                }else{
                    intent = new Intent(contxt, SchelueServiceUpOrder.class);
                    intent.putExtra("planid", customizeMessage.getMsgID());
                    intent.putExtra("guideid", customizeMessage.getGuideID());
                    intent.putExtra("type",customizeMessage.getPlanType());
                }

            }
            // One start call covers every branch, including unmatched types.
            contxt.startActivity(intent);
        }



    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position, customMsgandroidold customizeMessage, UIMessage uiMessage) {

    }
}
