/*
 * Lets a visitor pick a date, a stock option, a number of days and two head counts for one plan
 * before ordering. onCreate clears the static order fields in Config, loads the plan detail and
 * then the guide detail, and indexes each day's stock lists by date. Each picker is a separate
 * activity started for a result, and onActivityResult writes the choice into the views and
 * recomputes the total from Config.selstock and Config.orderpnum1/orderpnum2. The next-step button
 * checks the choices in a fixed order and opens PlanUpOrder with only the two ids in the intent,
 * so the rest of the selection travels through Config.
 */
package com.bralabex.ui.plantab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvatec.mod.adapter.StockAdapter;
import com.valvatec.mod.ui.bottomdialog.SelSigle;
import com.valvatec.mod.vo.Guider;
import com.valvatec.mod.vo.ResposeGuideInfoVo;
import com.valvatec.mod.vo.SingleStockInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.util.NoScrollGridView;
import com.bralabex.vo.PlanDetailBean;
import com.bralabex.vo.PlanDetailResposeVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.steamcrafted.loadtoast.LoadToast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.visitor.R;

public class PlanSelBeforeOrderNew extends Activity {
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
    @Bind(R.id.peoplenum1)
    TextView peoplenum1;
    @Bind(R.id.people_sel1)
    RelativeLayout peopleSel1;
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
    @Bind(R.id.days_sel)
    RelativeLayout days_sel;
    @Bind(R.id.days)
    TextView days;
    @Bind(R.id.price_text1)
    TextView price_text1;
    @Bind(R.id.price_text2)
    TextView price_text2;
    /**
     * Both ids default to an empty string, so they are never null when passed to getPlanDetail or
     * put into the PlanUpOrder intent.
     */
    String planid = "";
    String guideid = "";
    @Bind(R.id.edit_stock)
    NoScrollGridView editStock;
    StockAdapter stockAdapter;
    /**
     * Stock options for the currently chosen date; it is replaced on every date result, and grid
     * item clicks index into it by position.
     */
    List<SingleStockInfo> mList = new ArrayList<SingleStockInfo>();
    /**
     * Grid positions, as strings, that are shared with StockAdapter as the selection; it is
     * cleared before each put, so it holds at most one entry.
     */
    private Map<String, String> sel = new HashMap<>();
    LoadToast lt ;//toast

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plan_sel_new);
        ButterKnife.bind(this);
        lt = new LoadToast(this);
        lt.setTranslationY(200);
        lt.setTextColor(getResources().getColor(R.color.hometext))
                .setBackgroundColor(getResources().getColor(R.color.white))
                .setProgressColor(getResources().getColor(R.color.holo_green));
        if (getIntent().getStringExtra("planid")!=null) {
            planid = getIntent().getStringExtra("planid");
        }
        if (getIntent().getStringExtra("guideid")!=null) {
            guideid = getIntent().getStringExtra("guideid");
        }
        // The Config order fields are static, so they are reset here to keep choices from an
        // earlier order out of this one; this must run before the plan-detail callback refills
        // seldate and planStockInfoMap.
        Config.ordertime = "";
        Config.orderpnum1 = 0;
        Config.orderpnum2 = 0;
        Config.planDetailBean =new PlanDetailBean();
        Config.seldate.clear();
        Config.planStockInfoMap.clear();
        Config.selstock = new SingleStockInfo();
        ApiService.getHttpService().getPlanDetail(planid, guideid, new Callback<PlanDetailResposeVo>() {
            @Override
            public void success(PlanDetailResposeVo planDetailResposeVo, Response response) {
                // Only a complete response fills the screen; otherwise Config.planDetailBean stays
                // the empty bean, no dates are indexed and the date picker has nothing to offer.
                if (planDetailResposeVo.getDatas() != null && planDetailResposeVo.getDatas().getPlanDetailBean() != null) {
                    Config.planDetailBean = planDetailResposeVo.getDatas().getPlanDetailBean();
                    // The total shows a placeholder until a stock option is chosen, because the
                    // prices come from Config.selstock.
                    money.setText("总价：--");
                    days.setText(Config.planDetailBean.getPlanSchedule().getDays()+"天");
                    if (Config.planDetailBean.getPlanStockInfoList() != null && Config.planDetailBean.getPlanStockInfoList().size()>0) {
                        for (int i = 0; i < Config.planDetailBean.getPlanStockInfoList().size(); i++) {
                            String time=Config.planDetailBean.getPlanStockInfoList().get(i).getScheduleDate();
                            // dates arrive as yyyyMMdd and are keyed as yyyy-MM-dd
                            if (time!=null && time.length()==8) {
                                // Null dates and dates of any other length are skipped; the same
                                // key goes into seldate and planStockInfoMap, and a later date
                                // result is looked up with its chosenDate string, so that string
                                // has to use this same dashed form to find any stock.
                                String inttime = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8);
                                Config.seldate.put(inttime, inttime);
                                Config.planStockInfoMap.put(inttime, Config.planDetailBean.getPlanStockInfoList().get(i).getStockInfoList());
                            }
                        }
                    }
                    // The guide lookup is nested because it needs the userID from the plan detail;
                    // that id is sent as both arguments.
                    ApiService.getHttpService().getGuiderDetail(""+Config.planDetailBean.getUserID(),
                            "" + Config.planDetailBean.getUserID(), new Callback<ResposeGuideInfoVo>() {
                        @Override
                        public void success(ResposeGuideInfoVo guider, Response response) {
                            if (guider != null && guider.getDatas() != null) {
                                Guider info = guider.getDatas();
                                if (info != null) {
                                    name.setText(info.getUserName());
                                    if (info.getLabels() != null)
                                        tags.setText(info.getLabels().replace(";", "  "));
                                    ImageLoader.getInstance().displayImage(Config.imgUrl + info.getAvatarPicURL(), ava);
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                        }
                    });
                }
            }

            // A failed plan detail is told; a failed guide lookup keeps the placeholder texts.
            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(PlanSelBeforeOrderNew.this, "失败请重试！", Toast.LENGTH_SHORT).show();
            }
        });

        // The grid has no items until a date result installs stockAdapter, so stockAdapter and
        // mList are set whenever this listener fires.
        editStock.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sel.clear();
                sel.put(""+position,""+position);
                stockAdapter.notifyDataSetChanged();
                Config.selstock = mList.get(position);
                initprice();
                // Example: adult price 300, kid price 150, orderpnum1 2 and orderpnum2 1 give a
                // total of 2×300 + 1×150 = 750.
                money.setText("总价：" + (Config.selstock.getAdultPrice()*Config.orderpnum1+
                        Config.selstock.getKidPrice()*Config.orderpnum2) + "元");

            }
        });
        money.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

    }
    /**
     * Reads Config.selstock, so it must run after that field has been set to the chosen stock.
     */
    private void initprice(){
        price_text1.setText("成人：" + Config.selstock.getAdultPrice() + "元/人");
        price_text2.setText("儿童：" + Config.selstock.getKidPrice() + "元/人");
    }
    /**
     * Request codes: 1 and 2 for the two head-count pickers, 3 for the date and 4 for the days;
     * each picker also receives the row's current text as hintdata.
     */
    @OnClick({R.id.leftbt, R.id.time_sel, R.id.people_sel, R.id.next_step, R.id.days_sel,R.id.people_sel1, R.id.service_sel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftbt:
                finish();
                break;
            case R.id.days_sel:
                Intent days_select = new Intent(this, SelSigle.class);
                days_select.putExtra("type", "3");
                days_select.putExtra("hintdata", days.getText().toString());
                startActivityForResult(days_select, 4);
                break;
            case R.id.time_sel:
                Intent intent3 = new Intent(this, PlanOrderSelDate.class);
                startActivityForResult(intent3, 3);
                break;
            case R.id.people_sel:
                // A head count can only be picked after a date and a stock option with a non-empty
                // spend name; a date without stock leaves a blank SingleStockInfo, which fails
                // this check.
                if (time.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择时间！", Toast.LENGTH_SHORT).show();
                } else {
                    if (Config.selstock == null || Config.selstock.getSpendName() == null || Config.selstock.getSpendName().equals("")) {
                        Toast.makeText(this, "请选择选择库存！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(this, SelSigle.class);
                        intent.putExtra("type", "8");
                        intent.putExtra("hintdata", peoplenum.getText().toString());
                        startActivityForResult(intent, 1);
                    }
                }
                break;
            case R.id.people_sel1:
                if (time.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择时间！", Toast.LENGTH_SHORT).show();
                } else {
                    if (Config.selstock == null || Config.selstock.getSpendName() == null || Config.selstock.getSpendName().equals("")) {
                        Toast.makeText(this, "请选择选择库存！", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(this, SelSigle.class);
                        intent.putExtra("type", "9");
                        intent.putExtra("hintdata", peoplenum1.getText().toString());
                        startActivityForResult(intent, 2);
                    }
                }
                break;
            case R.id.next_step:
                if (time.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择时间！", Toast.LENGTH_SHORT).show();
                } else {
                    if (Config.selstock == null || Config.selstock.getSpendName() == null || Config.selstock.getSpendName().equals("")) {
                        Toast.makeText(this, "请选择选择库存！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Checks run in order date, stock, days, first head count; only the first
                        // count must be non-zero, so the second may stay at zero.
                        if (days.getText().toString().equals("")) {
                            Toast.makeText(this, "请选择天数！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (Config.orderpnum1==0) {
                                Toast.makeText(this, "请选择人数！", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent2 = new Intent(this, PlanUpOrder.class);
                                intent2.putExtra("planid", planid);
                                intent2.putExtra("guideid", guideid);
                                // finish removes this screen, so going back from the order page
                                // skips it.
                                startActivity(intent2);
                                finish();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The total reads the static counts in Config, not the returned text, so it
                // reflects whatever those fields hold when the result arrives.
                peoplenum.setText(data.getStringExtra("sel"));
                money.setText("总价：" + (Config.selstock.getAdultPrice()*Config.orderpnum1+
                        Config.selstock.getKidPrice()*Config.orderpnum2) + "元");
            }
        }
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                peoplenum1.setText(data.getStringExtra("sel"));
                money.setText("总价：" + (Config.selstock.getAdultPrice()*Config.orderpnum1+
                        Config.selstock.getKidPrice()*Config.orderpnum2) + "元");
            }
        }
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                String result=data.getStringExtra("sel");
                if (result!=null) {
                    // A null result leaves the days text unchanged.
                    days.setText(result);
                }
            }
        }
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                time.setText(data.getStringExtra("chosenDate"));
                Config.ordertime = data.getStringExtra("chosenDate");
                // Returns null when the chosen date has no entry in the map.
                mList=Config.planStockInfoMap.get(data.getStringExtra("chosenDate"));
                // Position 0 is marked so the grid highlight matches the first stock, which
                // becomes Config.selstock below.
                sel.clear();sel.put("0","0");
                if (mList!=null && mList.size()>0){
                    Config.selstock = mList.get(0);
                    initprice();
                    money.setText("总价：" + (Config.selstock.getAdultPrice()*Config.orderpnum1+
                            Config.selstock.getKidPrice()*Config.orderpnum2) + "元");
                }else{
                    // A blank stock makes the spend-name checks in onClick stop further steps
                    // until a date with stock is chosen.
                    Config.selstock = new SingleStockInfo();
                }
                // The adapter is rebuilt on every date result so the grid shows the new list and
                // the new selection map contents.
                stockAdapter = new StockAdapter(this, mList, sel);
                editStock.setAdapter(stockAdapter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause for the time on this
        // page to be paired.
        MobclickAgent.onPageStart("planseltime"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("planseltime");
        MobclickAgent.onPause(this);
    }
}
