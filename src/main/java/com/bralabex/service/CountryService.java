/*
 * Keeps the local country and region tables in step with the server whenever the service is
 * started. initdata loads the dialing area codes into Config, then compares the locally stored
 * region key with the server's key. If the server key is newer, getCities sends two download
 * requests at the same time. Each successful response stores its list in a field and posts message
 * 1 to mHandler. When both have arrived, a background thread clears and rewrites the DB_Country
 * and DB_China tables and then saves the new key.
 */
package com.bralabex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.bralabex.apiservice.ApiService;
import com.bralabex.bean.Config;
import com.bralabex.db.DB_China;
import com.bralabex.db.DB_Country;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.AreaCodeResposeVo;
import com.bralabex.vo.ChinaCityResultVo;
import com.bralabex.vo.CityResultVo;
import com.bralabex.vo.DistrictAreaInfo;
import com.bralabex.vo.ProvinceInfo;
import com.bralabex.vo.Region;
import com.bralabex.vo.RegionOut;
import com.bralabex.vo.ResponseCountryKey;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 同步国家数据
 */
public class CountryService extends Service {

    /**
     * Set in onStart before initdata runs; the worker thread also uses it to reach the
     * preferences.
     */
    private Context context;
    /**
     * Written by the world region callback and read later by the worker thread.
     */
    List<RegionOut> regionOuts = new ArrayList<>();
    /**
     * Written by the China callback and read by the worker thread.
     */
    List<DistrictAreaInfo> districtAreas = new ArrayList<>();
    Region region = new Region();
    /**
     * Holds the stored region key as a string; it is replaced by the newer server key, which is
     * saved only after every row has been written.
     */
    String key = "0";
    /**
     * Counts the successful download responses in one round; it is reset in initdata.
     */
    int num = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only works when started.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Must be assigned before initdata, because initdata reads the preferences through it.
        context = this;

        initdata();
        super.onStart(intent, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base implementation calls onStart, which is what starts each sync round.
        return super.onStartCommand(intent, START_REDELIVER_INTENT, startId);
    }

