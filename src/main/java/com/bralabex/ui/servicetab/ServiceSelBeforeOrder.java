/*
 * Collects a date, a head count and a guide for one service, shows a running total, then hands off
 * to the order screen. onCreate reads planid, guideid and type from the intent, resets the shared
 * order fields in Config and requests the service detail. The callback from that request fills
 * Config.planDetailBean, Config.guideInfoListItem and the guide card. The selector rows launch
 * pickers with request codes 1 (people), 2 (service) and 3 (date), and onActivityResult applies
 * each result and recomputes moneyall from the base price. Next step checks the date and the guide
 * card, writes moneyall into Config.planDetailBean and starts ServiceUpOrder.
 */
package com.bralabex.ui.servicetab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.vo.FacilitiesModel;
import com.valvatec.mod.vo.Guider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.ui.bottomdialog.SelPeople;
import com.bralabex.ui.plantab.DataSigleSelService;
import com.bralabex.util.User;
import com.bralabex.vo.GuideInfoListItem;
import com.bralabex.vo.GuiderCar;
import com.bralabex.vo.PlanDetailBean;
import com.bralabex.vo.ResponseServiceDetail;
import com.bralabex.vo.ServiceActivityPrice;
import com.bralabex.vo.ServiceDetailResponseVo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class ServiceSelBeforeOrder extends Activity {
    @Bind(R.id.leftbt)
    LinearLayout leftbt;//返回按钮
    @Bind(com.cjj.R.id.time)
    TextView time;//时间
    @Bind(R.id.time_sel)
    RelativeLayout timeSel;
    @Bind(R.id.peoplenum)
    TextView peoplenum;//人数
    @Bind(R.id.people_sel)
    RelativeLayout peopleSel;
    @Bind(R.id.line)
    TextView line;
    @Bind(R.id.service_sel)
    RelativeLayout serviceSel;
    @Bind(R.id.next_step)
    TextView nextStep;
    /**
     * Stays empty when the intent lacks the extra, and is then passed unchanged both to the detail
     * request and to ServiceUpOrder.
     */
    String planid = "";
    String guideid = "";
    @Bind(R.id.ava)
    ImageView ava;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tags)
    TextView tags;
    @Bind(R.id.cars)
    TextView cars;
    @Bind(R.id.guide_re)
    RelativeLayout guideRe;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.alltime)
    TextView alltime;
    /**
     * Compared as a string against "106", "101", "6" and "7" to pick the layout and the pricing
     * rule; the detail callback also parses it with Integer.valueOf, which throws for a
     * non-numeric value.
     */
    String type = "";
    String policytext = "";
    String cities = "";//国家 城市
    /**
     * The total that next step writes into Config.planDetailBean; it is the base price from the
     * detail reply until a people result (type 6) or a date result (other types) sets it.
     */
    private double moneyall = 0;
    /**
     * The base price from the detail reply, kept here because next step overwrites the bean's with
     * the total.
     */
    private double priceBase = 0;

    /**
     * Per-adult and per-child prices; starts as a fresh object and is replaced only when the
     * detail response carries one.
     */
    ServiceActivityPrice activityPrice = new ServiceActivityPrice();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_sel);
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
        // For these two types the date row shows a quantity instead, so the people selector and
        // its divider are hidden.
        if(type.equals("106") || type.equals("101")) {
            alltime.setText("数量");
            peopleSel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // Always hidden here, so the service picker under request code 2 cannot be opened from
        // this row.
        serviceSel.setVisibility(View.GONE);
        // Resets the shared order state so values from an earlier order do not carry over; the
        // counts 4 and 0 are the same as the default hint sent to the people picker.
        Config.ordertime = "";
        Config.orderpnum1 = 4;
        Config.orderpnum2 = 0;
        Config.planDetailBean = new PlanDetailBean();
        // The response arrives asynchronously; next step refuses with the service toast while
        // guideRe is GONE, and only this callback or a service result makes it visible.
        ApiService.getHttpService().getServiceDetail(planid, guideid, type, new Callback<ServiceDetailResponseVo>() {
            @Override
            public void success(ServiceDetailResponseVo serviceDetailResponseVo, Response response) {
                if (serviceDetailResponseVo.getDatas() != null) {
                    if (serviceDetailResponseVo.getDatas().getServices() != null) {
                        // Replaces the empty bean from onCreate; if the response has no services,
                        // the empty bean stays.
                        Config.planDetailBean = new PlanDetailBean();
                        ResponseServiceDetail reser = serviceDetailResponseVo.getDatas();
                        Config.planDetailBean.setPlanID(reser.getServices().getServiceID());
                        Config.planDetailBean.setPlanName(reser.getServices().getServiceName());
                        Config.planDetailBean.setPlanType(Integer.valueOf(type));
                        Config.planDetailBean.setServiceTypeName(reser.getServices().getServiceTypeName());
                        Config.planDetailBean.setPlanPriceBase(reser.getServices().getPrimaryPrice());
                        Config.planDetailBean.setPicURL(reser.getServices().getPicURL());
                        // Shows the base price, the total until a selection is made.
                        priceBase = Config.planDetailBean.getPlanPriceBase();
                        moneyall = priceBase;
                        money.setText("总价：" + Config.planDetailBean.getPlanPriceBase() + "元");
                        if (serviceDetailResponseVo.getDatas().getActivityPrice() != null) {
                            activityPrice = serviceDetailResponseVo.getDatas().getActivityPrice();
                        }
                        if (reser.getServicePolicys() != null && reser.getServicePolicys().size() > 0) {
                            // Only the first policy's name is kept.
                            policytext = reser.getServicePolicys().get(0).getPolicyName();
                        }
                        if (reser.getCityInfo() != null)
                            cities = reser.getCityInfo().getCountryName() + "|" + reser.getCityInfo().getCityName();
                        if (reser.getGuider() != null) {
                            Config.guideInfoListItem = new GuideInfoListItem();
                            Guider guide = new Guider();
                            guide.setUserName(reser.getGuider().getUserName());
                            // Labels default to "" so that the replace call below never receives
                            // null.
                            if (reser.getGuider().getLabels() != null)
                                guide.setLabels(reser.getGuider().getLabels());
                            else
                                guide.setLabels("");
                            guide.setAvatarPicURL(reser.getGuider().getAvatarPicURL());
                            List<GuiderCar> guiderCars = new ArrayList<GuiderCar>();
                            GuiderCar guiderCar = new GuiderCar();
                            List<FacilitiesModel> facilitiesModels = reser.getFacilitiesList();
                            if (facilitiesModels != null && facilitiesModels.size() > 0) {
                                guiderCar.setBrand(facilitiesModels.get(0).getBrand());
                                guiderCar.setModel(facilitiesModels.get(0).getModel());
                                guiderCar.setSeats(facilitiesModels.get(0).getSeats());
                                guiderCars.add(guiderCar);
                                Log.d("name__:", facilitiesModels.get(0).getBrand());
                                // Example: brand A, model B and 5 seats display as "A  B  5座  舒适".
                                cars.setText(facilitiesModels.get(0).getBrand() + "  " + facilitiesModels.get(0).getModel() + "  " + facilitiesModels.get(0).getSeats() + "座  " + "舒适");
                            } else {
                                cars.setText("");
                            }
                            Config.guideInfoListItem.setPlanServiceList(guiderCars);
                            Config.guideInfoListItem.setGuider(guide);
                            //ui
                            name.setText(Config.guideInfoListItem.getGuider().getUserName());
                            // Semicolon-separated labels are shown separated by two spaces, e.g.
                            // "a;b" becomes "a  b".
                            tags.setText(Config.guideInfoListItem.getGuider().getLabels().replace(";", "  "));
                            // The avatar path is relative and is prefixed with Config.imgUrl.
                            ImageLoader.getInstance().displayImage(Config.imgUrl + Config.guideInfoListItem.getGuider().getAvatarPicURL(), ava);
                            guideRe.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Failures are ignored, so the screen keeps its defaults and the guide card keeps its
            // current visibility.
            @Override
            public void failure(RetrofitError error) {

            }
        });

    }

    /**
     * two_time_sel has no field and is bound only to this method, so it opens the same date picker
     * as time_sel.
     */
    @OnClick({R.id.leftbt, R.id.time_sel, R.id.two_time_sel, R.id.people_sel, R.id.service_sel, R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbt:
                finish();
                break;
            case R.id.time_sel:
            case R.id.two_time_sel: {
                // Sends the current date text and the service type; the chosen date comes back
                // under request code 3.
                Intent intent = new Intent(ServiceSelBeforeOrder.this, SelDatayActivityService.class);
                intent.putExtra("type", "1");
                intent.putExtra("servicetype", type);
                intent.putExtra("time", time.getText().toString());
                startActivityForResult(intent, 3);
                break;
            }
            case R.id.people_sel: {
                Intent intent = new Intent(ServiceSelBeforeOrder.this, SelPeople.class);
                intent.putExtra("type", "1");
                // While the label still reads the placeholder, the picker gets the default of 4
                // adults and 0 children.
                intent.putExtra("hintdata", peoplenum.getText().toString().equals("选择人数") ? "成人4人,儿童0人" : peoplenum.getText().toString());
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.service_sel: {
                // The result under request code 2 is read from Config.guideInfoListItem, not from
                // the returned intent.
                Intent intent = new Intent(ServiceSelBeforeOrder.this, DataSigleSelService.class);
                intent.putExtra("planid", planid);
                startActivityForResult(intent, 2);
            }
            break;
            case R.id.next_step: {
                // A date is required except for types 106 and 101, whose date text is cleared
                // after each date result.
                if (!type.equals("106") && !type.equals("101") && time.getText().toString().equals("")) {
                    Toast.makeText(ServiceSelBeforeOrder.this, "请选择时间！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (guideRe.getVisibility() == View.GONE) {
                    Toast.makeText(ServiceSelBeforeOrder.this, "请选择服务！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Overwrites the base price with the computed total; if no picker result has set
                // moneyall, the base price shown is written.
                Config.planDetailBean.setPlanPriceBase(moneyall);
                Intent i1 = new Intent(ServiceSelBeforeOrder.this, ServiceUpOrder.class);
                i1.putExtra("planid", planid);
                i1.putExtra("guideid", guideid);
                i1.putExtra("policytext", policytext);
                i1.putExtra("cities", cities);
                startActivity(i1);

                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            peoplenum.setText(data.getStringExtra("sel"));
            // Only type 6 prices by head count. Example: "成人2人,儿童1人" with an adult price of 100
            // and a kid price of 50 is parsed as 2 and 1, giving 2*100 + 1*50 = 250 before
            // User.getdoubleD.
            if (!peoplenum.getText().toString().equals("") && type.equals("6")) {
                String[] standp = peoplenum.getText().toString().split(",");
                // Text that does not split into exactly two parts leaves the total unchanged.
                if (standp.length == 2) {
                    standp[0] = standp[0].replace("成人", "").replace("人", "");
                    standp[1] = standp[1].replace("儿童", "").replace("人", "");
                    double adult = Double.valueOf(standp[0]);
                    double child = Double.valueOf(standp[1]);
                    moneyall = User.getdoubleD(activityPrice.getAdultPrice() * adult + activityPrice.getKidPrice() * child);
                    money.setText("总价：" + moneyall + "元");

                }
            }
        }
        // Redraws the guide card from the shared Config item; the car line is updated only when
        // the service list has an entry.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && Config.guideInfoListItem != null) {
            name.setText(Config.guideInfoListItem.getGuider().getUserName());
            tags.setText(Config.guideInfoListItem.getGuider().getLabels().replace(";", "  "));
            ImageLoader.getInstance().displayImage(Config.imgUrl + Config.guideInfoListItem.getGuider().getAvatarPicURL(), ava);
            if (Config.guideInfoListItem.getPlanServiceList() != null && Config.guideInfoListItem.getPlanServiceList().size() > 0) {
                GuiderCar guiderCar = Config.guideInfoListItem.getPlanServiceList().get(0);
                cars.setText(guiderCar.getBrand() + "  " + guiderCar.getModel() + "  " + guiderCar.getSeats() + "座  " + "舒适");
            }
            guideRe.setVisibility(View.VISIBLE);
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            time.setText(data.getStringExtra("chosenDate"));
            Config.ordertime = data.getStringExtra("chosenDate");
            // Uses the static day rather than the returned intent; e.g. "3天" gives 3, and the
            // default "1" gives 1.
            int daynum = Integer.valueOf(day.replace("天", ""));
            if (type.equals("7"))
                alltime.setText("共" + daynum + "晚");
            if(type.equals("106") || type.equals("101")) {
                alltime.setText("数量：" + daynum);
                // Clearing the date text lets the next-step date check, which skips these types,
                // still pass.
                time.setText("");
            }
            // Type 6 keeps its head-count total; other types multiply the base price by daynum,
            // e.g. 200 * 3 = 600.
            if (!type.equals("6")) {
                moneyall = priceBase * daynum;
                money.setText("总价：" + moneyall + "元");
            }
        }
    }

    /**
     * Static and shared by every instance, read only when a date result arrives.
     */
    public static String day = "1";

    /**
     * Starts page tracking under "planseltime"; onPause ends the same page name so each visit is
     * timed as one session.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart("planseltime");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("planseltime");
        MobclickAgent.onPause(this);
    }
}
