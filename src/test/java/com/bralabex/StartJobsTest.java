/*
 * Drives the app's start-up paths under Robolectric against the local server that AppTestCase
 * starts for each test. It covers the splash handing over to the home, silent sign-in from stored
 * credentials, CountryService filling the region tables, the home's four tab screens, the version
 * check and the update download. Each test builds its activities or services directly, then uses
 * waitFor to run the main looper until the server's reply has landed in preferences, Config
 * statics or views. Because state passes between steps through PrefInstance, Config and the region
 * tables, each test first sets the keys it relies on.
 */
package com.bralabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.bralabex.bean.Config;
import com.bralabex.db.DB_China;
import com.bralabex.db.DB_Country;
import com.bralabex.receive.MyConversationBehaviorListener;
import com.bralabex.rongyunui.MyExtensionModule;
import com.bralabex.service.CountryService;
import com.bralabex.service.Update;
import com.bralabex.ui.base.LocalTable;
import com.bralabex.ui.base.PlanTabTest;
import com.bralabex.ui.base.WishTabTest1;
import com.bralabex.ui.base.WishTabTest2;
import com.bralabex.ui.base.homenewVersion;
import com.bralabex.ui.login.NewVersionActivity;
import com.bralabex.ui.login.RemandActivity;
import com.bralabex.ui.login.SplashScreen;
import com.bralabex.ui.selcountry.SearchCity;
import com.bralabex.ui.selcountry.SelCountryActivity;
import com.bralabex.util.MD5Util;
import com.bralabex.util.PrefInstance;
import com.bralabex.ui.chatmyui.CustomizeMessageItemProvider;
import com.bralabex.vo.Region;
import com.bralabex.vo.customMsg;
import com.google.gson.JsonObject;

import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import visitor.qmh.com.visitor.R;

/** The start: splash, silent re-login, region sync, the home and its Local tab, version check. */
public class StartJobsTest extends AppTestCase {

    /**
     * The current test's Robolectric application, used for preferences, broadcasts and the files
     * directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private PrefInstance prefs() {
        return PrefInstance.getInstance(app);
    }

    @Test
    public void launchReachesHomeWithFourTabs() {
        // setup drives the activity through create, start and resume, so the splash's own start-up
        // work begins.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so a start that does not target
        // the home is consumed and skipped, and polling goes on until the home's intent appears.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(homenewVersion.class.getName()));
        assertTrue(splash.isFinishing());
        // The home is built from the intent the splash sent, so it sees the same extras.
        homenewVersion home = Robolectric.buildActivity(homenewVersion.class, next[0]).setup().get();
        ShadowTabHost tabs = shadowOf((TabHost) home.findViewById(R.id.view_tab_host));
        // Expected content per tab tag, in order: Activity1 holds PlanTabTest, and so on up to
        // Activity4 holding LocalTable.
        String[] screens = {PlanTabTest.class.getName(), WishTabTest1.class.getName(),
                WishTabTest2.class.getName(), LocalTable.class.getName()};
        for (int i = 0; i < 4; i++) {
            Intent content = shadowOf(tabs.getSpecByTag("Activity" + (i + 1))).getContentAsIntent();
            assertEquals(screens[i], content.getComponent().getClassName());
        }
    }

    @Test
    public void silentReloginStoresUserIdOnlyForRightPassword() {
        // The stored area code, phone number and MD5 of the password are what the splash replays
        // to sign in silently.
        prefs().saveString("areacode", "0086");
        prefs().saveString("uidNo", "13800000001");
        prefs().saveString("uinPassword", MD5Util.getMD5String("123456"));
        Robolectric.buildActivity(SplashScreen.class).setup();
        // The server answers the right password with user id 10001.
        waitFor(() -> prefs().getString("userid", "").equals("10001"));

        prefs().saveString("uinPassword", MD5Util.getMD5String("wrong"));
        Robolectric.buildActivity(SplashScreen.class).setup();
        // This run has no new id to wait for, so the test waits for the area code list to show
        // that the splash's start-up calls have run.
        waitFor(() -> !Config.areaCodeList.isEmpty());
        // The failed sign-in must clear the 10001 stored by the first run, not merely leave it in
        // place.
        assertEquals("", prefs().getString("userid", ""));
    }

    @Test
    public void backingOutOfTheSplashOpensNoHome() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // Backing out before the timer fires and then tearing the activity down must cancel the
        // pending hand-over.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        long end = System.currentTimeMillis() + 6000; // past the splash's 5 seconds
        waitFor(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /**
     * Clears the done flag, runs CountryService once and waits until the flag reads 1.
     */
    private void syncRegions() {
        prefs().saveString("isdown", "");
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(CountryService.class).create().startCommand(0, 1);
        waitFor(() -> prefs().getString("isdown", "").equals("1"));
    }

