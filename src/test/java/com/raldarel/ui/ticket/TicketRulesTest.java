/*
 * Robolectric tests that drive the ticket form TicketAddOne and the spot form TicketScenicSpotAdd
 * as a user would: open the screen from an Intent, type into fields, tap buttons, then read the
 * latest toast or the test server's tables. pricedToday chains the ticket form to the per-day
 * price screen and back, and three tests start from it. The price it sets lands in the static
 * Config.planStockInfoMap, keyed by today's date string. guide stores user id 10002 in preferences
 * before each test, so every form runs as that user.
 */
package com.raldarel.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.AppTestCase;
import com.bralabex.bean.Config;
import com.bralabex.ui.CalendarView.CalendarPlanPriceOnedayNew;
import com.bralabex.util.PrefInstance;
import com.valvatec.mod.ui.dialog.NoticeDialogCommon;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import visitor.qmh.com.visitor.R;

/** The rules the ticket and spot forms rest on: required fields, the server's refusals, per-day prices, voiding a month. */
public class TicketRulesTest extends AppTestCase {

    /**
     * Today's date as yyyy-MM-dd, the same form as the keys the tests look up in
     * Config.planStockInfoMap.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    @Before
    public void guide() {
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("userid", "10002");
    }

    /**
     * Extras must come in name/value pairs. For example, open(TicketAddOne.class, "sportid",
     * "7001") puts sportid=7001 on the Intent before the activity is built and set up.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Sleeps 600 ms and waits once before the click, so work the screen started earlier has had
     * time to run. The id must exist on the screen, or findViewById returns null and performClick
     * throws.
     */
    private static void tap(Activity screen, int id) throws InterruptedException {
        Thread.sleep(600);
        waitFor(() -> true);
        screen.findViewById(id).performClick();
    }

    /**
     * Depth-first search for a calendar cell: a clickable TextView whose text before the first
     * newline equals day. For example, "5" matches a cell reading "5\n¥66". It returns the first
     * match in child order, or null when none matches.
     */
    private static TextView todayCell(View view, String day) {
        if (view instanceof TextView && view.hasOnClickListeners()
                && ((TextView) view).getText().toString().split("\n")[0].equals(day)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = todayCell(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prices for today through the per-day screen; returns the ticket form. */
    private TicketAddOne pricedToday(String sportid) throws Exception {
        TicketAddOne form = open(TicketAddOne.class, "sportid", sportid);
        tap(form, R.id.add_byday);
        // The tap on add_byday only records an Intent, so the per-day screen is built here from
        // that Intent and gets the extras the form sent.
        Intent intent = shadowOf(form).getNextStartedActivity();
        CalendarPlanPriceOnedayNew byDay = Robolectric.buildActivity(CalendarPlanPriceOnedayNew.class, intent).setup().get();
        ListView rows = (ListView) byDay.findViewById(R.id.pricelistvie);
        // The per-day list is expected to hold exactly one row, today's, whose price field is then
        // set to 66.
        waitFor(() -> rows.getChildCount() == 1);
        ((EditText) rows.getChildAt(0).findViewById(R.id.ticket_price)).setText("66");
        tap(byDay, R.id.rightbt);
        // Confirming with a price must finish the per-day screen. No activity result is delivered
        // to the form here, so the form's calendar and the price map both show what the per-day
        // screen stored.
        assertTrue(byDay.isFinishing());
        waitFor(() -> true);
        return form;
    }

    @Test
    public void priceByDayShowsOnTheTicketCalendar() throws Exception {
        TicketAddOne form = pricedToday("7001");
        assertEquals(66.0, Config.planStockInfoMap.get(today).get(0).getAdultPrice(), 0);
        // Cells show the day without a leading zero. A date ending in -07 gives parseInt 7, so the
        // expected text is "7\n¥66".
        String day = "" + Integer.parseInt(today.substring(8));
        assertEquals(day + "\n¥66", todayCell(form.findViewById(R.id.calendar), day).getText().toString());
    }

    @Test
    public void ticketNeedsPricesAndFieldsAndAKnownSpot() throws Exception {
        TicketAddOne empty = open(TicketAddOne.class, "sportid", "7001");
        // The by-day screen left without a price stores none.
        tap(empty, R.id.add_byday);
        // The per-day screen is built and closed straight away without a price, so the following
        // save must stop at the price check.
        tap(Robolectric.buildActivity(CalendarPlanPriceOnedayNew.class, shadowOf(empty).getNextStartedActivity()).setup().get(), R.id.rightbt);
        tap(empty, R.id.save);
        assertEquals("请输入报价！", ShadowToast.getTextOfLatestToast());

        // Sport id 424242 gets a price. Each save then stops at the next missing field in turn:
        // first the type, then the ticket description.
        TicketAddOne form = pricedToday("424242");
        tap(form, R.id.save);
        assertEquals("请输入类型！", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.edit1)).setText("儿童票");
        ((TextView) form.findViewById(R.id.edittime)).setText("7");
        ((TextView) form.findViewById(R.id.editscensport)).setText("售票处");
        tap(form, R.id.save);
        assertEquals("请输入票型说明！", ShadowToast.getTextOfLatestToast());
        // add_notice adds one description row, and the list must show it before its name and
        // content can be filled.
        tap(form, R.id.add_notice);
        ListView notes = (ListView) form.findViewById(R.id.listview_des);
        waitFor(() -> notes.getChildCount() == 1);
        ((EditText) notes.getChildAt(0).findViewById(R.id.des_name)).setText("说明");
        ((EditText) notes.getChildAt(0).findViewById(R.id.des_content)).setText("身高1.2米以下");
        // The spot 424242 does not exist: the server refuses and the form stays open.
        tap(form, R.id.send);
        waitFor(() -> "失败请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // A refused send writes no ticket row.
        assertEquals(0, server.store.table("tickets").size());
    }

    @Test
    public void voidingTheMonthDropsItsPrices() throws Exception {
        TicketAddOne form = pricedToday("7001");
        // cancelmonth starts NoticeDialogCommon with type "9". Delivering RESULT_OK back to the
        // form removes today's entry from the price map, after which save asks for a price again.
        tap(form, R.id.cancelmonth);
        Intent confirm = shadowOf(form).getNextStartedActivity();
        assertEquals(NoticeDialogCommon.class.getName(), confirm.getComponent().getClassName());
        assertEquals("9", confirm.getStringExtra("type"));
        shadowOf(form).receiveResult(confirm, Activity.RESULT_OK, null);
        assertNull(Config.planStockInfoMap.get(today));
        tap(form, R.id.save);
        assertEquals("请输入报价！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spotNeedsItsFieldsBeforePublishing() throws Exception {
        // An empty SchedulePlaceBean means no place is chosen, so the place check fails once the
        // name and duration are filled.
        Config.city = new com.bralabex.vo.SchedulePlaceBean();
        TicketScenicSpotAdd spot = open(TicketScenicSpotAdd.class);
        tap(spot, R.id.send);
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        ((TextView) spot.findViewById(R.id.edit1)).setText("明治神宫");
        ((TextView) spot.findViewById(R.id.peoplenum_text)).setText("2小时");
        tap(spot, R.id.send);
        assertEquals("请选择所在地", ShadowToast.getTextOfLatestToast());
        // Neither refusal writes a spot.
        assertEquals(0, server.store.table("spots").size());
    }
}
