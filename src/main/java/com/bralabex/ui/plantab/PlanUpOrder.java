/*
 * Shows the trip plan the user picked, with its name, picture and computed total price, and turns
 * the contact form into an order request sent to the server. All plan, stock, headcount and date
 * data come from static fields on Config, so those must be filled in before this screen opens. The
 * name and phone fields and a stored user id gate submission. A flag stops a second request while
 * one is in flight. A successful reply carrying an order number opens PlanOrderSelPayOld with the
 * order's number, id and cost, then closes this screen.
 */
package com.bralabex.ui.plantab;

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
import com.bralabex.ui.login.LoginActivity;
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

public class PlanUpOrder extends Activity {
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
    /**
     * Both ids keep their "" default when the intent lacks the extra; they are later parsed with
     * Long.valueOf, which throws NumberFormatException on an empty or non-numeric string.
     */
    String planid = "";
    String guideid = "";
    /**
     * Progress toast built in initview; the submit callbacks end it with success() or error().
     */
    LoadToast lt;
    /**
     * True from the moment a request is sent until its callback runs, so repeated taps on the
     * submit button send only one order.
     */
    boolean isclick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.planuporder);
        ButterKnife.bind(this);
        // The null checks keep the "" defaults instead of storing null when an extra is absent.
        if (getIntent().getStringExtra("planid") != null) {
            planid = getIntent().getStringExtra("planid");
        }
        if (getIntent().getStringExtra("guideid") != null) {
            guideid = getIntent().getStringExtra("guideid");
        }
        initview();
    }

    private void initview() {
        lt = new LoadToast(this);
        // Shifts the toast 200 pixels down from its default position; the colour setters are
        // chained because each returns the toast.
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext)).setBackgroundColor(getResources().getColor(R.color.white))
                .setProgressColor(getResources().getColor(R.color.holo_green_light));
        // Total is adult price times adult count (orderpnum1) plus kid price times kid count
        // (orderpnum2); for example, 300 × 2 + 150 × 1 gives 750. The same sum is sent as both
        // costs at submit time.
        totalmoney.setText("总价：" + (Config.selstock.getAdultPrice() * Config.orderpnum1 + Config.selstock.getKidPrice() * Config.orderpnum2) + "元");
        planname.setText(Config.planDetailBean.getPlanName());
        // The picture URL is the shared image base address followed by the plan's relative picture
        // path.
        ImageLoader.getInstance().displayImage(Config.imgUrl + Config.planDetailBean.getPicURL(), images);
    }


    /**
     * Reached through the binder's click listeners for the back area and the submit button.
     */
    @OnClick({R.id.leftbacklin, R.id.uporder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbacklin:
                finish();
                break;
            case R.id.uporder:
                // Name is checked before phone, and only the first missing one is reported; email
                // and remarks may stay empty.
                if (nameedit.getText().toString().equals("")) {
                    Toast.makeText(PlanUpOrder.this, "请输入姓名!", Toast.LENGTH_SHORT).show();
                    return;

                } else if (phoneedit.getText().toString().equals("")) {
                    Toast.makeText(PlanUpOrder.this, "请输入手机!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty stored user id means nobody is logged in. The login screen is opened
                // and nothing is sent, so the user must tap submit again after logging in.
                final String uid = PrefInstance.getInstance(PlanUpOrder.this).getString("userid", "");
                if (uid == null || uid.equals("")) {
                    Intent intent = new Intent(PlanUpOrder.this, LoginActivity.class);
                    startActivity(intent);
                    Toast.makeText(PlanUpOrder.this, "请先登录!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Skips the tap if a request is still pending or if User.isFastDoubleClick()
                // reports true.
                if (isclick || User.isFastDoubleClick()) {
                    return;
                }
                // Set before the request is built, and reset in both callbacks, so a failed send
                // can be retried.
                isclick = true;
                MobclickAgent.onEvent(PlanUpOrder.this,"planorder");
                lt.show();
                RequestAddOrder requestAddOrder = new RequestAddOrder();
                requestAddOrder.setVisitid(Long.valueOf(uid));
                // Falls back to the user id as text when no user name is stored.
                requestAddOrder.setUsername(Config.username.equals("") ? "" + uid : Config.username);
                requestAddOrder.setServicetripid(Long.valueOf(planid));
                requestAddOrder.setServicetripname(Config.planDetailBean.getPlanName());
                requestAddOrder.setServicetriptypeid(Config.planDetailBean.getPlanType());
                // This guide id is replaced a few lines below by the one passed in the intent,
                // which is the value that is sent.
                requestAddOrder.setGuideid(Config.planDetailBean.getUserID());
                requestAddOrder.setCostmoney(Config.selstock.getAdultPrice() * Config.orderpnum1 + Config.selstock.getKidPrice() * Config.orderpnum2);
                requestAddOrder.setRealcostmoney(Config.selstock.getAdultPrice() * Config.orderpnum1 + Config.selstock.getKidPrice() * Config.orderpnum2);
                requestAddOrder.setTraveldays(Config.planDetailBean.getPlanSchedule().getDays());
                requestAddOrder.setGuideid(Long.valueOf(guideid));
                requestAddOrder.setOrdertype(2);
                requestAddOrder.setRemarks(remarkedit.getText().toString());
                List<OrderDetail> orderDetails = new ArrayList<>();
                OrderDetail orderDetail = new OrderDetail();
                // Person count is adults plus kids, e.g. 2 adults and 1 kid give 3.
                orderDetail.setPersonnum(Config.orderpnum1 + Config.orderpnum2);
                orderDetail.setAdultNum(Config.orderpnum1);
                orderDetail.setKidNum(Config.orderpnum2);
                List<String> schedules = new ArrayList<>();
                // The order carries exactly one schedule entry, the date chosen on an earlier
                // screen and kept in Config.ordertime.
                schedules.add(Config.ordertime);
                orderDetail.setSchedules(schedules);
                orderDetail.setFullname(nameedit.getText().toString());
                orderDetail.setMobilephone(phoneedit.getText().toString());
                orderDetail.setEmail(emailedit.getText().toString());
                orderDetail.setAdultPrice(Config.selstock.getAdultPrice());
                orderDetail.setKidPrice(Config.selstock.getKidPrice());
                if (Config.selstock != null) {
                    // Stock id and spend name are attached only when the selected stock has a
                    // non-empty spend name.
                    if (Config.selstock.getSpendName() != null && !Config.selstock.getSpendName().equals("")) {
                        orderDetail.setStockID(Config.selstock.getStockID());
                        orderDetail.setSpendName(Config.selstock.getSpendName());
                    }
                }
                orderDetails.add(orderDetail);
                requestAddOrder.setOrderdetails(orderDetails);
                requestAddOrder.setRemarks(remarkedit.getText().toString());
                // The call returns at once; the callback methods run later and are the only place
                // the result is handled.
                ApiService.getHttpService().addOrder(requestAddOrder, new Callback<AddOrderResultResposeVo>() {
                    @Override
                    public void success(AddOrderResultResposeVo result, Response response) {
                        // Cleared first so that every path through success allows another attempt.
                        isclick=false;
                        // An order counts as placed only when the reply has a data object holding
                        // a non-null order number; anything else shows a retry toast.
                        if (result.getDatas() != null) {
                            if (result.getDatas().getOrderNo() != null) {
                                lt.success();
                                Intent intent = new Intent(PlanUpOrder.this, PlanOrderSelPayOld.class);
                                intent.putExtra("orderNo", result.getDatas().getOrderNo());
                                // Order id and cost are passed as strings by appending "".
                                intent.putExtra("orderid", result.getDatas().getOrderid() + "");
                                intent.putExtra("costMoney", result.getDatas().getCostMoney() + "");
                                startActivity(intent);
                                // Closes the form so going back from payment does not return to an
                                // already submitted order.
                                finish();
                            } else {
                                Toast.makeText(PlanUpOrder.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                                lt.error();
                            }
                        } else {
                            Toast.makeText(PlanUpOrder.this, "失败请重试！", Toast.LENGTH_SHORT).show();
                            lt.error();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network or server error shows no text, only the error state of the
                        // progress toast.
                        lt.error();
                        isclick=false;
                    }
                });
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same "planorder" name so the analytics library can pair them
        // into one visit.
        MobclickAgent.onPageStart("planorder");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("planorder");
        MobclickAgent.onPause(this);
    }
}
