/*
 * Robolectric tests that open the guide's schedule picker screens with Intent extras, wait for
 * their lists to fill from the server at Config.serverUrl, tap rows, and check what each pick
 * writes into Config and which com.task.updatelist broadcasts it sends. The screens read static
 * Config fields (guideid, citylists, seldaysList), so tests reset or fill them before opening a
 * screen. The open, loaded and picks helpers carry the common steps. pulls reaches the refresh
 * layout's private listener so a test can fire pull-down and load-more directly, and settle gives
 * late or failing replies time to land before the counts are checked.
 */
package com.bralabex.ui.plantab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.AppTestCase;
import com.bralabex.adapter.EditCityAdapter;
import com.bralabex.bean.Config;
import com.bralabex.ui.CalendarView.CalendarViewActivity;
import com.bralabex.ui.selcountry.SelCountryActivity;
import com.bralabex.util.HorizontalListView;
import com.bralabex.vo.SchedulePlaceBean;
import com.bralabex.vo.SelDayBean;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import visitor.qmh.com.visitor.R;

/** The guide's schedule pickers: airports, spots of a city, the order of the days, the destination rows; the calendar demo. */
public class SchedulePickersTest extends AppTestCase {

    @Before
    public void reset() {
        // Config fields are static and outlive a test, so every test starts as guide 10002 with an
        // empty city list; pickSpotsOfCity depends on citylists holding only the two cities it
        // adds.
        Config.guideid = "10002";
        Config.citylists.clear();
    }

    /**
     * Extras come as key, value pairs: extras[0] is a key and extras[1] its value, and so on; an
     * odd count throws ArrayIndexOutOfBoundsException on the last key. setup() runs the whole
     * start-up lifecycle, so the screen is resumed and visible when it is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The broadcasts com.task.updatelist sent so far. */
    private static List<Intent> picks() {
        // Reads every broadcast the application has sent during the test and keeps those with the
        // update action, in send order, so picks().get(1) is the second such broadcast.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.task.updatelist".equals(i.getAction())).collect(java.util.stream.Collectors.toList());
    }

