/*
 * Robolectric tests for the guide's ticket and scenic-spot editors. TicketAddOne edits a ticket
 * and hands pricing to CalendarPlanPriceActivity for a set of days and to
 * CalendarPlanPriceOnedayActivity for one day. TicketScenicSpotAdd gathers a spot's fields through
 * SelSex, SelCountryActivity, a WebviewActivity map page, and the album or camera. Screens also
 * pass data through statics (Config.city, Config.planStockInfoMap,
 * CalendarPlanPriceActivity.seldate, the Bimp picture lists), so tests reset them first and pause,
 * stop, restart and resume a form around the screens it starts. Outcomes are read from the
 * server's tickets and spots tables.
 */
package com.raldarel.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralabex.AppTestCase;
import com.bralabex.bean.Config;
import com.bralabex.photosel.Bimp;
import com.bralabex.photosel.PhotoAlbumActivity;
import com.bralabex.ui.CalendarView.CalendarPlanPriceActivity;
import com.bralabex.ui.CalendarView.CalendarPlanPriceOnedayActivity;
import com.bralabex.ui.CalendarView.CalendarPlanPriceOnedayNew;
import com.bralabex.ui.base.WebviewActivity;
import com.bralabex.ui.dialog.SelSex;
import com.bralabex.ui.selcountry.SelCountryActivity;
import com.bralabex.util.PrefInstance;
import com.bralabex.vo.SchedulePlaceBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valvatec.mod.ui.dialog.NoticeDialogCommon;
import com.valvatec.mod.vo.SingleStockInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import visitor.qmh.com.visitor.R;

/** The guide creates a scenic spot and the tickets of a spot, with their prices on the calendar. */
public class TicketJobsTest extends AppTestCase {

    private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Before
    public void guide() {
        // Signs in as user 10002, the owner of the seeded ticket and spot. Config.bmp, the Bimp
        // lists and Bimp.max are static and would otherwise carry an earlier test's pictures into
        // the counts checked here.
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("userid", "10002");
        Config.city = new SchedulePlaceBean();
        Config.bmp.clear();
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
    }

