/*
 * Runs the step before placing an order for a guide's service: it shows the service and guide, and
 * collects a date and a party size. onCreate reads planid, guideid and type from the Intent and
 * resets the shared static Config order state. It then fetches the service detail through
 * ApiService and copies it into Config.planDetailBean and Config.guideInfoListItem, which the
 * later ServiceUpOrder screen reads. Child pickers report back through onActivityResult, keyed by
 * request code: 1 for people, 2 for service and 3 for date. The date result multiplies the base
 * price by the day count, and next_step writes that total back into Config before moving on.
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
import com.bralabex.vo.GuideInfoListItem;
import com.bralabex.vo.GuiderCar;
import com.bralabex.vo.PlanDetailBean;
import com.bralabex.vo.ResponseServiceDetail;
import com.bralabex.vo.ServiceDetailResponseVo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

//选择时间界面
public class ServiceSelBeforeOrder1 extends Activity {
    @Bind(R.id.leftbt)
    LinearLayout leftbt;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.time_sel)
    RelativeLayout timeSel;
    @Bind(R.id.peoplenum)
    TextView peoplenum;
    @Bind(R.id.people_sel)
    RelativeLayout peopleSel;
    @Bind(R.id.service_sel)
    RelativeLayout serviceSel;
    @Bind(R.id.next_step)
    TextView nextStep;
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
     * planid, guideid and type default to empty strings, so the API call and the extras passed on
     * to child screens carry "" rather than null when the launching Intent omits them.
     */
    String planid = "";
    /**
     * Read by nothing: the date picker leaves its count in ServiceSelBeforeOrder.day, which
     * onActivityResult reads.
     */
    public static String day = "1";
    String guideid = "";
    String type = "";
    /**
     * Total price, equal to the base price times the day count; it stays 0 until a date result
     * arrives and is copied into planPriceBase on next step.
     */
    private double moneyall=0;
    /**
     * The base price from the detail reply, kept here because next step overwrites the bean's with
     * the total.
     */
    private double priceBase = 0;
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
        // The service picker row is hidden, so the service_sel click and the request-code-2 result
        // only run if something shows it again.
        serviceSel.setVisibility(View.GONE);
        // Clears the shared order state so values from an earlier order do not carry into this
        // one; 4 adults and 0 children match the hint that people_sel sends when nothing has been
        // chosen.
        Config.ordertime = "";
        Config.orderpnum1 = 4;
        Config.orderpnum2 = 0;
        // An empty bean stands in until the response arrives, so a next-step tap before then
        // writes into a fresh object rather than into the previous plan's.
        Config.planDetailBean = new PlanDetailBean();
        // Views are updated directly inside success, which relies on Retrofit delivering callbacks
        // on the Android main thread.
        ApiService.getHttpService().getServiceDetail(planid, guideid, type, new Callback<ServiceDetailResponseVo>() {
            @Override
            public void success(ServiceDetailResponseVo serviceDetailResponseVo, Response response) {
                if (serviceDetailResponseVo.getDatas() != null ) {
                    if(serviceDetailResponseVo.getDatas().getServices()!=null){
                        Config.planDetailBean = new PlanDetailBean();
                        ResponseServiceDetail reser = serviceDetailResponseVo.getDatas();
                        Config.planDetailBean.setPlanID(reser.getServices().getServiceID());
                        Config.planDetailBean.setPlanName(reser.getServices().getServiceName());
                        // type must parse as an integer at this point, or Integer.valueOf throws
                        // NumberFormatException and the rest of the screen is never filled in.
                        Config.planDetailBean.setPlanType(Integer.valueOf(type));
                        Config.planDetailBean.setPlanPriceBase(reser.getServices().getPrimaryPrice());
                        priceBase = Config.planDetailBean.getPlanPriceBase();
                        Config.planDetailBean.setPicURL(reser.getServices().getPicURL());
                        // Shows the base price until a date is picked, after which
                        // onActivityResult replaces it with the multiplied total.
                        money.setText("总价："+Config.planDetailBean.getPlanPriceBase()+"元");
                        if (reser.getGuider()!=null) {
                            Config.guideInfoListItem = new GuideInfoListItem();
                            Guider guide = new Guider();
                            guide.setUserName(reser.getGuider().getUserName());
                            // A null label string becomes "", so the replace call further down
                            // cannot throw.
                            if (reser.getGuider().getLabels() != null) {
                                guide.setLabels(reser.getGuider().getLabels());
                            } else {
                                guide.setLabels("");
                            }
                            guide.setAvatarPicURL(reser.getGuider().getAvatarPicURL());
                            List<GuiderCar> guiderCars = new ArrayList<GuiderCar>();
                            GuiderCar guiderCar = new GuiderCar();
                            List<FacilitiesModel> facilitiesModels = reser.getFacilitiesList();
                            // Only the first facilities entry is shown; a null or empty list
                            // clears the car line.
                            if (facilitiesModels != null && facilitiesModels.size() > 0) {
                                guiderCar.setBrand(facilitiesModels.get(0).getBrand());
                                guiderCar.setModel(facilitiesModels.get(0).getModel());
                                guiderCar.setSeats(facilitiesModels.get(0).getSeats());
                                guiderCars.add(guiderCar);
                                Log.d("name__:", facilitiesModels.get(0).getBrand());
                                cars.setText(facilitiesModels.get(0).getBrand() + "  " + facilitiesModels.get(0).getModel() + "  " + facilitiesModels.get(0).getSeats() + "座" + "  " + "舒适");
                            }else {
                                cars.setText("");
                            }
                            Config.guideInfoListItem.setPlanServiceList(guiderCars);
                            Config.guideInfoListItem.setGuider(guide);
                            name.setText(Config.guideInfoListItem.getGuider().getUserName());
                            // Labels are separated by semicolons; each one is replaced by two
                            // spaces for display, e.g. "a;b" becomes "a  b".
                            tags.setText(Config.guideInfoListItem.getGuider().getLabels().replace(";", "  "));
                            ImageLoader.getInstance().displayImage(Config.imgUrl + Config.guideInfoListItem.getGuider().getAvatarPicURL(), ava);
                            // A visible guideRe is what next_step treats as proof that a service
                            // has been chosen.
                            guideRe.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    @OnClick({R.id.leftbt, R.id.time_sel, R.id.people_sel, R.id.service_sel, R.id.next_step,R.id.two_time_sel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftbt:
                finish();
                break;
            // time_sel and two_time_sel open the same date picker under request code 3 and pass
            // the date text currently shown.
            case R.id.time_sel:
                Intent intent3 = new Intent(ServiceSelBeforeOrder1.this, SelDatayActivityService.class);
                intent3.putExtra("type", "1");
                intent3.putExtra("servicetype",type);
                intent3.putExtra("time",time.getText().toString());
                startActivityForResult(intent3, 3);
                break;
            case R.id.two_time_sel:
                Intent intenttwo = new Intent(ServiceSelBeforeOrder1.this, SelDatayActivityService.class);
                intenttwo.putExtra("type", "1");
                intenttwo.putExtra("servicetype",type);
                intenttwo.putExtra("time",time.getText().toString());
                startActivityForResult(intenttwo, 3);
                break;
            case R.id.people_sel:
                Intent intent = new Intent(ServiceSelBeforeOrder1.this, SelPeople.class);
                intent.putExtra("type", "1");
                // While the label still shows its placeholder, the picker gets a hint built from
                // the 4-adult, 0-child defaults; otherwise it gets the current choice.
                if (peoplenum.getText().toString().equals("选择人数")) {

                    intent.putExtra("hintdata", "成人4人,儿童0人");
                } else {

                    intent.putExtra("hintdata", peoplenum.getText().toString());
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.service_sel:
                Intent intent1 = new Intent(ServiceSelBeforeOrder1.this, DataSigleSelService.class);
                intent1.putExtra("planid", planid);
                startActivityForResult(intent1, 2);
                break;
            case R.id.next_step:
                // The date is checked first and the service second, so only one toast appears for
                // each tap.
                if(time.getText().toString().equals("")){
                    Toast.makeText(ServiceSelBeforeOrder1.this,"请选择时间！",Toast.LENGTH_SHORT).show();
                }else if(guideRe.getVisibility()==View.GONE){
                    Toast.makeText(ServiceSelBeforeOrder1.this,"请选择服务！",Toast.LENGTH_SHORT).show();
                }else{
                    // The base price is overwritten with the total so that ServiceUpOrder, reading
                    // Config.planDetailBean, sees the full amount.
                    Config.planDetailBean.setPlanPriceBase(moneyall);
                    Intent intent2 = new Intent(ServiceSelBeforeOrder1.this, ServiceUpOrder.class);
                    intent2.putExtra("planid", planid);
                    intent2.putExtra("guideid", guideid);
                    startActivity(intent2);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returns the party size as a display string in the "sel" extra.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            peoplenum.setText(data.getStringExtra("sel"));
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Request 2 ignores the returned Intent and reads the guide that the picker left in
            // Config.guideInfoListItem.
            if (Config.guideInfoListItem != null) {
                name.setText(Config.guideInfoListItem.getGuider().getUserName());
                tags.setText(Config.guideInfoListItem.getGuider().getLabels().replace(";", "  "));
                ImageLoader.getInstance().displayImage(Config.imgUrl + Config.guideInfoListItem.getGuider().getAvatarPicURL(), ava);
                if (Config.guideInfoListItem.getPlanServiceList() != null && Config.guideInfoListItem.getPlanServiceList().size() > 0) {
                    GuiderCar guiderCar = Config.guideInfoListItem.getPlanServiceList().get(0);
                    cars.setText(guiderCar.getBrand() + "  " + guiderCar.getModel() + "  " + guiderCar.getSeats() + "座" + "  " + "舒适");
                }

                guideRe.setVisibility(View.VISIBLE);
            }

        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            time.setText(data.getStringExtra("chosenDate"));
            Config.ordertime = data.getStringExtra("chosenDate");
            // day must reduce to an integer after 天 and 次 are removed, e.g. "3天" gives 3; with a
            // base price of 200 the total is 600.0 and the label reads "总价：600.0元".
            int d=Integer.valueOf(ServiceSelBeforeOrder.day.replace("天","").replace("次",""));
            // Only service types 7, 106 and 101 show the count in alltime.
            if(type.equals("7")||type.equals("106")||type.equals("101")){
                alltime.setText("共"+d);
            }
            moneyall= priceBase*d;
            money.setText("总价："+moneyall+"元");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause so that
        // MobclickAgent pairs the two.
        MobclickAgent.onPageStart("planseltime");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("planseltime");
        MobclickAgent.onPause(this);
    }
}
