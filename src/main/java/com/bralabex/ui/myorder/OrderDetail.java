/*
 * Shows a single order's detail screen, with a four-step progress tracker that is recoloured
 * according to the "type" string in the launching intent. onCreate binds the views, then init
 * styles the LoadToast and paints the tracker. The toast is then shown, and a Timer posts message
 * 1 to mHandler after 1.5 seconds, which switches the toast to its success state on the main
 * thread. Clicks on the bound views go through onClick: the back row closes the screen, the
 * message row opens NoticeDialog, and the more-detail row toggles an expandable section whose
 * state is kept in ismore.
 */
package com.bralabex.ui.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralabex.ui.dialog.NoticeDialog;
import com.bralabex.util.User;

import java.util.Timer;
import java.util.TimerTask;

import net.steamcrafted.loadtoast.LoadToast;

import visitor.qmh.com.visitor.R;

public class OrderDetail extends Activity {
    @Bind(R.id.leftback_lin)
    LinearLayout leftbackLin;
    @Bind(R.id.point1)
    TextView point1;
    @Bind(R.id.lines1)
    TextView lines1;
    @Bind(R.id.point2)
    TextView point2;
    @Bind(R.id.lines21)
    TextView lines21;
    @Bind(R.id.lines22)
    TextView lines22;
    @Bind(R.id.point3)
    TextView point3;
    @Bind(R.id.point4)
    TextView point4;
    @Bind(R.id.lines3)
    TextView lines3;
    @Bind(R.id.tx1)
    TextView tx1;
    @Bind(R.id.tx2)
    TextView tx2;
    @Bind(R.id.tx3)
    TextView tx3;
    @Bind(R.id.tx4)
    TextView tx4;
    @Bind(R.id.look_msg)
    RelativeLayout lookMsg;
    @Bind(R.id.more_detail_click)
    RelativeLayout moreDetailClick;
    @Bind(R.id.more_detail)
    LinearLayout moreDetail;
    @Bind(R.id.chat_visttor)
    TextView chatVisttor;
    @Bind(R.id.bline1)
    TextView bline1;
    @Bind(R.id.accept_order)
    TextView acceptOrder;
    /**
     * Order state read from the intent extra in init. "1" leaves the tracker as laid out, and "2"
     * to "4" colour more and more steps.
     */
    String type = "";
    /**
     * True while the more_detail section is visible. It starts false and is flipped on every tap
     * of more_detail_click, so the flag and the section always agree.
     */
    boolean ismore =false;

    /**
     * Created in init, so onCreate must call init before lt.show(), or lt would still be null.
     */
    LoadToast lt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        init();
        // The toast keeps spinning until mHandler receives message 1.
        lt.show();
        // The TimerTask runs on the Timer's own background thread, so it only posts to mHandler
        // instead of touching lt directly. The Handler then delivers the message on the main
        // thread, where the toast may be updated.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        }, 1500);
    }
            private void init() {
                // Expects a "type" string extra, which the order list fragments set from the
                // tapped order's getType(). Any value other than "2", "3" or "4" leaves the
                // tracker unchanged.
                type = getIntent().getStringExtra("type");
                lt=new LoadToast(this);
                lt.setTranslationY(200);
                lt.setTextColor(getResources().getColor(R.color.hometext)).setBackgroundColor(getResources().getColor(R.color.white)).setProgressColor( getResources().getColor(R.color.alahgreen));
                // Each branch repeats the colouring of the earlier steps before adding its own, so
                // the states are cumulative. For example, "3" turns lines1, lines21, lines22,
                // point2/tx2 and point3/tx3 green, while lines3, point4 and tx4 keep their layout
                // look.
                if (!type.equals("1")){
                    if (type.equals("2")){
                        lines1.setBackgroundColor(getResources().getColor(R.color.alahgreen));

                        point2.setBackgroundResource(R.drawable.setbar_bg_blue);
                        tx2.setTextColor(getResources().getColor(R.color.alahgreen));

                    }else if (type.equals("3")){
                        // From state "3" onward the accept_order view is removed from the layout;
                        // states "1" and "2" leave it visible.
                        acceptOrder.setVisibility(View.GONE);
                        lines1.setBackgroundColor(getResources().getColor(R.color.alahgreen));
                        lines21.setBackgroundColor(getResources().getColor(R.color.alahgreen));
                        lines22.setBackgroundColor(getResources().getColor(R.color.alahgreen));

                        point2.setBackgroundResource(R.drawable.setbar_bg_blue);
                        tx2.setTextColor(getResources().getColor(R.color.alahgreen));
                        point3.setBackgroundResource(R.drawable.setbar_bg_blue);
                        tx3.setTextColor(getResources().getColor(R.color.alahgreen));
                    }else if (type.equals("4")){
                        acceptOrder.setVisibility(View.GONE);
                        lines1.setBackgroundColor(getResources().getColor(R.color.alahgreen));
                        lines21.setBackgroundColor(getResources().getColor(R.color.alahgreen));
                        lines22.setBackgroundColor(getResources().getColor(R.color.alahgreen));
                        lines3.setBackgroundColor(getResources().getColor(R.color.alahgreen));
                        point2.setBackgroundResource(R.drawable.setbar_bg_blue);
                        tx2.setTextColor(getResources().getColor(R.color.alahgreen));
                        point3.setBackgroundResource(R.drawable.setbar_bg_blue);
                        tx3.setTextColor(getResources().getColor(R.color.alahgreen));
                        point4.setBackgroundResource(R.drawable.setbar_bg_blue);
                        tx4.setTextColor(getResources().getColor(R.color.alahgreen));
                    }
                }
            }
    /**
     * All five listed views route their clicks here, and the method dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.leftback_lin, R.id.look_msg, R.id.more_detail_click, R.id.chat_visttor, R.id.accept_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftback_lin:
                finish();
                break;
            case R.id.look_msg:
                // When isFastDoubleClick returns true the tap is swallowed, so a quick second tap
                // cannot open NoticeDialog twice.
                if (User.isFastDoubleClick()){}else{
                    Intent intent=new Intent(OrderDetail.this, NoticeDialog.class);
                    startActivity(intent);
                }
                break;
            case R.id.more_detail_click:
                // The first tap shows the section and the next one hides it, and ismore is updated
                // in step each time.
                if (!ismore){
                    moreDetail.setVisibility(View.VISIBLE);
                    ismore=true;
                }else {
                    moreDetail.setVisibility(View.GONE);
                    ismore=false;
                }
                break;
        }
    }
    /**
     * Built when the activity is constructed on the main thread, so it uses the main Looper and
     * handles the Timer thread's messages on the UI thread. Message 1 ends the toast as success, 2
     * ends it as error, and any other value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    lt.success();
                    break;
                case 2:
                    lt.error();
                    break;
            }
        }
    };
}