    /**
     * Returns the controller rather than the activity, so a test can pause, stop, restart and
     * resume the form around the screens it starts.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Opens the screen the last one started, from the Intent it sent. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        // Pops the next started intent, so each call pairs with exactly one start; the class check
        // fails at once if the screen opened something else.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A tap on a view, once the main looper has run (as between two real taps). */
    private static void tap(Activity screen, int id) {
        waitFor(() -> true);
        screen.findViewById(id).performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The row view of a list, after its layout. */
    private static View row(Activity screen, int list, int position) {
        // getChildAt counts only the row views made by layout, so the wait lasts until at least
        // position + 1 rows are on screen.
        ListView view = (ListView) screen.findViewById(list);
        waitFor(() -> view.getChildCount() > position);
        return view.getChildAt(position);
    }

    /** The day cell of a calendar view: the TextView whose first line is the day's number. */
    private static TextView dayCell(View view, int dayOfMonth) {
        // Depth-first search: a match is a clickable TextView whose text before the first newline
        // equals the day number. A cell with a price under its number still matches, and the exact
        // comparison keeps 1 from matching 10. Returns the first match in child order, or null.
        if (view instanceof TextView && view.hasOnClickListeners()
                && ((TextView) view).getText().toString().split("\n")[0].equals("" + dayOfMonth)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = dayCell(((ViewGroup) view).getChildAt(i), dayOfMonth);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The ticket form filled in, with one instruction row. */
    private static void fillTicket(Activity form) {
        // Name, seller and a valid time of 30 are typed; add_notice adds one instruction row,
        // which is filled once laid out.
        type(form, R.id.edit1, "成人票");
        type(form, R.id.editscensport, "浅草寺售票处");
        type(form, R.id.edittime, "30");
        tap(form, R.id.add_notice);
        View notice = row(form, R.id.listview_des, 0);
        ((EditText) notice.findViewById(R.id.des_name)).setText("入园");
        ((EditText) notice.findViewById(R.id.des_content)).setText("凭票入园");
    }

    private static void tapAndWaitFinish(Activity screen, int button) throws InterruptedException {
        // The sleep and a looper pass put the click well after the previous tap; the wait then
        // ends only when the screen finishes, the sign that the save or send went through.
        Thread.sleep(600);
        waitFor(() -> true);
        screen.findViewById(button).performClick();
        waitFor(screen::isFinishing);
    }

    private JsonObject storedTicket() {
        JsonArray tickets = server.store.table("tickets");
        // null unless exactly one ticket is stored, so waits built on this keep polling through an
        // empty table or a duplicate.
        return tickets.size() == 1 ? tickets.get(0).getAsJsonObject() : null;
    }

    /** A ticket of spot 7001 priced today and tomorrow, as the server holds it. */
    private String seedTicket() {
        Calendar c = Calendar.getInstance();
        // Dates use yyyyMMdd without dashes, the form held in scheduleDate. On a month's last day,
        // tomorrow falls in the next month.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
        server.store.table("tickets").add(JsonParser.parseString("{ticketID:9001,userID:10002,belongToSpotsIDList:[7001],"
                + "ticketType:'成人票',sellerName:'售票处',validTime:30,description:'',ticketStatus:1,nontransferable:0,"
                + "ticketInstructionList:[{name:'入园',content:'凭票入园'}],ticketDailyStockInfoList:["
                + "{scheduleDate:'" + today + "',ticketPrice:80.0,stockQuantity:10},"
                + "{scheduleDate:'" + tomorrow + "',ticketPrice:80.0,stockQuantity:10}]}").getAsJsonObject());
        // Today's date is returned so a test can tell today's stock entry from tomorrow's.
        return today;
    }

    @Test
    public void addTicketWithPriceForRangeOfDays() throws Exception {
        ActivityController<TicketAddOne> form = open(TicketAddOne.class, "sportid", "7001");
        fillTicket(form.get());
        tap(form.get(), R.id.add_more);
        CalendarPlanPriceActivity prices = follow(form.get(), CalendarPlanPriceActivity.class).get();
        // Every month starts chosen: the month grid takes them all out, then three days of next month go in.
        GridView months = (GridView) prices.findViewById(R.id.sel_day);
        // Twelve clicks, from the last month cell back to the first, each on a cell still chosen.
        for (int i = 11; i >= 0; i--) {
            months.performItemClick(null, i, i);
        }
        assertTrue(CalendarPlanPriceActivity.seldate.isEmpty());
        tap(prices, R.id.calendarRight);
        // next is day 1 of the following month and is used only for its yyyyMM prefix; setting day
        // 1 first keeps add(MONTH) from clamping a 31st into a shorter month.
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        View calendar = prices.findViewById(R.id.calendar);
        // Days 10 to 12 are tapped in the month that calendarRight moved to.
        for (int d = 10; d <= 12; d++) {
            dayCell(calendar, d).performClick();
        }
        // The single price row covers all three chosen days, so rightbt leaves three entries in
        // planStockInfoMap, each 120 with a stock of 50.
        View price = row(prices, R.id.pricelistvie, 0);
        ((EditText) price.findViewById(R.id.ticket_price)).setText("120");
        ((EditText) price.findViewById(R.id.stock_num)).setText("50");
        waitFor(() -> true);
        tap(prices, R.id.rightbt);
        assertTrue(prices.isFinishing());
        assertEquals(3, Config.planStockInfoMap.size());
        // Day 11 alone set to 80 from the form's calendar.
        tap(form.get(), R.id.calendarRight);
        // Day 11 is tapped on the form's own calendar after moving it to the next month; only the
        // price is retyped, so its stock stays 50.
        dayCell(form.get().findViewById(R.id.calendar), 11).performClick();
        CalendarPlanPriceOnedayActivity oneDay = follow(form.get(), CalendarPlanPriceOnedayActivity.class).get();
        ((EditText) row(oneDay, R.id.pricelistvie, 0).findViewById(R.id.ticket_price)).setText("80");
        tap(oneDay, R.id.rightbt);

        tapAndWaitFinish(form.get(), R.id.save);
        // The form has already finished; the wait lasts until the stored ticket reaches status 0.
        waitFor(() -> storedTicket() != null && storedTicket().get("ticketStatus").getAsInt() == 0);
        JsonObject ticket = storedTicket();
        assertEquals("成人票", ticket.get("ticketType").getAsString());
        assertEquals(7001, ticket.getAsJsonArray("belongToSpotsIDList").get(0).getAsInt());
        JsonArray daily = ticket.getAsJsonArray("ticketDailyStockInfoList");
        assertEquals(3, daily.size());
        // Each stored date must be next month's yyyyMM followed by 10, 11 or 12; day 11 carries
        // the one-day price 80.0 and the other two 120.0.
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(next.getTime());
        for (int i = 0; i < 3; i++) {
            JsonObject one = daily.get(i).getAsJsonObject();
            assertTrue(one.get("scheduleDate").getAsString().matches(month + "1[0-2]"));
            assertEquals(one.get("scheduleDate").getAsString().endsWith("11") ? 80.0 : 120.0, one.get("ticketPrice").getAsDouble(), 0);
            assertEquals(50, one.get("stockQuantity").getAsInt());
        }
        assertEquals("入园", ticket.getAsJsonArray("ticketInstructionList").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void planPricesSavedOverTheYearReopenAsTheirRows() throws Exception {
        Config.planStockInfoMap.clear();
        // Both static maps are cleared so the count and the rows below come only from this save.
        Config.seldate.clear();
        CalendarPlanPriceActivity prices = open(CalendarPlanPriceActivity.class, "planid", "5").get();
        // One add_price tap gives two rows, so the screen opens with one row already.
        tap(prices, R.id.add_price);
        String[][] typed = {{"双人间", "300"}, {"单人间", "200"}};
        for (int i = 0; i < 2; i++) {
            View price = row(prices, R.id.pricelistvie, i);
            ((EditText) price.findViewById(R.id.spend_name)).setText(typed[i][0]);
            ((EditText) price.findViewById(R.id.adult_price)).setText(typed[i][1]);
        }
        tap(prices, R.id.rightbt);
        assertTrue(prices.isFinishing());
        // After rightbt the map holds at least 365 entries, so the two prices are saved over a
        // year of days.
        assertTrue(Config.planStockInfoMap.size() >= 365);

        // Reopening with the same planid rebuilds exactly those two rows, as SingleStockInfo items
        // with the typed names and adult prices.
        ListView rows = (ListView) open(CalendarPlanPriceActivity.class, "planid", "5").get().findViewById(R.id.pricelistvie);
        assertEquals(2, rows.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            SingleStockInfo row = (SingleStockInfo) rows.getAdapter().getItem(i);
            assertEquals(typed[i][0], row.getSpendName());
            assertEquals(Double.parseDouble(typed[i][1]), row.getAdultPrice(), 0);
        }
    }

    @Test
    public void createScenicSpotAndPublishIt() throws Exception {
        // A 40x30 red PNG in the public Pictures directory gives the album a picture to tick at
        // position 0.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File picture = new File(dir, "temple.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<TicketScenicSpotAdd> form = open(TicketScenicSpotAdd.class);
        TicketScenicSpotAdd spot = form.get();
        type(spot, R.id.edit1, "明治神宫");
        type(spot, R.id.editen, "Meiji Jingu");
        type(spot, R.id.edit6, "0333795511");
        // Travel time from the hours picker.
        tap(spot, R.id.peoplenum_re);
        Intent hours = shadowOf(spot).getNextStartedActivity();
        assertEquals(SelSex.class.getName(), hours.getComponent().getClassName());
        // The result goes back at once without running SelSex; the stored travelTime is the 2
        // taken from this text.
        shadowOf(spot).receiveResult(hours, Activity.RESULT_OK, new Intent().putExtra("result", "2小时"));
        // Country and city from the city screen, which writes Config.city.
        tap(spot, R.id.tag_re);
        assertEquals(SelCountryActivity.class.getName(), shadowOf(spot).getNextStartedActivity().getComponent().getClassName());
        // The city screen is not run: the form is stopped, Config.city is written directly, and
        // the form is restarted so the stored spot picks up city 30101.
        form.pause().stop();
        Config.city.setCountryID(30001);
        Config.city.setCountryNameCn("日本");
        Config.city.setCityID(30101);
        Config.city.setCityNameCn("东京");
        form.restart().resume();
        // The address from the map page.
        tap(spot, R.id.address_re);
        Intent map = shadowOf(spot).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), map.getComponent().getClassName());
        // The map URL carries the chosen country and city as query parameters.
        assertTrue(map.getStringExtra("url").startsWith(server.url() + "html/getpos.html?Country=日本&City=东京"));
        // The stand-in page's confirm calls the bridge the screen registered, as the page does.
        String page = new String(new java.net.URL(server.url() + "html/getpos.html").openStream().readAllBytes(), "UTF-8");
        assertTrue(page.contains("android.selPos(field('address'), field('lat'), field('lng'))"));
        // The page is built from the map intent, and the object registered under the name android
        // is fetched from the shadow WebView and called with an address and coordinates; that
        // finishes the page, and its result goes back to the form.
        WebviewActivity picker = Robolectric.buildActivity(WebviewActivity.class, map).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) picker.findViewById(R.id.webview);
        ((WebviewActivity.Bridge) shadowOf(web).getJavascriptInterface("android")).selPos("1-1 Yoyogi, Shibuya", "35.676", "139.699");
        waitFor(picker::isFinishing);
        shadowOf(spot).receiveResult(map, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A picture from the album: add tile, popup, album, tick, done.
        ((GridView) spot.findViewById(R.id.gv_image)).performItemClick(null, 0, 0);
        // The add tile at position 0 opens a popup, found through the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // The form is stopped while the album runs; right_add returns the ticked picture, and
        // after restart Bimp.bmp holds one bitmap.
        form.pause().stop();
        ActivityController<PhotoAlbumActivity> album = follow(spot, PhotoAlbumActivity.class);
        ((GridView) album.get().findViewById(R.id.gv_album)).performItemClick(null, 0, 0);
        album.get().findViewById(R.id.right_add).performClick();
        form.restart().resume();
        waitFor(() -> Bimp.bmp.size() == 1);
        // One tag and one notice row.
        GridView tags = (GridView) spot.findViewById(R.id.gv_tag);
        // Once loaded, the tag grid holds three labels; tapping position 1 picks the one stored
        // with item1 12.
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 3);
        tags.performItemClick(null, 1, 1);
        tap(spot, R.id.add_notice);
        View notice = row(spot, R.id.listview_des, 0);
        ((EditText) notice.findViewById(R.id.des_name)).setText("开放时间");
        ((EditText) notice.findViewById(R.id.des_content)).setText("日出到日落");

        // send finishes the form with RESULT_OK and the new spot's id in the planid extra.
        tapAndWaitFinish(spot, R.id.send);
        assertEquals(Activity.RESULT_OK, shadowOf(spot).getResultCode());
        String spotsID = shadowOf(spot).getResultIntent().getStringExtra("planid");
        JsonObject stored = server.store.find("spots", "spotsID", spotsID);
        assertNotNull(stored);
        assertEquals("明治神宫", stored.get("nameCh").getAsString());
        // The stored spot has status 2, city 30101, travel time 2, one picture and the typed
        // notice.
        assertEquals(2, stored.get("status").getAsInt());
        assertEquals(30101, stored.get("cityID").getAsInt());
        assertEquals("2", stored.get("travelTime").getAsString());
        assertEquals("12", stored.getAsJsonArray("classifyLabelsList").get(0).getAsJsonObject().get("item1").getAsString());
        assertEquals(1, stored.getAsJsonArray("picURLs").size());
        assertEquals("日出到日落", stored.getAsJsonArray("spotsNoticeList").get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(1, Config.isend);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void spotTakesACameraPictureAndDropsAnAlbumFileThatIsNoPicture() throws Exception {
        // NATIVE graphics mode gives real Bitmap encoding and decoding, which this test needs to
        // write picture files and have the form read them back.
        ActivityController<TicketScenicSpotAdd> form = open(TicketScenicSpotAdd.class);
        TicketScenicSpotAdd spot = form.get();
        GridView grid = (GridView) spot.findViewById(R.id.gv_image);
        // The camera writes its picture where it was told and comes back after the form restarted.
        grid.performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        // The camera intent names its output through MediaStore.EXTRA_OUTPUT; the test writes a
        // PNG at that Uri's path itself while the form is stopped.
        Intent camera = shadowOf(spot).getNextStartedActivityForResult().intent;
        form.pause().stop();
        File shot = new File(((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath());
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // restart, a 300 ms pause, the result, then resume: the result arrives before the form
        // resumes, and the form then loads the shot into Bimp.bmp.
        form.restart();
        Thread.sleep(300);
        shadowOf(spot).receiveResult(camera, Activity.RESULT_OK, new Intent());
        form.resume();
        waitFor(() -> Bimp.bmp.size() == 1);

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // broken.png holds text bytes, not an image.
        File broken = new File(dir, "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("no picture".getBytes("UTF-8"));
        }
        grid.performItemClick(null, 1, 1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        form.pause().stop();
        GridView album = (GridView) follow(spot, PhotoAlbumActivity.class).get().findViewById(R.id.gv_album);
        // Only the album item whose path equals broken.png is ticked, found by scanning the
        // adapter's items.
        for (int i = 0; i < album.getAdapter().getCount(); i++) {
            if (broken.getPath().equals(album.getAdapter().getItem(i))) {
                album.performItemClick(null, i, i);
            }
        }
        ((View) album.getParent()).getRootView().findViewById(R.id.right_add).performClick();
        // Right after done, Bimp.drr lists two paths, the shot and broken.png; once the form
        // resumes, the file that cannot be decoded is dropped, leaving the shot alone in drr with
        // one bitmap and max 1.
        assertEquals(2, Bimp.drr.size());
        form.restart().resume();
        waitFor(() -> Bimp.drr.size() == 1 && Bimp.max == 1);
        assertEquals(1, Bimp.bmp.size());
        assertEquals(shot.getPath(), Bimp.drr.get(0));
    }

    @Test
    public void anEditedSpotOutlivesARefusedSaveAndKeepsOnlyTheLabelsLeft() throws Exception {
        // The seeded spot 8001 carries two labels, item1 11 and 12.
        server.store.table("spots").add(JsonParser.parseString("{spotsID:8001,userID:10002,nameCh:'浅草寺',nameEn:'Sensoji',"
                + "spotsTypeID:'1',countryID:30001,countryName:'日本',cityID:30101,cityName:'东京',address:'2-3-1 Asakusa',"
                + "lat:'35.71',lng:'139.79',tel:'0338420181',travelTime:'2',status:1,picURLs:[],"
                + "classifyLabelsList:[{item1:'11',item2:'自然风光'},{item1:'12',item2:'历史古迹'}]}").getAsJsonObject());
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "gate.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // planid 8001 with isedit edit opens the seeded spot for editing.
        ActivityController<TicketScenicSpotAdd> form = open(TicketScenicSpotAdd.class, "planid", "8001", "isedit", "edit");
        TicketScenicSpotAdd spot = form.get();
        GridView tags = (GridView) spot.findViewById(R.id.gv_tag);
        waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 3);
        ((GridView) spot.findViewById(R.id.gv_image)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        form.pause().stop();
        ActivityController<PhotoAlbumActivity> album = follow(spot, PhotoAlbumActivity.class);
        ((GridView) album.get().findViewById(R.id.gv_album)).performItemClick(null, 0, 0);
        album.get().findViewById(R.id.right_add).performClick();
        form.restart().resume();
        waitFor(() -> Bimp.bmp.size() == 1);

        // The server refuses the first save (it knows the guide again right after).
        JsonObject guide = server.store.find("users", "userID", "10002");
        // Without user 10002 in the users table the first save fails with a no such user toast,
        // and spot 8001 is still stored; the user is put back before the second save.
        server.store.table("users").remove(guide);
        tap(spot, R.id.right_add);
        waitFor(() -> "no such user".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.store.find("spots", "spotsID", "8001"));
        server.store.table("users").add(guide);
        // Tapping tag 0 takes out label 11, so the saved spot keeps only label 12.
        tags.performItemClick(null, 0, 0);
        tapAndWaitFinish(spot, R.id.right_add);
        // The save that succeeds stores the spot under the id returned in planid, and 8001 leaves
        // the table.
        String id = shadowOf(spot).getResultIntent().getStringExtra("planid");
        waitFor(() -> server.store.find("spots", "spotsID", "8001") == null);
        JsonArray labels = server.store.find("spots", "spotsID", id).getAsJsonArray("classifyLabelsList");
        assertEquals(1, labels.size());
        assertEquals("12", labels.get(0).getAsJsonObject().get("item1").getAsString());
    }

    @Test
    public void editOneDaysPrice() throws Exception {
        String today = seedTicket();
        ActivityController<TicketAddOne> form = open(TicketAddOne.class, "planid", "9001", "sportid", "7001");
        EditText name = (EditText) form.get().findViewById(R.id.edit1);
        waitFor(() -> name.getText().toString().equals("成人票"));
        // The seeded ticket has status 1, and send then shows the cancel-publish text.
        assertEquals("取消发布", ((TextView) form.get().findViewById(R.id.send)).getText().toString());
        // A tap on today opens that day's prices.
        dayCell(form.get().findViewById(R.id.calendar), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).performClick();
        CalendarPlanPriceOnedayActivity oneDay = follow(form.get(), CalendarPlanPriceOnedayActivity.class).get();
        View price = row(oneDay, R.id.pricelistvie, 0);
        // The one-day editor shows today's stored 80.0 as 80; the edit to 99.5 applies to today
        // only.
        assertEquals("80", ((EditText) price.findViewById(R.id.ticket_price)).getText().toString());
        ((EditText) price.findViewById(R.id.ticket_price)).setText("99.5");
        waitFor(() -> true);
        tap(oneDay, R.id.rightbt);
        assertTrue(oneDay.isFinishing());

        // save sends the edit, then status 0.
        tapAndWaitFinish(form.get(), R.id.save);
        waitFor(() -> storedTicket().get("ticketStatus").getAsInt() == 0);
        // Both seeded days stay: the one equal to today's yyyyMMdd has 99.5 and the other keeps
        // 80.0.
        JsonArray daily = storedTicket().getAsJsonArray("ticketDailyStockInfoList");
        assertEquals(2, daily.size());
        for (int i = 0; i < 2; i++) {
            JsonObject one = daily.get(i).getAsJsonObject();
            double expected = one.get("scheduleDate").getAsString().equals(today) ? 99.5 : 80.0;
            assertEquals(expected, one.get("ticketPrice").getAsDouble(), 0);
        }
    }

    @Test
    public void deleteTicket() throws Exception {
        seedTicket();
        ActivityController<TicketAddOne> form = open(TicketAddOne.class, "planid", "9001", "sportid", "7001");
        EditText name = (EditText) form.get().findViewById(R.id.edit1);
        waitFor(() -> name.getText().toString().equals("成人票"));
        // The sleep puts a gap between the load and the delete tap.
        Thread.sleep(600);
        View delete = form.get().findViewById(R.id.delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        tap(form.get(), R.id.delete);
        // delete asks first through NoticeDialogCommon with type 7; a RESULT_OK with no data is
        // handed back as the confirmation.
        Intent confirm = shadowOf(form.get()).getNextStartedActivity();
        assertEquals(NoticeDialogCommon.class.getName(), confirm.getComponent().getClassName());
        assertEquals("7", confirm.getStringExtra("type"));
        shadowOf(form.get()).receiveResult(confirm, Activity.RESULT_OK, null);
        // After the confirmation the form removes the ticket on the server, finishes and toasts
        // success.
        waitFor(form.get()::isFinishing);
        assertEquals(0, server.store.table("tickets").size());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }
}