    /**
     * The count must match exactly: a list that has loaded more or fewer rows than asked keeps the
     * wait going.
     */
    private static ListView loaded(Activity screen, int id, int rows) {
        ListView list = (ListView) screen.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void pickAirportsFromListAndBySearch() {
        // The extras posion 2 and type 1 come back on the broadcast as posion and sechetype.
        SelAirPlanActivity picker = open(SelAirPlanActivity.class, "posion", "2", "type", "1");
        // The first page holds ten airports, and row 1 is HND.
        ListView list = loaded(picker, R.id.listview, 10);
        list.performItemClick(null, 1, 1);
        assertEquals("HND", Config.selAirportBean.getAirPortCode());
        // The picked row shows its mark.
        waitFor(() -> list.getChildAt(1).findViewById(R.id.sel_re).getHeight() > 0);
        ((EditText) picker.findViewById(R.id.edit)).setText("kansai");
        // Typing into the search box shows the separate listviewserch list and hides the refresh
        // layout; the query kansai yields one row, KIX.
        ListView found = loaded(picker, R.id.listviewserch, 1);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.refresh).getVisibility());
        found.performItemClick(null, 0, 0);
        assertEquals("KIX", Config.selAirportBean.getAirPortCode());
        // A second tap on an airport already picked sends nothing more.
        found.performItemClick(null, 0, 0);
        // Two broadcasts in all, one for HND and one for KIX, and the picker stays open after each
        // pick.
        assertEquals(2, picks().size());
        assertEquals("2", picks().get(1).getStringExtra("posion"));
        assertEquals("1", picks().get(1).getStringExtra("sechetype"));
        assertTrue(!picker.isFinishing());
    }

    @Test
    public void pickSpotsOfCity() {
        SchedulePlaceBean tokyo = new SchedulePlaceBean();
        tokyo.setCityID(30101);
        tokyo.setCityNameCn("东京");
        SchedulePlaceBean bangkok = new SchedulePlaceBean();
        bangkok.setCityID(30201);
        bangkok.setCityNameCn("曼谷");
        // The cities go into Config.citylists before open runs the screen's setup; the horizontal
        // city strip then has a second child to tap.
        Config.citylists.addAll(Arrays.asList(tokyo, bangkok));
        // With type 2 and isadd yes the screen is titled for choosing spots; the picks later
        // broadcast type 3 and sechetype 2.
        SelOtherActivity picker = open(SelOtherActivity.class, "posion", "0", "type", "2", "isadd", "yes");
        assertEquals("选择景点", ((TextView) picker.findViewById(com.cjj.R.id.title)).getText().toString());
        ListView list = loaded(picker, R.id.listview, 2);
        list.performItemClick(null, 0, 0);
        assertEquals("浅草寺", Config.spotInfoeanVo.getNameCh());
        HorizontalListView cities = (HorizontalListView) picker.findViewById(R.id.city_listview);
        // Tapping the second city in the strip reloads the list with that city's single spot.
        cities.getChildAt(1).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals("大皇宫", Config.spotInfoeanVo.getNameCh());
        assertEquals(2, picks().size());
        assertEquals("3", picks().get(1).getStringExtra("type"));
        assertEquals("2", picks().get(1).getStringExtra("sechetype"));
    }

    @Test
    public void reorderDaysByDragging() {
        Config.seldaysList.clear();
        // seldaysList is static, so it is cleared and filled with days 1, 2 and 3 to give exactly
        // three rows.
        Config.seldaysList.addAll(Arrays.asList(new SelDayBean(1), new SelDayBean(2), new SelDayBean(3)));
        SelDayActivity picker = open(SelDayActivity.class);
        ListView list = (ListView) picker.findViewById(R.id.listview);
        waitFor(() -> list.getChildCount() == 3);
        View handle = list.getChildAt(0).findViewById(R.id.imageView1);
        // x and y locate the centre of the first row's drag handle in list coordinates: the row's
        // top plus the handle's offset inside it.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = list.getChildAt(0).getTop() + handle.getTop() + handle.getHeight() / 2f;
        // to is the vertical centre of the third row, so the drag moves day 1 below days 2 and 3.
        float to = list.getChildAt(2).getTop() + list.getChildAt(2).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one downTime and are spaced 50 ms apart, which makes them a
        // single gesture; metaState 0 means no modifier keys.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, to, 0));
        waitFor(() -> true);
        picker.findViewById(R.id.finish).performClick();
        assertTrue(picker.isFinishing());
        // finish returns the new order as a comma-joined string in the result extra, so 1,2,3 with
        // day 1 dragged to the end becomes 2,3,1.
        assertEquals("2,3,1", shadowOf(picker).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void calendarDemoReportsTappedDate() {
        CalendarViewActivity demo = open(CalendarViewActivity.class);
        // The calendar cell for a day is found by its yyyy-MM-dd tag; Locale.US keeps the digits
        // ASCII so the built string matches the tag.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        demo.findViewById(R.id.calendar).findViewWithTag(today).performClick();
        assertEquals(today, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void destinationRowsDeleteAndAddCities() {
        List<SchedulePlaceBean> places = new ArrayList<>();
        for (String name : new String[]{"东京", "曼谷", "大理"}) {
            SchedulePlaceBean place = new SchedulePlaceBean();
            place.setCityNameCn(name);
            places.add(place);
        }
        // The adapter is driven by hand, without a real list screen: a bare Activity gives the
        // context and getView is called for each position.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(screen);
        EditCityAdapter adapter = new EditCityAdapter(screen, places, 0);
        // Tapping the re area of row 0 removes that place from the very list passed to the
        // adapter, so places shrinks to two with the second city first.
        adapter.getView(0, null, list).findViewById(R.id.re).performClick();
        assertEquals(2, places.size());
        assertEquals("曼谷", places.get(0).getCityNameCn());
        // The last row, now at position 1, shows addcity; tapping it starts SelCountryActivity
        // with type editplan and posion set to that row's position.
        View last = adapter.getView(1, null, list);
        assertEquals(View.VISIBLE, last.findViewById(R.id.addcity).getVisibility());
        last.findViewById(R.id.addcity).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelCountryActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("editplan", picker.getStringExtra("type"));
        assertEquals("1", picker.getStringExtra("posion"));
    }

    /** The listener a pull down (onRefresh) or up (onRefreshLoadMore) of the screen's list reaches. */
    private static MaterialRefreshListener pulls(Activity screen) throws Exception {
        // The listener field is private in MaterialRefreshLayout, so reflection reads it; tests
        // then call its methods with a null layout argument.
        java.lang.reflect.Field listener = MaterialRefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        return (MaterialRefreshListener) listener.get(screen.findViewById(R.id.refresh));
    }

    /** Lets replies still under way arrive. */
    private static void settle() throws InterruptedException {
        // A fixed 500 ms sleep lets replies come back on their own threads, then idleMainLooper
        // runs the callbacks they posted to the main thread.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void airportPagesLoadOnceEachAndAfterAFailedFirstPage() throws Exception {
        SelAirPlanActivity picker = open(SelAirPlanActivity.class, "posion", "2", "type", "1");
        ListView list = loaded(picker, R.id.listview, 10);
        // Two load-more calls before the next page arrives must fetch it once: the list grows from
        // 10 to 12, not to 14.
        pulls(picker).onRefreshLoadMore(null);
        pulls(picker).onRefreshLoadMore(null); // pulled up again before the page came
        waitFor(() -> list.getAdapter().getCount() >= 12);
        // settle after the count first reaches 12 gives a duplicate page time to arrive, so the
        // exact check below can catch it.
        settle();
        assertEquals(12, list.getAdapter().getCount());

        String url = Config.serverUrl;
        Config.serverUrl = "http://127.0.0.1:1/"; // the first page fails
        // The new picker opens while the URL cannot be reached; the URL is restored before
        // load-more, so that call reaches the server.
        SelAirPlanActivity again = open(SelAirPlanActivity.class, "posion", "2", "type", "1");
        settle();
        Config.serverUrl = url;
        pulls(again).onRefreshLoadMore(null);
        // After a failed first page, load-more still fills the list, with exactly two rows.
        loaded(again, R.id.listview, 2);
    }

    @Test
    public void refreshedSpotListTakesNewPicksAndLoadsMoreAfterAFailedFirstPage() throws Exception {
        SchedulePlaceBean tokyo = new SchedulePlaceBean();
        tokyo.setCityID(30101);
        Config.citylists.add(tokyo);
        // The picker opens on city 30101, the same cityID the spot added below carries.
        SelOtherActivity picker = open(SelOtherActivity.class, "posion", "0", "type", "2", "isadd", "yes");
        ListView list = loaded(picker, R.id.listview, 2);
        list.performItemClick(null, 0, 0);
        JsonObject spot = new JsonObject();
        spot.addProperty("spotsID", 7101);
        spot.addProperty("nameCh", "新宿御苑");
        spot.addProperty("spotsTypeID", "1");
        spot.addProperty("cityID", 30101);
        spot.addProperty("status", 2);
        // The added spot matches the open city, so a pull-down refresh takes the list from two
        // rows to three, with the new spot at row 0.
        server.store.table("spots").add(spot);
        pulls(picker).onRefresh(null);
        waitFor(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        assertEquals("新宿御苑", Config.spotInfoeanVo.getNameCh());

        String url = Config.serverUrl;
        Config.serverUrl = "http://127.0.0.1:1/"; // the first page fails
        // With its first page failed, this picker's load-more leaves the list empty, unlike the
        // airport picker, which ends with two rows.
        SelOtherActivity again = open(SelOtherActivity.class, "posion", "0", "type", "2", "isadd", "yes");
        settle();
        Config.serverUrl = url;
        pulls(again).onRefreshLoadMore(null);
        settle();
        assertEquals(0, ((ListView) again.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
