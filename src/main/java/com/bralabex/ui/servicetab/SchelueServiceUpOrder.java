/*
 * Loads one service's details by id and shows its name, price, city and first policy, then
 * collects a contact name, phone, email and remarks and places an order for it. onCreate takes
 * planid, guideid and type from the intent, resets the shared static Config.planDetailBean and
 * asks for the details asynchronously. The success callback fills that shared bean and the views.
 * Pressing submit builds a RequestAddOrder from the bean and the form fields, so it is refused
 * until the details reply has arrived. A reply with an order number opens PlanOrderSelPayOld with
 * the order number, order id and cost, then closes this screen.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.plantab.PlanOrderSelPayOld;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.AddOrderResultResposeVo;
import com.bralabex.vo.OrderDetail;
import com.bralabex.vo.PlanDetailBean;
import com.bralabex.vo.RequestAddOrder;
import com.bralabex.vo.ResponseServiceDetail;
import com.bralabex.vo.ServiceDetailResponseVo;

import java.util.ArrayList;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

/**
 * 服务行程下单界面
 */
public class SchelueServiceUpOrder extends Activity {
    /**
     * The view fields below are assigned by ButterKnife.bind in onCreate; if an id is missing from
     * the layout, binding fails.
     */
    @Bind(R.id.leftbacklin)
    LinearLayout leftbacklin;
    @Bind(R.id.images)
    ImageView images;
    @Bind(R.id.planname)
    TextView planname;
    @Bind(R.id.totalmoney)
    TextView totalmoney;
    @Bind(R.id.policytext)
    TextView policytext;
    @Bind(R.id.nameedit)
    EditText nameedit;
    @Bind(R.id.phoneedit)
    EditText phoneedit;
    @Bind(R.id.emailedit)
    EditText emailedit;
    @Bind(R.id.remarkedit)
    EditText remarkedit;
    @Bind(R.id.uporder)
    TextView uporder;
    @Bind(R.id.city)
    TextView city;
    /**
     * Progress indicator shown when submit starts; success() or error() ends it in the order
     * callbacks.
     */
    LoadToast lt; // 加载框