    @Test
    public void countryServiceFillsRegionTables() {
        // A stored key of 0 differs from the server's, so the download runs and the key reads 3
        // afterwards.
        prefs().saveString("isdowncountry", "0");
        syncRegions();
        assertEquals("3", prefs().getString("isdowncountry", ""));
        List<String> types = new ArrayList<>();
        for (Region region : DB_Country.getInstance().getdataAll()) {
            types.add(region.getType());
        }
        // Region types 2, 3 and 4 must all appear in the country table.
        assertTrue(types.contains("2") && types.contains("3") && types.contains("4"));
        assertEquals(2, DB_Country.getInstance().getConutryByContinent("1").size());
        // The provinces' cities are padded to rows of three with blank cities.
        assertEquals(2, DB_Country.getInstance().getCityByprovince("11").size());
        // Both district areas keep their provinces.
        assertEquals(2, DB_China.getInstance().getProvinceInfoByAirCode("1").size());
        assertEquals(1, DB_China.getInstance().getProvinceInfoByAirCode("2").size());
    }

    @Test
    public void failedRegionDownloadIsTriedAgainAtNextStart() throws Exception {
        // Makes the China city list call fail, so the sync stops partway.
        server.add("getchinacitylist", r -> {
            throw new IllegalStateException("down");
        });
        prefs().saveString("isdowncountry", "0");
        prefs().saveString("isdown", "");
        Robolectric.buildService(CountryService.class).create().startCommand(0, 1);
        // "0": the newer key's reply started the download.
        waitFor(() -> prefs().getString("isdown", "").equals("0"));
        // The key stays 0 after the failure, so the next start still sees it as out of date and
        // downloads again.
        assertEquals("0", prefs().getString("isdowncountry", ""));

        // A fresh server without the failing handler takes the old one's place, and serverUrl is
        // pointed at its new port.
        server.stop();
        server = StandInServer.start(0);
        Config.serverUrl = server.url();
        Robolectric.buildService(CountryService.class).create().startCommand(0, 1);
        waitFor(() -> prefs().getString("isdown", "").equals("1"));
        // Once the retry succeeds, the key moves to 3 and the district table is filled.
        assertEquals("3", prefs().getString("isdowncountry", ""));
        assertEquals(2, DB_China.getInstance().getProvinceInfoByAirCode("1").size());
    }

    @Test
    public void unchangedRegionKeyDownloadsNothing() {
        // 3 matches the server's key, so the service must skip the download.
        prefs().saveString("isdowncountry", "3");
        prefs().saveString("isdown", "");
        Robolectric.buildService(CountryService.class).create().startCommand(0, 1);
        // Waiting for the area code list first lets the service's calls finish before the tables
        // are checked.
        waitFor(() -> !Config.areaCodeList.isEmpty());
        waitFor(() -> prefs().getString("isdowncountry", "").equals("3"));
        assertTrue(DB_Country.getInstance().getdataAll().isEmpty());
        // isdown stays empty because no download was started.
        assertEquals("", prefs().getString("isdown", ""));
    }

