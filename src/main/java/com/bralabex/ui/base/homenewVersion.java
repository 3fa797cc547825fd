/*
 * Hosts four child activities as tabs inside an activity group and keeps each tab's icon and title
 * colour in step with the selected tab, whether the change comes from a tap or from a
 * "com.task.updattab" broadcast. On creation it may open a reminder screen keyed to the installed
 * version code, and it asks the server for the newest client version to open an update screen.
 * Other broadcasts hide or show the tab bar, close the group, or end the process. The back key
 * exits only on a second press within two seconds, tracked through isExit and reset by mHandler.
 * Every receiver registered in onCreate is unregistered in onDestroy.
 */
package com.bralabex.ui.base;

import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.valvatec.mod.vo.ResposeGuideInfoVo;
import com.umeng.analytics.MobclickAgent;
import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.db.DB_Country;
import com.bralabex.service.Update;
import com.bralabex.ui.login.NewVersionActivity;
import com.bralabex.ui.login.RemandActivity;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.bralabex.vo.CityResultVo;
import com.bralabex.vo.Region;
import com.bralabex.vo.RegionOut;
import com.bralabex.vo.VersionResposeVo;
import com.bralabex.vo.VersionVo;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import visitor.qmh.com.guide.R;

public class homenewVersion extends ActivityGroup {
    private TabHost tabHost;
    private TextView lines;
    private String json = null;
    private String version = "";
    private boolean is_must = false;//是否强制更新
    /**
     * Per-tab flags rewritten on every tab change: is_vis1 is true only on tab 0, is_vis on tabs 2
     * and 3, and is_vis4 only on tab 3.
     */
    private boolean is_vis1 = true;
    private boolean is_vis = false;
    private boolean is_vis4 = false;
    private int mesnum4 = 0;
    /**
     * Filled by the city-list callback in initdata and then read by ProgressRunablesmall on a
     * worker thread.
     */
    List<RegionOut> regionOuts = new ArrayList<RegionOut>();
    /**
     * Installed version code, set in getversion and compared with the server's VersionID.
     */
    private int verCode = 0;
    /**
     * True between the first back press and the delayed reset message from mHandler.
     */
    private boolean isExit = false;
    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    private TextView title1;
    private TextView title2;
    private TextView title3;
    private TextView title4;
    private TextView redbtn4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_new);
        User.clearNotification(this);
        lines = (TextView) findViewById(R.id.lines);

        // All four indicators come from the same layout, so each holds its own icon (id home) and
        // title (id title); only tab 4's redbtn badge is kept.
        RelativeLayout tab1 = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.action_item_newversion, null);
        icon1 = (ImageView) tab1.findViewById(R.id.home);
        icon1.setBackgroundResource(R.drawable.greyplan);
        title1 = (TextView) tab1.findViewById(R.id.title);
        title1.setText("首页");

        RelativeLayout tab2 = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.action_item_newversion, null);
        icon2 = (ImageView) tab2.findViewById(R.id.home);
        icon2.setBackgroundResource(R.drawable.greyprivate);
        title2 = (TextView) tab2.findViewById(R.id.title);
        title2.setText("需求");

        RelativeLayout tab3 = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.action_item_newversion, null);
        icon3 = (ImageView) tab3.findViewById(R.id.home);
        icon3.setBackgroundResource(R.drawable.attention1);
        title3 = (TextView) tab3.findViewById(R.id.title);
        title3.setText("行程");

        RelativeLayout tab4 = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.action_item_newversion, null);
        icon4 = (ImageView) tab4.findViewById(R.id.home);
        icon4.setBackgroundResource(R.drawable.bluearrow);
        title4 = (TextView) tab4.findViewById(R.id.title);
        redbtn4 = (TextView) tab4.findViewById(R.id.redbtn);
        title4.setText("当地");
        tabHost = (TabHost) findViewById(R.id.view_tab_host);

        // Intent-based tab content needs the group's LocalActivityManager passed to setup before
        // any addTab call.
        tabHost.setup(this.getLocalActivityManager());
        TabHost.TabSpec ts1 = tabHost.newTabSpec("Activity1");
        ts1.setIndicator(tab1);
        ts1.setContent(new Intent(this, PlanTabTest.class));
        tabHost.addTab(ts1);

        TabHost.TabSpec ts2 = tabHost.newTabSpec("Activity2");
        ts2.setIndicator(tab2);
        ts2.setContent(new Intent(this, WishTabTest1.class));
        tabHost.addTab(ts2);

        TabHost.TabSpec ts3 = tabHost.newTabSpec("Activity3");
        ts3.setIndicator(tab3);
        ts3.setContent(new Intent(this, WishTabTest2.class));
        tabHost.addTab(ts3);

        TabHost.TabSpec ts4 = tabHost.newTabSpec("Activity4");
        ts4.setIndicator(tab4);
        ts4.setContent(new Intent(this, LocalTable.class));
        tabHost.addTab(ts4);
        tabHost.getTabWidget().setBackgroundResource(R.color.white2);


        // Tab 0 is styled here by hand because the change listener is attached only at the end of
        // onCreate.
        tabHost.setCurrentTab(0);
        title1.setTextColor(getResources().getColor(R.color.alahgreen));
        icon1.setBackgroundResource(R.drawable.greyplan_cli);

        IntentFilter mFilter2 = new IntentFilter();
        mFilter2.addAction("com.task.updattab");
        registerReceiver(updatenum, mFilter2);

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.task.isdisplay");
        registerReceiver(isdisplay, mFilter);

        // The finish action is added to mFilter, the same filter used for isdisplay. Both
        // receivers compare the action themselves, so each acts only on its own broadcast.
        IntentFilter mFilter3 = new IntentFilter();
        mFilter.addAction("com.task.finish");
        registerReceiver(finish, mFilter);

        IntentFilter mFilter4 = new IntentFilter();
        mFilter4.addAction("com.task.guide");
        registerReceiver(guide, mFilter4);
        // The version check runs on every creation of the group, before the tab listener is set.
        getversion();

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    // Styled once, at the current tab's child.
                    if (i != tabHost.getCurrentTab())
                        continue;

                    // Each case logs an analytics event named after the one-based tab number and
                    // colours only the chosen tab with alahgreen. For example, index 2 logs
                    // "tab3", sets is_vis true, and shows attention_cli1 while the other tabs
                    // return to hometext.
                    switch (tabHost.getCurrentTab()) {
                        case 0:
                            MobclickAgent.onEvent(homenewVersion.this, "tab1");
                            is_vis = false;
                            is_vis4 = false;
                            is_vis1 = true;
                            title1.setTextColor(getResources().getColor(R.color.alahgreen));
                            icon1.setBackgroundResource(R.drawable.greyplan_cli);
                            title2.setTextColor(getResources().getColor(R.color.hometext));
                            icon2.setBackgroundResource(R.drawable.greyprivate);
                            title3.setTextColor(getResources().getColor(R.color.hometext));
                            icon3.setBackgroundResource(R.drawable.attention1);
                            title4.setTextColor(getResources().getColor(R.color.hometext));
                            icon4.setBackgroundResource(R.drawable.bluearrow);
                            break;
                        case 1:
                            MobclickAgent.onEvent(homenewVersion.this, "tab2");
                            is_vis = false;
                            is_vis4 = false;
                            is_vis1 = false;
                            title1.setTextColor(getResources().getColor(R.color.hometext));
                            icon1.setBackgroundResource(R.drawable.greyplan);
                            title2.setTextColor(getResources().getColor(R.color.alahgreen));
                            icon2.setBackgroundResource(R.drawable.greyprivate_cli);
                            title3.setTextColor(getResources().getColor(R.color.hometext));
                            icon3.setBackgroundResource(R.drawable.attention1);
                            title4.setTextColor(getResources().getColor(R.color.hometext));
                            icon4.setBackgroundResource(R.drawable.bluearrow);
                            break;
                        case 2:
                            MobclickAgent.onEvent(homenewVersion.this, "tab3");
                            is_vis = true;
                            is_vis1 = false;
                            is_vis4 = false;
                            title1.setTextColor(getResources().getColor(R.color.hometext));
                            icon1.setBackgroundResource(R.drawable.greyplan);
                            title2.setTextColor(getResources().getColor(R.color.hometext));
                            icon2.setBackgroundResource(R.drawable.greyprivate);
                            title3.setTextColor(getResources().getColor(R.color.alahgreen));
                            icon3.setBackgroundResource(R.drawable.attention_cli1);
                            title4.setTextColor(getResources().getColor(R.color.hometext));
                            icon4.setBackgroundResource(R.drawable.bluearrow);
                            break;
                        case 3:
                            MobclickAgent.onEvent(homenewVersion.this, "tab4");
                            is_vis = true;
                            is_vis1 = false;
                            is_vis4 = true;
                            // The red badge on the fourth tab is hidden once that tab is opened.
                            redbtn4.setVisibility(View.GONE);
                            title1.setTextColor(getResources().getColor(R.color.hometext));
                            icon1.setBackgroundResource(R.drawable.greyplan);
                            title2.setTextColor(getResources().getColor(R.color.hometext));
                            icon2.setBackgroundResource(R.drawable.greyprivate);
                            title3.setTextColor(getResources().getColor(R.color.hometext));
                            icon3.setBackgroundResource(R.drawable.attention1);
                            title4.setTextColor(getResources().getColor(R.color.alahgreen));
                            icon4.setBackgroundResource(R.drawable.bluearrow_cli);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Switches tabs from a broadcast whose "tab" extra is "0" to "3"; any other value changes
     * nothing. A missing extra makes tab null and equals throws.
     */
    private BroadcastReceiver updatenum = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String tab = intent.getStringExtra("tab");
            // The styling here copies the listener's styling but logs no analytics event. When the
            // index differs from the current tab, setCurrentTab also fires onTabChanged, which
            // restyles and logs. When the tab is already current, only this styling runs.
            if (action.equals("com.task.updattab")) {
                if (tab.equals("0")) {
                    tabHost.setCurrentTab(0);
                    is_vis = false;
                    is_vis4 = false;
                    is_vis1 = true;
                    title1.setTextColor(getResources().getColor(R.color.alahgreen));
                    icon1.setBackgroundResource(R.drawable.greyplan_cli);
                    title2.setTextColor(getResources().getColor(R.color.hometext));
                    icon2.setBackgroundResource(R.drawable.greyprivate);
                    title3.setTextColor(getResources().getColor(R.color.hometext));
                    icon3.setBackgroundResource(R.drawable.attention1);
                    title4.setTextColor(getResources().getColor(R.color.hometext));
                    icon4.setBackgroundResource(R.drawable.bluearrow);

                }
                if (tab.equals("1")) {
                    tabHost.setCurrentTab(1);
                    is_vis = false;
                    is_vis4 = false;
                    is_vis1 = false;
                    title1.setTextColor(getResources().getColor(R.color.hometext));
                    icon1.setBackgroundResource(R.drawable.greyplan);
                    title2.setTextColor(getResources().getColor(R.color.alahgreen));
                    icon2.setBackgroundResource(R.drawable.greyprivate_cli);
                    title3.setTextColor(getResources().getColor(R.color.hometext));
                    icon3.setBackgroundResource(R.drawable.attention1);
                    title4.setTextColor(getResources().getColor(R.color.hometext));
                    icon4.setBackgroundResource(R.drawable.bluearrow);
                }
                if (tab.equals("2")) {
                    tabHost.setCurrentTab(2);
                    is_vis = true;
                    is_vis1 = false;
                    is_vis4 = false;
                    title1.setTextColor(getResources().getColor(R.color.hometext));
                    icon1.setBackgroundResource(R.drawable.greyplan);
                    title2.setTextColor(getResources().getColor(R.color.hometext));
                    icon2.setBackgroundResource(R.drawable.greyprivate);
                    title4.setTextColor(getResources().getColor(R.color.hometext));
                    icon4.setBackgroundResource(R.drawable.bluearrow);
                    title3.setTextColor(getResources().getColor(R.color.alahgreen));
                    icon3.setBackgroundResource(R.drawable.attention_cli1);
                }

                if (tab.equals("3")) {
                    tabHost.setCurrentTab(3);
                    is_vis = true;
                    is_vis1 = false;
                    is_vis4 = true;
                    redbtn4.setVisibility(View.GONE);
                    title1.setTextColor(getResources().getColor(R.color.hometext));
                    icon1.setBackgroundResource(R.drawable.greyplan);
                    title2.setTextColor(getResources().getColor(R.color.hometext));
                    icon2.setBackgroundResource(R.drawable.greyprivate);
                    title3.setTextColor(getResources().getColor(R.color.hometext));
                    icon3.setBackgroundResource(R.drawable.attention1);
                    title4.setTextColor(getResources().getColor(R.color.alahgreen));
                    icon4.setBackgroundResource(R.drawable.bluearrow_cli);
                }

            }

        }

    };

    /**
     * Shows the tab bar and the lines divider only when the "isdisplay" extra is exactly "yes";
     * any other value hides both. A missing extra throws on equals.
     */
    private BroadcastReceiver isdisplay = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String isdispay = intent.getStringExtra("isdisplay");
            if (action.equals("com.task.isdisplay")) {
                TabWidget tw = tabHost.getTabWidget();

                if (isdispay.equals("yes")) {
                    tw.setVisibility(View.VISIBLE);
                    lines.setVisibility(View.VISIBLE);

                } else {
                    tw.setVisibility(View.GONE);
                    lines.setVisibility(View.GONE);
                }

            }
        }

    };

    /**
     * Reads the version code and name, may open the reminder screen, then starts an asynchronous
     * version request whose callback decides whether to show the update screen.
     */
    private void getversion() {
        try {
            verCode = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionCode;
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            version = info.versionName;
            // The reminder opens whenever the stored "isshowremand" text differs from the current
            // code. For example, stored "12" against versionCode 13 opens it, and an empty
            // preference always does.
            if (!PrefInstance.getInstance(this).getString("isshowremand", "").equals("" + verCode)) {
                Intent intent = new Intent(this, RemandActivity.class);
                intent.putExtra("verCode", "" + verCode);
                startActivity(intent);
            }
            // Config.demo 0 requests client type "1"; any other value requests "2".
            ApiService.getHttpService().getAndroidClientVersionInfo((Config.demo == 0 ? "1" : "2"), new Callback<VersionResposeVo>() {
                @Override
                public void success(VersionResposeVo versionResposeVo, Response response) {

                    if (versionResposeVo.getDatas() != null && versionResposeVo.getDatas().getClientVersionInfo() != null) {
                        VersionVo versionVo = versionResposeVo.getDatas().getClientVersionInfo();
                        if (versionVo.getVersionID() != null && !versionVo.getVersionID().equals("")) {
                            // VersionID is parsed as an integer. The surrounding try does not
                            // cover this callback, which runs after getversion has returned. For
                            // example, server "15" against installed 14 triggers the update path,
                            // while "14" does nothing.
                            if (Integer.valueOf(versionVo.getVersionID()) > verCode) {
                                Config.down_url = versionVo.getVersionURL();
                                // A forced update also starts the Update service before opening
                                // the screen. The static Config.isshowupdate flag lets either
                                // branch open the screen only once per process.
                                if (versionVo.getForced() == 1) {
                                    is_must = true;
                                    if (!Config.isshowupdate) {
                                        Config.isshowupdate = true;
                                        startService(new Intent(homenewVersion.this, Update.class));
                                        Intent mIntent = new Intent(homenewVersion.this, NewVersionActivity.class);
                                        // The screen receives "1" for a forced update; in the
                                        // non-forced branch is_must keeps its earlier value, which
                                        // is false unless a forced path ran first.
                                        mIntent.putExtra("is_must", is_must ? "1" : "0");
                                        startActivity(mIntent);

                                    }
                                } else {
                                    if (!Config.isshowupdate) {
                                        Config.isshowupdate = true;
                                        Intent mIntent = new Intent(homenewVersion.this, NewVersionActivity.class);
                                        mIntent.putExtra("is_must", is_must ? "1" : "0");
                                        startActivity(mIntent);

                                    }
                                }

                            }
                        }


                    }
                }

                // Network failures are ignored, so no update prompt appears.
                @Override
                public void failure(RetrofitError error) {

                }
            });
        } catch (Exception e) {
            // Covers getPackageInfo failing to find this package, and anything else thrown before
            // the request is queued.
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        /**
         * 实现再按一次退出
         */
        boolean flag;
        // Only the first down event of the back key is taken, so a held key does not count as a
        // second press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            exit();
            // Back never reaches the superclass, so the group is not finished by the default back
            // handling.
            flag = false;
        } else {
            flag = super.dispatchKeyEvent(event);
        }

        return flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The four calls match the four registrations in onCreate; unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        unregisterReceiver(updatenum);
        unregisterReceiver(isdisplay);
        unregisterReceiver(finish);
        unregisterReceiver(guide);

    }

    /**
     * A first press shows the hint and schedules a reset after 2000 ms. A second press before then
     * goes to the home screen and ends the process. For example, presses at 0 s and 1.5 s exit,
     * while a second press at 2.5 s only shows the hint again.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            User.clearNotification(this);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);

        }
    }

    /**
     * Any message clears isExit; this handler is created with the activity and posts to the main
     * thread's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * Performs the same home-and-exit sequence as the second back press, driven by the
     * "com.task.finish" broadcast.
     */
    private BroadcastReceiver finish = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.task.finish")) {

                User.clearNotification(homenewVersion.this);
                Intent intent2 = new Intent(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent2);
                System.exit(0);
            }

        }

    };

    /**
     * Finishes only this group rather than ending the process.
     */
    private BroadcastReceiver guide = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.task.guide")) {

                finish();
            }

        }

    };


    /**
     * Downloads the city list only while the "isdown" preference is not "1". Non-null regions
     * replace regionOuts and are written to the database off the main thread.
     */
    private void initdata() {
        if (!PrefInstance.getInstance(homenewVersion.this).getString("isdown", "").equals("1")) {
            ApiService.getHttpService().getcitylist("0", new Callback<CityResultVo>() {
                @Override
                public void success(CityResultVo cityResultVo, Response response) {
                    if (cityResultVo != null && cityResultVo.getDatas() != null && cityResultVo.getDatas().getRegions() != null) {
                        regionOuts = cityResultVo.getDatas().getRegions();
                        new Thread(new ProgressRunablesmall()).start();
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("main"); //统计页面
        MobclickAgent.onResume(this);
        // Guide details are fetched only when a user id is stored and Config.info has no user name
        // yet, so later resumes skip the request.
        String uid = PrefInstance.getInstance(this).getString("userid", "");
        if (uid != null && !uid.equals("") && (Config.info == null || Config.info.getUserName() == null || Config.info.getUserName().equals(""))) {
            ApiService.getHttpService().getGuiderDetail(uid, uid, new Callback<ResposeGuideInfoVo>() {
                @Override
                public void success(ResposeGuideInfoVo guider, Response response) {
                    if (guider != null && guider.getDatas() != null) {
                        // The shared Config.info is replaced only by a non-null datas object;
                        // failures leave it unchanged.
                        Config.info = guider.getDatas();
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("main");
        MobclickAgent.onPause(this);
    }

    // Rebuilds the local country table from the downloaded regions and their cities.
    class ProgressRunablesmall implements Runnable {
        @Override
        public void run() {
            // Runs on a worker thread started from the city-list callback. The table is emptied
            // first, so each run fully replaces its contents.
            DB_Country.getInstance().delteAll();
            for (int j = 0; j < regionOuts.size(); j++) {
                // A region with no Chinese name is not saved itself, but its cities below are
                // still saved.
                if (regionOuts.get(j).getRegionCnName() != null) {
                    Region region = new Region();
                    region.setRegionCnName(regionOuts.get(j).getRegionCnName());
                    region.setContinent(regionOuts.get(j).getContinent());
                    region.setParentID(regionOuts.get(j).getParentID());
                    region.setRegionEnName(regionOuts.get(j).getRegionEnName());
                    region.setIfLeaf(regionOuts.get(j).getIfLeaf());
                    region.setRegionID(regionOuts.get(j).getRegionID());
                    region.setShortCnName(regionOuts.get(j).getShortCnName());
                    // Regions are stored with type "2" and their cities with type "3".
                    region.setType("2");
                    DB_Country.getInstance().save(region);
                }

                List<Region> lsi = regionOuts.get(j).getCitys();
                if (lsi != null) {
                    for (int k = 0; k < lsi.size(); k++) {
                        // City objects from the response are saved directly, with only their type
                        // overwritten.
                        Region region = lsi.get(k);
                        region.setType("3");
                        DB_Country.getInstance().save(region);

                    }
                }
            }
            // The flag is set only after every save finishes. A run that stops partway leaves it
            // unset, so the next initdata downloads and rebuilds the table again.
            PrefInstance.getInstance(homenewVersion.this).saveString("isdown", "1");
        }
    }
}
