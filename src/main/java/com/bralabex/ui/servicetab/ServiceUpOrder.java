/*
 * Order form of a service, reached from ServiceSelBeforeOrder once a date (or quantity), a party
 * and the guide are chosen. It takes what that screen leaves: the service and its total in
 * Config.planDetailBean, the date in Config.ordertime, the guide in Config.guideInfoListItem, the
 * party in Config.orderpnum1/orderpnum2 (adults/children, sent with the order), and the extras
 * planid, guideid, policytext and cities. The tourist types name and phone (required), email and
 * remarks; submit places the order (addOrder, order type 1 as for a service) and a reply
 * with an order number opens PlanOrderSelPayOld with the order number, id and cost, then closes
 * this screen.
 */
package com.bralabex.ui.servicetab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.plantab.PlanOrderSelPayOld;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.AddOrderResultResposeVo;
import com.bralabex.vo.OrderDetail;
import com.bralabex.vo.RequestAddOrder;

import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

/**
 * 服务下单界面
 */
public class ServiceUpOrder extends Activity implements View.OnClickListener {
    LinearLayout leftbacklin;
    ImageView images;
    TextView planname, totalmoney, ordertime, guidename, policytext, city, uporder;
    EditText nameedit, phoneedit, emailedit, remarkedit;
    LoadToast lt; // 加载框

    /**
     * Both ids stay "" unless the extras supply them, and submit parses both with Long.valueOf, so
     * they must hold a decimal number by the time an order is placed.
     */
    String planid = "";
    String guideid = "";
    /**
     * True while an order request is pending; submit taps are ignored while it is set.
     */
    boolean isclick = false;