    @Test
    public void localTabTapSetsCityAndKeepsHomeOpen() {
        // Built without an intent, since only its tab host is needed.
        homenewVersion home = Robolectric.buildActivity(homenewVersion.class).setup().get();
        ShadowTabHost tabs = shadowOf((TabHost) home.findViewById(R.id.view_tab_host));
        Intent content = shadowOf(tabs.getSpecByTag("Activity4")).getContentAsIntent();
        LocalTable local = Robolectric.buildActivity(LocalTable.class, content).setup().get();
        // As Android does, the tab's activity has the home as its parent.
        shadowOf(local).setParent(home);
        ListView list = local.findViewById(R.id.listview);
        // The adapter is set asynchronously, once the city list has loaded.
        waitFor(() -> list.getAdapter() != null);
        // Asia header, its group, Europe header, group, North America header, group.
        assertEquals(6, list.getAdapter().getCount());
        // Position 1 is Asia's group row, and its grid holds two cities.
        GridView asia = list.getAdapter().getView(1, null, list).findViewById(R.id.grideview);
        assertEquals(2, asia.getAdapter().getCount());
        // Tapping the second city, position 1, makes it Config.city with id 30201.
        asia.performItemClick(null, 1, 1);
        assertEquals("曼谷", Config.city.getCityNameCn());
        assertEquals(30201, Config.city.getCityID());
        // Running the queued work shows that the tap finishes neither the tab nor the home.
        ShadowLooper.idleMainLooper();
        assertFalse(local.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void tabSwitchRequestStylesTabsAsTapping() {
        homenewVersion home = Robolectric.buildActivity(homenewVersion.class).setup().get();
        ShadowTabHost tabs = shadowOf((TabHost) home.findViewById(R.id.view_tab_host));
        View third = shadowOf(tabs.getSpecByTag("Activity3")).getIndicatorAsView();
        View fourth = shadowOf(tabs.getSpecByTag("Activity4")).getIndicatorAsView();
        // Tab value 3 styles the fourth indicator as tapped, so the values count from 0.
        app.sendBroadcast(new Intent("com.task.updattab").putExtra("tab", "3"));
        ShadowLooper.idleMainLooper();
        // Tapping the fourth tab leaves the third grey (attention1) and the fourth blue
        // (bluearrow_cli).
        assertEquals(0xFF9E9E9E, color(third));
        assertEquals(0xFF1E88E5, color(fourth));
        // The fourth keeps its rectangle shape while selected.
        assertEquals(GradientDrawable.RECTANGLE, ((GradientDrawable) fourth.findViewById(R.id.home).getBackground()).getShape());
        // Tab value 2, the third tab, swaps the two styles.
        app.sendBroadcast(new Intent("com.task.updattab").putExtra("tab", "2"));
        ShadowLooper.idleMainLooper();
        // attention_cli1 on the third, bluearrow on the fourth.
        assertEquals(0xFF2E9E5B, color(third));
        assertEquals(0xFF90A4AE, color(fourth));
    }

    /**
     * Reads the solid colour of the home view's GradientDrawable background; any other drawable
     * type throws ClassCastException.
     */
    private static int color(View indicator) {
        return ((GradientDrawable) indicator.findViewById(R.id.home).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void searchFindsStoredCity() {
        // The region tables must be filled before the search can match anything.
        syncRegions();
        ActivityController<SearchCity> controller = Robolectric.buildActivity(SearchCity.class).setup();
        SearchCity search = controller.get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("大");
        ListView list = search.findViewById(R.id.listview);
        // Osaka and Dali; Dali's blank padding rows are not shown.
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the second match; picking it sets Config.city and returns RESULT_OK to the
        // caller.
        list.performItemClick(null, 1, 1);
        assertEquals("大理", Config.city.getCityNameCn());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(search).getResultCode());
    }

    @Test
    public void newerVersionOpensNewVersionScreenAndRemandShowsOnce() {
        // Clears the shown flag so the home's version check may open its screens.
        Config.isshowupdate = false;
        JsonObject version = server.store.get("versions").getAsJsonObject().get("1").getAsJsonObject();
        // Raising the served version id to 9 makes the app's own version the older one.
        version.addProperty("versionID", "9");
        homenewVersion home = Robolectric.buildActivity(homenewVersion.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        List<Intent> started = new ArrayList<>();
        // Drains every started intent on each pass, since the two screens may start in either
        // order.
        waitFor(() -> {
            for (Intent i; (i = shadow.getNextStartedActivity()) != null; ) {
                started.add(i);
            }
            return started.size() == 2;
        });
        // Picks the remand intent from whichever slot it landed in; the other one is the new
        // version screen.
        Intent remand = started.get(0).getComponent().getClassName().equals(RemandActivity.class.getName())
                ? started.get(0) : started.get(1);
        Intent newVersion = started.get(remand == started.get(0) ? 1 : 0);
        assertEquals(RemandActivity.class.getName(), remand.getComponent().getClassName());
        assertEquals(NewVersionActivity.class.getName(), newVersion.getComponent().getClassName());
        // is_must 0 marks the update as optional.
        assertEquals("0", newVersion.getStringExtra("is_must"));
        // The download link comes from the version reply.
        assertTrue(Config.down_url.endsWith("files/update.apk"));

        RemandActivity remandScreen = Robolectric.buildActivity(RemandActivity.class, remand).setup().get();
        // Confirming the remand screen must stop it from opening on the next home start.
        remandScreen.findViewById(R.id.remand_ok).performClick();
        homenewVersion again = Robolectric.buildActivity(homenewVersion.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void countryPickerSetsCityOfChosenCountryOrProvince() {
        syncRegions();
        SelCountryActivity picker = Robolectric.buildActivity(SelCountryActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.listview);
        // The four countries, then the three provinces.
        assertEquals(7, list.getAdapter().getCount());
        // Position 6, the last province, swaps the list for its three cities.
        list.performItemClick(null, 6, 6);
        assertEquals(3, list.getAdapter().getCount());
        // Position 2 of that list sets both the city and, as the country name, the province.
        list.performItemClick(null, 2, 2);
        assertEquals("云南", Config.city.getCountryNameCn());
        assertEquals("丽江", Config.city.getCityNameCn());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void updateDownloadsNewVersion() {
        Config.down_url = server.url() + "files/update.apk";
        Robolectric.buildService(Update.class).create().startCommand(0, 1);
        File apk = new File(app.getFilesDir(), "update.apk");
        // Done when the saved file's length equals the served body's 23 bytes.
        waitFor(() -> apk.length() == "stand-in update package".length());
    }

    @Test
    public void storedTokenReconnectsChatAndRegistersTheApp() {
        // Resets the chat client so that the connection checked is the one this start makes.
        RongIMClient.getInstance().reset();
        prefs().saveString("token", "token-10001");
        prefs().saveString("userid", "10001");
        Config.username = "";
        // Re-runs the application's start-up with the token and user id just stored.
        app.onCreate();
        // The user name is filled in only after the reconnect's follow-up call returns.
        waitFor(() -> Config.username.equals("Lin"));
        assertEquals("10001", RongIMClient.getInstance().getCurrentUserId());
        assertEquals("Lin", RongIM.getInstance().getUserInfo("10001").getName());
        // The app's own message provider, conversation listener and first extension module must
        // each be registered.
        assertTrue(RongIM.getMessageProvider(customMsg.class) instanceof CustomizeMessageItemProvider);
        assertTrue(RongIM.getConversationBehaviorListener() instanceof MyConversationBehaviorListener);
        assertTrue(RongExtensionManager.getInstance().getExtensionModules().get(0) instanceof MyExtensionModule);
    }
}
