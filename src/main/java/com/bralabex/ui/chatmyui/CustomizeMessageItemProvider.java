/*
 * Renders customMsg chat messages as a bubble with title, text and picture, supplies the
 * conversation-list preview, and opens a page when a message is tapped. The useful fields travel
 * as a JSON string inside getMsgContent. getContentSummary, bindView and onItemClick each parse
 * that string with Gson into a second customMsg and read the title, content, picture, type and key
 * from it. newView stores its Context in contxt, which onItemClick later uses to start activities,
 * so a click is only handled after at least one view was created.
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
import com.bralabex.vo.KeyStrVo;
import com.bralabex.vo.customMsg;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import org.json.JSONObject;

import visitor.qmh.com.guide.R;

/**
 * ProviderTag ties this provider to messages whose content class is customMsg.
 */
@ProviderTag(messageContent = customMsg.class)

public class CustomizeMessageItemProvider extends IContainerItemProvider.MessageProvider<customMsg> {
    private Context contxt;

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        contxt = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_message, null);
        // The ViewHolder stored as the view's tag lets bindView reuse these lookups when the row
        // is recycled.
        ViewHolder holder = new ViewHolder();
        holder.message = (TextView) view.findViewById(R.id.chatcontent);
        holder.title = (TextView) view.findViewById(com.cjj.R.id.title);
        holder.re = (RelativeLayout) view.findViewById(R.id.re);
        holder.img=(ImageView)view.findViewById(R.id.img);
        view.setTag(holder);
        return view;
    }
    @Override
    public Spannable getContentSummary(customMsg data)
    {
        Gson contentgson=new Gson();

        // Gson returns null for a null string, so a missing inner JSON or a missing title yields
        // an empty preview instead of a title.
        customMsg custmsg=contentgson.fromJson(data.getMsgContent(),customMsg.class);
        if (custmsg != null&&custmsg.getMsgTitle()!=null)
        {
            return new SpannableString(custmsg.getMsgTitle());
        }
        return new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int i, customMsg info, UIMessage uiMessage) {
        Gson contentgson=new Gson();
        String json = contentgson.toJson(info);
        Log.d("object___:",json);
        Intent intent=new Intent(contxt, WebviewLocalActivity.class);
        String userid= PrefInstance.getInstance(contxt).getString("userid","");
        customMsg custmsg=contentgson.fromJson(info.getMsgContent(),customMsg.class);
        if(custmsg!=null){
            KeyStrVo keystrvo=new KeyStrVo();
            if(custmsg.getKeyStr()!=null){
                // The JSONObject constructor only validates the text. It throws for a non-object
                // such as "123", and the catch turns that into a KeyStrVo with msgID "123"; valid
                // object text is then mapped onto KeyStrVo by Gson.
                try {
                    // keyStr 可能是 JSON，也可能直接是消息 id
                    new JSONObject(custmsg.getKeyStr());
                    keystrvo= contentgson.fromJson(custmsg.getKeyStr(),KeyStrVo.class);
                }   catch (Exception ex)
                {
                    keystrvo=new KeyStrVo();
                    keystrvo.setMsgID( custmsg.getKeyStr());
                }
            }

            // The empty title is the default; only types 3 and 1 replace it.
            intent.putExtra("title",(""));

            // 按消息类型跳转对应页面
            if(custmsg.getMsgType()!=null){
            // Types 0, 2, 8, 4 and 7 build a local page URL from the id and the stored userid. For
            // example, type 4 with id 88 and userid u1 gives
            // index.html#!/orderdetail?orderid=88&userID=u1&native=1. Types 2 and 8 share a page,
            // as do 4 and 7.
            if(custmsg.getMsgType().equals("0")){
                intent.putExtra("url","index.html#!/recommendDetail?itemID="+keystrvo.getMsgID()+"&userID="+userid+"&native=1");
            }else if(custmsg.getMsgType().equals("2")){
                intent.putExtra("url","index.html#!/planOverview?planID="+keystrvo.getMsgID()+"&userID="+userid+"&native=1");
            }else if(custmsg.getMsgType().equals("4")){
                intent.putExtra("url","index.html#!/orderdetail?orderid="+keystrvo.getMsgID()+"&userID="+userid+"&native=1");
            }else if(custmsg.getMsgType().equals("7")){
                intent.putExtra("url","index.html#!/orderdetail?orderid="+keystrvo.getMsgID()+"&userID="+userid+"&native=1");
            }else if(custmsg.getMsgType().equals("8")){
                intent.putExtra("url","index.html#!/planOverview?planID="+keystrvo.getMsgID()+"&userID="+userid+"&native=1");
            }else if(custmsg.getMsgType().equals("3")){
                // Guide pages also carry the guide id and plan type from the key, which the catch
                // path above does not set.
                intent.putExtra("url","guide_index.html#!/planDetail?planID="+keystrvo.getMsgID()+"&guideID="+keystrvo.getGuideID()+"&planType="+keystrvo.getPlanType()+"&native=1");
                intent.putExtra("title","方案详情");
            }else if(custmsg.getMsgType().equals("1")){
                intent.putExtra("url","guide_index.html#!/guideServiceDetail?serviceID="+keystrvo.getMsgID()+"&native=1");
                intent.putExtra("title","服务详情");
            }else if(custmsg.getMsgType().equals("9")){
                // Type 9 depends on direction: a sent message opens the service page, and a
                // received one replaces the intent with the native order screen.
                if(uiMessage.getMessageDirection()== Message.MessageDirection.SEND) {
                    intent.putExtra("url", "index.html#!/tripServiceDetail?native=1&serviceID=" + keystrvo.getMsgID());
                    intent.putExtra("title", "");
                }else{
                    // 收到的服务：跳转下单页面，传方案id、导游id
                    intent = new Intent(contxt,SchelueServiceUpOrder.class);
                    intent.putExtra("planid",keystrvo.getMsgID());
                    intent.putExtra("guideid",keystrvo.getGuideID());
                    intent.putExtra("type", keystrvo.getPlanType() );
                }
            }

            // Any other non-null type still starts the web view with only the empty title extra; a
            // null type or an inner message that parses to null starts nothing.
            contxt.startActivity(intent);
            }

        }


    }

    @Override
    public void onItemLongClick(View view, int i, customMsg customizeMessage, UIMessage uiMessage) {

    }

    class ViewHolder {
        TextView message;
        TextView title;
        RelativeLayout re;
        ImageView img;
    }

    @Override
    public void bindView(View v, int position, customMsg content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) //消息方向，自己发送的
        {
            holder.re.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.re.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }

        Gson contentgson=new Gson();

        String json = contentgson.toJson(content.getMsgContent());
        Log.d("objectgetMsgContent___:",json);
        // The bubble texts come from the inner parsed message, not from the outer content object.
        // A missing inner JSON parses to null and is drawn as an empty message.
        customMsg custmsg=contentgson.fromJson(content.getMsgContent(),customMsg.class);
        if (custmsg == null) {
            custmsg = new customMsg();
        }

        holder.message.setText(custmsg.getMsgContent());
        holder.title.setText(custmsg.getMsgTitle());
        // A picture path is loaded with the Config.imgUrl prefix; a null or empty path shows the
        // pic_p_d drawable as the background instead, with the picture of a recycled row (loaded
        // or on its way) taken away.
        if(!(custmsg.getPicUrl()==null)&&!custmsg.getPicUrl().equals("")){
            ImageLoader.getInstance().displayImage(Config.imgUrl+custmsg.getPicUrl(), holder.img);
        }else{
            ImageLoader.getInstance().cancelDisplayTask(holder.img);
            holder.img.setImageDrawable(null);
            holder.img.setBackgroundResource(R.drawable.pic_p_d);
        }
    }
}