    /**
     * Request parameters copied from intent extras; they default to empty strings, so the details
     * call gets "" rather than null when an extra is absent.
     */
    String planid = "";
    String guideid = "";
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sechuleuporder);
        ButterKnife.bind(this);

        if (getIntent().getStringExtra("planid") != null) {
            planid = getIntent().getStringExtra("planid");
        }
        if (getIntent().getStringExtra("guideid") != null) {
            guideid = getIntent().getStringExtra("guideid");

        }
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");

        }

        if (type == null || type.equals(""))
            type = "";

        // The indicator is styled once here and reused for every submit attempt.
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setProgressColor(getResources().getColor(R.color.holo_green_light));

        // Resets the shared static bean before the request, so the submit path reads a fresh bean
        // rather than one left by an earlier screen.
        Config.planDetailBean = new PlanDetailBean();

        //加载服务详情   --根据id查询详细信息
        ApiService.getHttpService().getServiceDetail(planid, guideid, type, new Callback<ServiceDetailResponseVo>() {
            @Override
            public void success(ServiceDetailResponseVo serviceDetailResponseVo, Response response) {
                // Fills the bean and views only when both datas and services are present;
                // otherwise the views keep their layout text and the bean stays empty.
                if (serviceDetailResponseVo.getDatas() != null && serviceDetailResponseVo.getDatas().getServices() != null) {
                    Config.planDetailBean = new PlanDetailBean();
                    ResponseServiceDetail reser = serviceDetailResponseVo.getDatas();
                    // Service fields go into plan-named bean fields: service id to planID, type id
                    // to planType, the service's user id to userID, and primary price to base
                    // price; submit reads them back under these names.
                    Config.planDetailBean.setPlanID(reser.getServices().getServiceID());
                    Config.planDetailBean.setPlanName(reser.getServices().getServiceName());
                    Config.planDetailBean.setPlanType(reser.getServices().getServiceTypeID());
                    Config.planDetailBean.setServiceTypeName(reser.getServices().getServiceTypeName());
                    Config.planDetailBean.setUserID(reser.getServices().getUserID());
                    Config.planDetailBean.setPlanPriceBase(reser.getServices().getPrimaryPrice());
                    Config.planDetailBean.setPicURL(reser.getServices().getPicURL());
                    // The image URL is Config.imgUrl joined with the bean's picture path.
                    ImageLoader.getInstance().displayImage(Config.imgUrl + Config.planDetailBean.getPicURL(), images);
                    // Joining with "" turns the price into text for setText.
                    totalmoney.setText("" + Config.planDetailBean.getPlanPriceBase());
                    planname.setText(Config.planDetailBean.getPlanName());

                    if (reser.getCityInfo() != null) {
                        // Shown as "country|city".
                        city.setText(reser.getCityInfo().getCountryName() + "|" + reser.getCityInfo().getCityName());
                    }
                    if (reser.getServicePolicys() != null && reser.getServicePolicys().size() > 0) {
                        // Only the first policy's name is shown.
                        policytext.setText(reser.getServicePolicys().get(0).getPolicyName());
                    }
                }
            }

            // A failed details request shows nothing, and the views keep their layout text.
            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    /**
     * The back area and the submit button both reach this handler through ButterKnife's listeners.
     */
    @OnClick({R.id.leftbacklin, R.id.uporder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbacklin:
                finish();
                break;
            case R.id.uporder:
                // Name and phone are required and checked in that order; email and remarks may be
                // empty.
                if (nameedit.getText().toString().equals("")) {
                    Toast.makeText(SchelueServiceUpOrder.this, "请输入姓名!", Toast.LENGTH_SHORT).show();
                } else if (phoneedit.getText().toString().equals("")) {
                    Toast.makeText(SchelueServiceUpOrder.this, "请输入手机!", Toast.LENGTH_SHORT).show();
                } else if (Config.planDetailBean.getUserID() == null) {
                    // The service's details have not arrived (or failed): there is nothing to order.
                    Toast.makeText(SchelueServiceUpOrder.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                } else if (!isclick) {
                    if (!User.isFastDoubleClick()) {
                        // Set before the request goes out; both callbacks reset it so the button
                        // works again after a reply.
                        isclick = true;
                        lt.show();

                        RequestAddOrder requestAddOrder = new RequestAddOrder();
                        // The visitor id is stored as a string under "userid" in preferences and
                        // parsed to a long for the request.
                        String uid = PrefInstance.getInstance(this).getString("userid", "");
                        requestAddOrder.setVisitid(Long.valueOf(uid)); //游客ID
                        requestAddOrder.setServicetripid(Long.valueOf(planid)); //服务行程id
                        requestAddOrder.setServicetripname(Config.planDetailBean.getPlanName());// 服务行程名
                        requestAddOrder.setServicetriptypeid(Config.planDetailBean.getPlanType());// 服务类型id
                        requestAddOrder.setServicetriptypename(Config.planDetailBean.getServiceTypeName());// 服务类型name
                        // Cost and real cost are both the base price from the details reply.
                        requestAddOrder.setCostmoney(Config.planDetailBean.getPlanPriceBase());// 费用
                        requestAddOrder.setRealcostmoney(Config.planDetailBean.getPlanPriceBase());//  实际费用
                        requestAddOrder.setGuideid(Config.planDetailBean.getUserID());// 导游id
                        requestAddOrder.setOrdertype(1); // 订单类型
                        requestAddOrder.setRemarks(remarkedit.getText().toString());//备注
                        // The order carries exactly one detail entry, holding the contact fields
                        // from the form.
                        List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
                        OrderDetail orderDetail = new OrderDetail();
                        orderDetail.setFullname(nameedit.getText().toString());
                        orderDetail.setMobilephone(phoneedit.getText().toString());
                        orderDetail.setEmail(emailedit.getText().toString());
                        orderDetails.add(orderDetail);
                        requestAddOrder.setOrderdetails(orderDetails);
                        requestAddOrder.setRemarks(remarkedit.getText().toString());
                        //添加订单
                        ApiService.getHttpService().addOrder(requestAddOrder, new Callback<AddOrderResultResposeVo>() {
                            @Override
                            public void success(AddOrderResultResposeVo result, Response response) {
                                // Cleared before the result is checked, so a reply without an
                                // order number also lets the user try again.
                                isclick = false;
                                // Only a reply with an order number counts as success; otherwise a
                                // retry toast and the error indicator are shown.
                                if (result.getDatas() != null && result.getDatas().getOrderNo() != null) {
                                    lt.success();
                                    Intent intent = new Intent(SchelueServiceUpOrder.this, PlanOrderSelPayOld.class);
                                    // The order id and cost are passed as strings by joining them
                                    // with "".
                                    intent.putExtra("orderNo", result.getDatas().getOrderNo());
                                    intent.putExtra("orderid", result.getDatas().getOrderid() + "");
                                    intent.putExtra("costMoney", result.getDatas().getCostMoney() + "");
                                    startActivity(intent);
                                    // Finishing removes the form from the back stack, so leaving
                                    // the payment screen does not return to it.
                                    finish();
                                } else {
                                    Toast.makeText(SchelueServiceUpOrder.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                                    lt.error();
                                }

                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // On a network or HTTP failure only the error indicator is shown,
                                // with no toast.
                                lt.error();
                                isclick = false;
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * True while an order request is pending; onClick ignores submit taps while it is set.
     */
    boolean isclick = false;

    /**
     * Analytics page "planorder" starts here and ends in onPause, so the two calls stay paired.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("planorder");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("planorder");
        MobclickAgent.onPause(this);
    }
}