    /**
     * Reads Config.planDetailBean, Config.ordertime and Config.imgUrl without a null check, so the
     * previous screen must have set them before this activity starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serviceuporder);
        leftbacklin = (LinearLayout) findViewById(R.id.leftbacklin);
        images = (ImageView) findViewById(R.id.images);
        planname = (TextView) findViewById(R.id.planname);
        totalmoney = (TextView) findViewById(R.id.totalmoney);
        ordertime = (TextView) findViewById(R.id.ordertime);
        guidename = (TextView) findViewById(R.id.guidename);
        policytext = (TextView) findViewById(R.id.policytext);
        city = (TextView) findViewById(R.id.city);
        nameedit = (EditText) findViewById(R.id.nameedit);
        phoneedit = (EditText) findViewById(R.id.phoneedit);
        emailedit = (EditText) findViewById(R.id.emailedit);
        remarkedit = (EditText) findViewById(R.id.remarkedit);
        uporder = (TextView) findViewById(R.id.uporder);
        leftbacklin.setOnClickListener(this);
        uporder.setOnClickListener(this);

        // Each extra is optional: a missing planid or guideid keeps "", and a missing policytext
        // or cities keeps whatever text the layout gives those views.
        if (getIntent().getStringExtra("planid") != null) {
            planid = getIntent().getStringExtra("planid");
        }
        if (getIntent().getStringExtra("guideid") != null) {
            guideid = getIntent().getStringExtra("guideid");
        }
        if (getIntent().getStringExtra("policytext") != null) {
            policytext.setText(getIntent().getStringExtra("policytext"));
        }
        if (getIntent().getStringExtra("cities") != null) {
            city.setText(getIntent().getStringExtra("cities"));
        }

        // The progress indicator shown while the order request runs; the callback ends it with
        // success() or error().
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setProgressColor(getResources().getColor(R.color.holo_green_light));

        planname.setText(Config.planDetailBean.getPlanName());
        // If the price were 300, the line would read "总价：300元"; the same price is sent as the
        // order's cost at submit.
        totalmoney.setText("总价：" + Config.planDetailBean.getPlanPriceBase() + "元");
        ordertime.setText(Config.ordertime);
        // The guide's name is shown only when both the list item and its guider are present;
        // otherwise the layout's default text stays.
        if (Config.guideInfoListItem != null && Config.guideInfoListItem.getGuider() != null) {
            guidename.setText(Config.guideInfoListItem.getGuider().getUserName());
        }
        // The picture URL is the shared image prefix joined to the plan's picture path.
        ImageLoader.getInstance().displayImage(Config.imgUrl + Config.planDetailBean.getPicURL(), images);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbacklin:
                finish();
                break;
            // Checks run in order (name, phone, login, pending request or quick repeat tap), and
            // the first that fails returns before any request is built; email and remarks are
            // optional.
            case R.id.uporder:
                // Only an exactly empty field is rejected, so a name of just spaces passes.
                if (nameedit.getText().toString().equals("")) {
                    Toast.makeText(ServiceUpOrder.this, "请输入姓名!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (phoneedit.getText().toString().equals("")) {
                    Toast.makeText(ServiceUpOrder.this, "请输入手机!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The stored user id is the sign of being logged in; it is later parsed as the
                // visitor id.
                String uid = PrefInstance.getInstance(this).getString("userid", "");
                if (uid == null || uid.equals("")) {
                    Toast.makeText(ServiceUpOrder.this, "请先登录!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Because of short-circuiting, isFastDoubleClick runs only when no request is
                // pending, and each call records the tap time, so a second tap within 500 ms is
                // dropped.
                if (isclick || User.isFastDoubleClick()) {
                    return;
                }
                // Set before the request so every later tap returns at the guard until a callback
                // clears it.
                isclick = true;
                lt.show();
                RequestAddOrder requestAddOrder = new RequestAddOrder();
                requestAddOrder.setVisitid(Long.valueOf(uid)); //游客ID
                requestAddOrder.setServicetripid(Long.valueOf(planid)); //服务id
                requestAddOrder.setServicetripname(Config.planDetailBean.getPlanName());
                requestAddOrder.setServicetriptypeid(Config.planDetailBean.getPlanType());
                requestAddOrder.setServicetriptypename(Config.planDetailBean.getServiceTypeName());
                // The total worked out on the previous screen.
                requestAddOrder.setCostmoney(Config.planDetailBean.getPlanPriceBase());
                // The real cost equals the cost; no discount is applied on this screen.
                requestAddOrder.setRealcostmoney(Config.planDetailBean.getPlanPriceBase());
                requestAddOrder.setGuideid(Long.valueOf(guideid)); // 导游id
                requestAddOrder.setOrdertype(1); // 订单类型：服务
                requestAddOrder.setRemarks(remarkedit.getText().toString());
                List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
                OrderDetail orderDetail = new OrderDetail();
                // With no date chosen (an empty ordertime) the detail carries no schedule list at
                // all.
                if (!Config.ordertime.equals("")) {
                    List<String> schedules = new ArrayList<String>();
                    schedules.add(Config.ordertime);
                    orderDetail.setSchedules(schedules);
                }
                // The party size is adults plus children, e.g. 2 adults and 1 child give 3.
                orderDetail.setPersonnum(Config.orderpnum1 + Config.orderpnum2);
                orderDetail.setAdultNum(Config.orderpnum1);
                orderDetail.setKidNum(Config.orderpnum2);
                orderDetail.setFullname(nameedit.getText().toString());
                orderDetail.setMobilephone(phoneedit.getText().toString());
                orderDetail.setEmail(emailedit.getText().toString());
                // The order always carries exactly one detail, which holds both the party and the
                // contact person.
                orderDetails.add(orderDetail);
                requestAddOrder.setOrderdetails(orderDetails);
                // Retrofit 1 calls success or failure on the main thread, so the callbacks may
                // touch views and start activities directly.
                ApiService.getHttpService().addOrder(requestAddOrder, new Callback<AddOrderResultResposeVo>() {
                    @Override
                    public void success(AddOrderResultResposeVo result, Response response) {
                        // Cleared first so the form can be sent again whichever branch follows.
                        isclick = false;
                        // A reply counts as an order only if it carries data with an order number;
                        // anything else shows a retry message.
                        if (result.getDatas() != null && result.getDatas().getOrderNo() != null) {
                            lt.success();
                            Intent intent = new Intent(ServiceUpOrder.this, PlanOrderSelPayOld.class);
                            intent.putExtra("orderNo", result.getDatas().getOrderNo());
                            // The id and cost are turned into strings by concatenation, so the pay
                            // screen reads all three extras as strings.
                            intent.putExtra("orderid", result.getDatas().getOrderid() + "");
                            intent.putExtra("costMoney", result.getDatas().getCostMoney() + "");
                            startActivity(intent);
                            // Closing here means going back from the pay screen does not return to
                            // this filled-in form.
                            finish();
                        } else {
                            Toast.makeText(ServiceUpOrder.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                            lt.error();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure shows only the indicator's error state, with no
                        // message, and clears the flag so the user can retry.
                        lt.error();
                        isclick = false;
                    }
                });
                break;
        }
    }

    /**
     * The page start and end reported here and in onPause must pair up under the same name for the
     * analytics agent.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("serviceorder");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("serviceorder");
        MobclickAgent.onPause(this);
    }
}