    /**
     * 更新数据
     */
    private void initdata() {
        // This request runs separately from the region sync; a failure leaves Config.areaCodeList
        // as it was.
        ApiService.getHttpService().getAreaCodeInfo(new Callback<AreaCodeResposeVo>() {
            @Override
            public void success(AreaCodeResposeVo areaCodeResposeVo, Response response) {
                // A missing list, or one with only zero or one entries, is ignored.
                if (null != areaCodeResposeVo && null != areaCodeResposeVo.getDatas()
                        && null != areaCodeResposeVo.getDatas().getAreaCodeList() && areaCodeResposeVo.getDatas().getAreaCodeList().size() > 1)
                    Config.areaCodeList = areaCodeResposeVo.getDatas().getAreaCodeList();
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
        // Restarts the response count so this round needs both of its own responses.
        num = 0;
        // Reads the key saved by the last completed write, or an empty string if there is none.
        key = PrefInstance.getInstance(context).getString("isdowncountry", "");
        if (key == null || key.equals(""))
            key = "0";
        ApiService.getHttpService().getregionkey(new retrofit.Callback<ResponseCountryKey>() {
            @Override
            public void success(ResponseCountryKey responseCountryKey, Response response) {
                if (null != responseCountryKey && null != responseCountryKey.getDatas()) {
                    // The server's current region key, compared with the stored key as integers.
                    int t = responseCountryKey.getDatas().getRegionKey();
                    // key falls back to "0" when nothing is stored, so the first run downloads
                    // whenever the server key is above zero.
                    // A newer key is saved by the write thread once every row is stored, so a
                    // failed download is tried again at the next start.
                    if (Integer.valueOf(key) < t) {
                        // Example: stored "3" and server 5 set key to "5" and start the download.
                        // Stored "5" and server 5 take the else branch, which only saves "5"
                        // again.
                        key = t + "";
                        getCities();
                    } else
                        PrefInstance.getInstance(context).saveString("isdowncountry", t + "");
                }
            }

            // Nothing is saved on failure, so the comparison happens again at the next start.
            @Override
            public void failure(RetrofitError error) {
            }
        });

        //是否需要写版本
        if (PrefInstance.getInstance(context).getString("isdown", "").equals("1"))
            return;
    }

    /**
     * 下载数据
     */
    private void getCities() {
        // Set to "0" before the download; only the worker thread sets it back to "1", so an
        // unfinished sync stays marked as "0".
        PrefInstance.getInstance(context).saveString("isdown", "0");
        // This request and the next one run at the same time; the handler's counter makes their
        // order of arrival irrelevant.
        ApiService.getHttpService().getcitylist("0", new Callback<CityResultVo>() {
            @Override
            public void success(CityResultVo cityResult, Response response) {
                if (null != cityResult && null != cityResult.getDatas() && null != cityResult.getDatas().getRegions()) {
                    regionOuts = cityResult.getDatas().getRegions();
                    // Sent only when the data is complete; if either request fails or returns
                    // nulls, num never reaches 2 and the tables are left untouched.
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });

        ApiService.getHttpService().getchinacitylist("20559", new Callback<ChinaCityResultVo>() {
            @Override
            public void success(ChinaCityResultVo chinaCityResult, Response response) {
                // All three parts of the response must be non-null before this response counts
                // toward the two needed.
                if (null != chinaCityResult && null != chinaCityResult.getDatas() && null != chinaCityResult.getDatas().getRegion() && null != chinaCityResult.getDatas().getDistrictAreas()) {
                    districtAreas = chinaCityResult.getDatas().getDistrictAreas();
                    region = chinaCityResult.getDatas().getRegion();
                    mHandler.sendEmptyMessage(1);
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });

    }


    /**
     * Runs on its own thread because it does many database writes in a row; it reads the lists
     * that the callbacks filled in.
     */
    class ProgressRunablesmall implements Runnable {
        @Override
        public void run() {
            int i;
            // Clearing first keeps old rows from staying next to the new ones.
            DB_Country.getInstance().delteAll();
            for (i = 0; i < regionOuts.size(); i++) {
                // A country with no Chinese name gets no type "2" row, but its cities below are
                // still saved.
                if (regionOuts.get(i).getRegionCnName() != null) {
                    Region region = new Region();
                    region.setRegionCnName(regionOuts.get(i).getRegionCnName());
                    region.setContinent(regionOuts.get(i).getContinent());
                    region.setParentID(regionOuts.get(i).getParentID());
                    region.setRegionEnName(regionOuts.get(i).getRegionEnName());
                    region.setIfLeaf(regionOuts.get(i).getIfLeaf());
                    region.setRegionID(regionOuts.get(i).getRegionID());
                    region.setShortCnName(regionOuts.get(i).getShortCnName());
                    region.setRegionPicUrl(regionOuts.get(i).getRegionPicUrl());
                    region.setType("2");
                    DB_Country.getInstance().save(region);
                }
                List<Region> lsi = regionOuts.get(i).getCitys();
                if (lsi != null) {
                    for (int j = 0; j < lsi.size(); j++) {
                        Region region = lsi.get(j);
                        // The city objects from the response are changed in place and saved as
                        // type "3".
                        region.setType("3");
                        DB_Country.getInstance().save(region);
                    }
                }
            }

            // Only the China province table is cleared here. The province and city rows below go
            // into DB_Country, which was already cleared above, so they are added after the world
            // rows.
            DB_China.getInstance().delteAll();
            for (i = 0; i < districtAreas.size(); i++) {
                List<Region> regionList = new ArrayList<>();
                List<ProvinceInfo> provinesInfolist = districtAreas.get(i).getProvinces();
                if (null != provinesInfolist && provinesInfolist.size() > 0) {
                    for (int j = 0; j < provinesInfolist.size(); j++) {
                        ProvinceInfo pro = provinesInfolist.get(j);
                        // Each province is tagged with its district area's ID before it is saved.
                        pro.setAreaID(districtAreas.get(i).getDistrictAreaID());
                        DB_China.getInstance().saveProvice(pro);

                        // One type "4" row per province acts as the header for that province's
                        // cities.
                        Region region = new Region();
                        region.setAreaID(districtAreas.get(i).getDistrictAreaID());
                        region.setProvinceID(pro.getProvinceID());
                        region.setRegionCnName(pro.getProvinceCnName());
                        region.setRegionID(pro.getProvinceID());
                        region.setRegionPicUrl(pro.getProvincePicUrl());
                        region.setType("4");
                        DB_Country.getInstance().save(region);

                        List<Region> regions =  provinesInfolist.get(j).getCities();
                        if (null != regions && regions.size() > 0) {
                            // pad the city rows with empty entries so the grid of three columns is filled
                            int t = (regions.size() + 1);
                            int tt = 0;
                            if (t >= 3) {
                                if (t % 3 == 0)
                                    tt = 0;
                                if ((t + 1) % 3 == 0)
                                    tt = 1;
                                if ((t + 2) % 3 == 0)
                                    tt = 2;
                            } else {
                                tt = 3 - t;
                            }

                            // The first regions.size() passes copy real cities; the last tt passes
                            // add blank entries.
                            for (int z = 0; z < (regions.size() + tt); z++) {
                                Region r;
                                if (z <= (regions.size() - 1)) {
                                    r = regions.get(z);
                                    region = new Region();
                                    region.setAreaID(districtAreas.get(i).getDistrictAreaID());
                                    region.setProvinceID(provinesInfolist.get(j).getProvinceID());
                                    region.setRegionCnName(r.getRegionCnName());
                                    region.setContinent(r.getContinent());
                                    region.setParentID(r.getParentID());
                                    region.setRegionEnName(r.getRegionEnName());
                                    region.setIfLeaf(r.getIfLeaf());
                                    region.setRegionID(r.getRegionID());
                                    region.setShortCnName(r.getShortCnName());
                                    region.setRegionPicUrl(r.getRegionPicUrl());
                                    region.setType("3");

                                } else {
                                    // A blank filler row has empty names, continent and parent -1
                                    // and region ID 0, and it keeps the area and province IDs so
                                    // it lands in the right group.
                                    region = new Region();
                                    region.setAreaID(districtAreas.get(i).getDistrictAreaID());
                                    region.setProvinceID(provinesInfolist.get(j).getProvinceID());
                                    region.setRegionCnName("");
                                    region.setContinent(-1);
                                    region.setParentID(-1);
                                    region.setRegionEnName("");
                                    region.setIfLeaf(0);
                                    region.setRegionID(0);
                                    region.setShortCnName("");
                                    region.setRegionPicUrl("");
                                    region.setType("3");
                                }

                                // Real city rows and blank filler rows are both saved with type
                                // "3".
                                DB_Country.getInstance().save(region);
                            }
                        }
                    }
                }
            }
            // The key is saved only here, after every row is written, so an interrupted write
            // leaves the old key and the next start downloads again.
            PrefInstance.getInstance(context).saveString("isdowncountry", key);
            PrefInstance.getInstance(context).saveString("isdown", "1");
            Log.d("conuntry__downover___:", "conuntry___down____over___:");

        }
    }

    /**
     * Created during field setup on the main thread, so handleMessage runs there too. num is
     * therefore only changed on one thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    num++;
                    // Checking for exactly 2 starts one write thread per round, and only after
                    // both lists have been stored.
                    if (num == 2) {
                        new Thread(new ProgressRunablesmall()).start();
                    }
                }
                break;
            }
        }
    };
}
