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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("userid", "10002");
        Config.city = new SchedulePlaceBean();
        Config.mapUrl = server.url();
        Config.bmp.clear();
        Bimp.bmp.clear();
        Bimp.drr.clear();
        Bimp.max = 0;
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Opens the screen the last one started, from the Intent it sent. */
    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The row view of a list, after its layout. */
    private static View row(Activity screen, int list, int position) {
        ListView view = (ListView) screen.findViewById(list);
        waitFor(() -> view.getChildCount() > position);
        return view.getChildAt(position);
    }

    /** The day cell of a calendar view: the TextView whose first line is the day's number. */
    private static TextView dayCell(View view, int dayOfMonth) {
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
        type(form, R.id.edit1, "成人票");
        type(form, R.id.editscensport, "浅草寺售票处");
        type(form, R.id.edittime, "30");
        form.findViewById(R.id.add_notice).performClick();
        View notice = row(form, R.id.listview_des, 0);
        ((EditText) notice.findViewById(R.id.des_name)).setText("入园");
        ((EditText) notice.findViewById(R.id.des_content)).setText("凭票入园");
    }

    private static void tapAndWaitFinish(Activity screen, int button) throws InterruptedException {
        Thread.sleep(600);
        waitFor(() -> true);
        screen.findViewById(button).performClick();
        waitFor(screen::isFinishing);
    }

    private JsonObject storedTicket() {
        JsonArray tickets = server.store.table("tickets");
        return tickets.size() == 1 ? tickets.get(0).getAsJsonObject() : null;
    }

    /** A ticket of spot 7001 priced today and tomorrow, as the server holds it. */
    private String seedTicket() {
        Calendar c = Calendar.getInstance();
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
        server.store.table("tickets").add(JsonParser.parseString("{ticketID:9001,userID:10002,belongToSpotsIDList:[7001],"
                + "ticketType:'成人票',sellerName:'售票处',validTime:30,description:'',ticketStatus:1,nontransferable:0,"
                + "ticketInstructionList:[{name:'入园',content:'凭票入园'}],ticketDailyStockInfoList:["
                + "{scheduleDate:'" + today + "',ticketPrice:80.0,stockQuantity:10},"
                + "{scheduleDate:'" + tomorrow + "',ticketPrice:80.0,stockQuantity:10}]}").getAsJsonObject());
        return today;
    }

    @Test
    public void addTicketWithPriceForRangeOfDays() throws Exception {
        ActivityController<TicketAddOne> form = open(TicketAddOne.class, "sportid", "7001");
        fillTicket(form.get());
        form.get().findViewById(R.id.add_more).performClick();
        CalendarPlanPriceActivity prices = follow(form.get(), CalendarPlanPriceActivity.class).get();
        // Every month starts chosen: the month grid takes them all out, then three days of next month go in.
        GridView months = (GridView) prices.findViewById(R.id.sel_day);
        for (int i = 11; i >= 0; i--) {
            months.performItemClick(null, i, i);
        }
        assertTrue(CalendarPlanPriceActivity.seldate.isEmpty());
        prices.findViewById(R.id.calendarRight).performClick();
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        View calendar = prices.findViewById(R.id.calendar);
        for (int d = 10; d <= 12; d++) {
            dayCell(calendar, d).performClick();
        }
        View price = row(prices, R.id.pricelistvie, 0);
        ((EditText) price.findViewById(R.id.ticket_price)).setText("120");
        ((EditText) price.findViewById(R.id.stock_num)).setText("50");
        waitFor(() -> true);
        prices.findViewById(R.id.rightbt).performClick();
        assertTrue(prices.isFinishing());
        assertEquals(3, Config.planStockInfoMap.size());

        tapAndWaitFinish(form.get(), R.id.save);
        waitFor(() -> storedTicket() != null && storedTicket().get("ticketStatus").getAsInt() == 0);
        JsonObject ticket = storedTicket();
        assertEquals("成人票", ticket.get("ticketType").getAsString());
        assertEquals(7001, ticket.getAsJsonArray("belongToSpotsIDList").get(0).getAsInt());
        JsonArray daily = ticket.getAsJsonArray("ticketDailyStockInfoList");
        assertEquals(3, daily.size());
        String month = new SimpleDateFormat("yyyyMM", Locale.US).format(next.getTime());
        for (int i = 0; i < 3; i++) {
            JsonObject one = daily.get(i).getAsJsonObject();
            assertTrue(one.get("scheduleDate").getAsString().matches(month + "1[0-2]"));
            assertEquals(120.0, one.get("ticketPrice").getAsDouble(), 0);
            assertEquals(50, one.get("stockQuantity").getAsInt());
        }
        assertEquals("入园", ticket.getAsJsonArray("ticketInstructionList").get(0).getAsJsonObject().get("name").getAsString());
    }
}
