/*
 * Walks the booking flow from PlanSelBeforeOrderNew through PlanOrderSelDate, SelSigle,
 * PlanUpOrder, PlanOrderSelPayOld and BlankPay. Each started intent is passed to the next
 * Robolectric activity, and results are fed back with receiveResult. signOutAndStockToday clears
 * the saved user and the Config fields and adds two planStock rows for today, so every test begins
 * signed out with two priced options. chooseAll builds on openPlanAndPickToday, so its price
 * checks assume today's stock. Further tests cover the guide picker DataSigleSelService and the
 * date picker SelDatayActivityNew.
 */
package com.bralabex.ui.plantab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralabex.AppTestCase;
import com.bralabex.Calendar.CalendarViewNewShowPrice;
import com.bralabex.bean.Config;
import com.bralabex.ui.dialog.PhoneDialog;
import com.bralabex.ui.login.LoginActivity;
import com.bralabex.util.PrefInstance;
import com.bralabex.util.User;
import com.google.gson.JsonObject;
import com.valvatec.mod.ui.bottomdialog.SelSigle;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import visitor.qmh.com.visitor.R;

/** Booking a guide's plan: date, stock, people, contact, order, pay; and the two pickers. */
public class PlanBookingJobsTest extends AppTestCase {

    /**
     * Both the stock rows and the schedule date expected in the submitted order are formatted from
     * this one value, so they name the same day.
     */
    private final Date today = new Date();

    @Before
    public void signOutAndStockToday() {
        // Config fields are static and outlive a test, so they are reset here along with the saved
        // user id.
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("userid", "");
        Config.username = "";
        Config.guideInfoListItem = null;
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(today);
        // Today has two options: Standard at 300 per adult and 150 per kid with 10 left, and
        // Comfort at 500 and 250 with 4 left.
        stock(300011, day, "Standard", 300, 150, 10);
        stock(300012, day, "Comfort", 500, 250, 4);
    }

    /**
     * Each row belongs to plan 200001, the plan id every booking test opens.
     */
    private void stock(int id, String day, String name, double adult, double kid, int left) {
        JsonObject row = new JsonObject();
        row.addProperty("stockID", id);
        row.addProperty("planID", 200001);
        row.addProperty("scheduleDate", day);
        row.addProperty("spendName", name);
        row.addProperty("adultPrice", adult);
        row.addProperty("kidPrice", kid);
        row.addProperty("stockQuantity", left);
        server.store.table("planStock").add(row);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Reads and consumes the next started intent and checks its target class; if nothing was
     * started, the intent is null and getComponent throws.
     */
    private static Intent next(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Every click is followed by one waitFor round before the test reads the screen or clicks
        // again.
        waitFor(() -> true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The calendar's cell of a day of the shown month. */
    private static View dayCell(ViewGroup calendar, int day) {
        // Row 0 is skipped. A cell matches when its text is the bare day number or the day
        // followed by a newline and more text such as a price. Day 1 therefore never matches 10 to
        // 19, because the whole text or the part before the newline must equal the number.
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                String text = ((TextView) row.getChildAt(c)).getText().toString();
                if (text.equals("" + day) || text.startsWith(day + "\n")) {
                    return row.getChildAt(c);
                }
            }
        }
        // Fails the test when no cell of the shown month carries that day.
        throw new AssertionError("no day " + day);
    }

    /** Opens the plan, picks today on the calendar and returns the plan screen. */
    private PlanSelBeforeOrderNew openPlanAndPickToday() {
        PlanSelBeforeOrderNew plan = open(PlanSelBeforeOrderNew.class, new Intent()
                .putExtra("planid", "200001").putExtra("guideid", "10002"));
        // Waits until the plan's data has filled the name field before checking the 3天 duration.
        waitFor(() -> text(plan, R.id.name).equals("Guide Wang"));
        assertEquals("3天", text(plan, R.id.days));
        click(plan, R.id.time_sel);
        Intent pick = next(plan, PlanOrderSelDate.class);
        PlanOrderSelDate dates = open(PlanOrderSelDate.class, pick);
        // Today's cell must end with ¥300, the Standard adult price from the stock set up before
        // each test.
        View cell = dayCell(dates.findViewById(R.id.calendar), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        assertTrue(((TextView) cell).getText().toString().endsWith("¥300"));
        cell.performClick();
        // Tapping a priced day finishes the date screen with RESULT_OK. Its result intent is
        // delivered to the plan screen by hand with the same request intent, because these two
        // activities were built separately.
        assertTrue(dates.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
        shadowOf(plan).receiveResult(pick, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
        return plan;
    }

    /** Picks a head count on the SelSigle the plan screen opened, and hands it back. */
    private static void pickCount(PlanSelBeforeOrderNew plan, int row, String label) {
        click(plan, row);
        Intent request = next(plan, SelSigle.class);
        SelSigle sheet = open(SelSigle.class, request);
        NumberPicker picker = sheet.findViewById(R.id.selpicker);
        // Picks the index whose displayed label equals the wanted one; if none matches, the picker
        // keeps its current value.
        for (int i = 0; i < picker.getDisplayedValues().length; i++) {
            if (picker.getDisplayedValues()[i].equals(label)) {
                picker.setValue(i);
            }
        }
        click(sheet, R.id.yes);
        // The sheet's result code and intent are handed back against the same request intent the
        // plan screen started.
        shadowOf(plan).receiveResult(request, shadowOf(sheet).getResultCode(), shadowOf(sheet).getResultIntent());
    }

    /** Date today, the second stock option ("Comfort"), 2 adults and 1 kid. */
    private PlanSelBeforeOrderNew chooseAll() {
        PlanSelBeforeOrderNew plan = openPlanAndPickToday();
        GridView grid = plan.findViewById(R.id.edit_stock);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("成人：300.0元/人", text(plan, R.id.price_text1));
        // Choosing grid index 1 selects Comfort, and the adult price line goes from 300.0 to
        // 500.0.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals("成人：500.0元/人", text(plan, R.id.price_text1));
        pickCount(plan, R.id.people_sel, "2人");
        pickCount(plan, R.id.people_sel1, "1人");
        return plan;
    }

    @Test
    public void pickDateStockAndPeopleShowsTotal() {
        PlanSelBeforeOrderNew plan = chooseAll();
        assertEquals("2人", text(plan, R.id.peoplenum));
        assertEquals("1人", text(plan, R.id.peoplenum1));
        // The total is 2 adults at 500 plus 1 kid at 250: 1000 + 250 = 1250.0.
        assertEquals("总价：1250.0元", text(plan, R.id.money));
    }

    @Test
    public void dateWithoutStockIsRefused() {
        PlanSelBeforeOrderNew plan = open(PlanSelBeforeOrderNew.class, new Intent().putExtra("planid", "200001"));
        // The calendar is opened only after the screen has set Config.seldate.
        waitFor(() -> !Config.seldate.isEmpty());
        click(plan, R.id.time_sel);
        PlanOrderSelDate dates = open(PlanOrderSelDate.class, next(plan, PlanOrderSelDate.class));
        // Picks a day other than today: 2 when today is the 1st, otherwise 1. No stock exists for
        // that day, so its cell shows no ¥ price.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1;
        View cell = dayCell(dates.findViewById(R.id.calendar), day);
        assertFalse(((TextView) cell).getText().toString().contains("¥"));
        cell.performClick();
        assertFalse(dates.isFinishing());
        assertEquals("当天没有报价！", ShadowToast.getTextOfLatestToast());
        assertNull(dayCell(dates.findViewById(R.id.calendar), day).getBackground()); // not drawn as picked
    }

    @Test
    public void nextStepNeedsDateThenPeople() {
        PlanSelBeforeOrderNew plan = open(PlanSelBeforeOrderNew.class, new Intent().putExtra("planid", "200001"));
        // Without a date the first check fires; once a date is picked, the people check fires
        // instead. Neither starts a screen or finishes the plan.
        click(plan, R.id.next_step);
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());
        plan = openPlanAndPickToday();
        click(plan, R.id.next_step);
        assertEquals("请选择人数！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plan).getNextStartedActivity());
        assertFalse(plan.isFinishing());
    }

    @Test
    public void submitOrderAfterLoginStoresItAndLeadsToPay() {
        PlanSelBeforeOrderNew plan = chooseAll();
        click(plan, R.id.next_step);
        assertTrue(plan.isFinishing());
        PlanUpOrder order = open(PlanUpOrder.class, next(plan, PlanUpOrder.class));
        assertEquals("Tokyo in three days", text(order, R.id.planname));
        assertEquals("总价：1250.0元", text(order, R.id.totalmoney));
        ((EditText) order.findViewById(R.id.nameedit)).setText("Li Lei");
        ((EditText) order.findViewById(R.id.phoneedit)).setText("13900000009");
        // While signed out, submitting opens LoginActivity and stores no order.
        click(order, R.id.uporder);
        next(order, LoginActivity.class);
        assertEquals(0, server.store.table("orders").size());

        // With a user id saved, the next submit stores the order. The pay screen starts later, so
        // the wait polls for it.
        PrefInstance.getInstance(order).saveString("userid", "10001");
        click(order, R.id.uporder);
        Intent[] paid = new Intent[1];
        // The assignment inside the condition keeps the intent once it appears, since
        // getNextStartedActivity consumes it.
        waitFor(() -> (paid[0] = shadowOf(order).getNextStartedActivity()) != null);
        assertEquals(PlanOrderSelPayOld.class.getName(), paid[0].getComponent().getClassName());
        assertTrue(order.isFinishing());
        // The stored order has one orderdetails entry with the contact name, today as yyyy-MM-dd,
        // 2 adults and 1 kid. It also holds guide id 10002 from the plan intent, the 1250.0 total,
        // and the orderNo that is handed to the pay screen.
        JsonObject stored = server.store.table("orders").get(0).getAsJsonObject();
        JsonObject detail = stored.getAsJsonArray("orderdetails").get(0).getAsJsonObject();
        assertEquals("Li Lei", detail.get("fullname").getAsString());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(today),
                detail.getAsJsonArray("schedules").get(0).getAsString());
        assertEquals(2, detail.get("adultNum").getAsInt());
        assertEquals(1, detail.get("kidNum").getAsInt());
        assertEquals(10002, stored.get("guideid").getAsInt());
        assertEquals(1250.0, stored.get("costMoney").getAsDouble(), 0);
        assertEquals(stored.get("orderNo").getAsString(), paid[0].getStringExtra("orderNo"));

        PlanOrderSelPayOld pay = open(PlanOrderSelPayOld.class, paid[0]);
        assertEquals("应付金额：1250.0元", text(pay, R.id.costmoney));
        click(pay, R.id.blankpay);
        // BlankPay receives the amount as the string "1250.0".
        assertEquals("1250.0", next(pay, BlankPay.class).getStringExtra("costMoney"));
    }

    @Test
    public void blankPayShowsAmountAndOpensPhoneDialog() {
        BlankPay pay = open(BlankPay.class, new Intent().putExtra("costMoney", "750.0"));
        assertEquals("750.0", text(pay, R.id.price));
        click(pay, R.id.phone);
        assertEquals("4000000000", next(pay, PhoneDialog.class).getStringExtra("num"));
    }

    @Test
    public void pickGuideForPlan() {
        DataSigleSelService sel = open(DataSigleSelService.class, new Intent().putExtra("planid", "200001"));
        ListView list = sel.findViewById(R.id.moresel_listview);
        // Confirming before any row is chosen gives the 请选择！ toast.
        click(sel, R.id.rightbt);
        assertEquals("请选择！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The car text is compared exactly, spacing included.
        assertEquals("Toyota  Alphard  7座  舒适", ((TextView) row.findViewById(R.id.cars)).getText().toString());
        list.performItemClick(row, 0, 0);
        click(sel, R.id.rightbt);
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        // Once a row is chosen, confirming returns RESULT_OK and leaves the chosen guide in the
        // static Config.guideInfoListItem.
        assertEquals("Guide Wang", Config.guideInfoListItem.getGuider().getUserName());
    }

    @Test
    public void dateUnturnedOnDatePickerIsPadded() {
        // Given a time, the picker returns it unchanged as chosenDate in yyyy-MM-dd form.
        SelDatayActivityNew sel = open(SelDatayActivityNew.class, new Intent().putExtra("type", "3").putExtra("time", "2060-03-07"));
        click(sel, R.id.dete);
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        assertEquals("2060-03-07", shadowOf(sel).getResultIntent().getStringExtra("chosenDate"));
        // No time given: the birth date stands in; a past time opens on today, the first day allowed.
        SelDatayActivityNew bare = open(SelDatayActivityNew.class, new Intent().putExtra("type", "3"));
        click(bare, R.id.dete);
        assertEquals(User.gettimebir(), shadowOf(bare).getResultIntent().getStringExtra("chosenDate"));
        SelDatayActivityNew past = open(SelDatayActivityNew.class, new Intent().putExtra("type", "3").putExtra("time", "2001-03-07"));
        click(past, R.id.dete);
        // For a past time, the expected string is built from what the DatePicker shows. getMonth
        // is 0-based, so March is month 2 and becomes "03" after the +1 and zero padding.
        DatePicker shown = past.findViewById(R.id.datePicker);
        assertEquals(String.format(Locale.US, "%d-%02d-%02d", shown.getYear(), shown.getMonth() + 1, shown.getDayOfMonth()),
                shadowOf(past).getResultIntent().getStringExtra("chosenDate"));
    }

    @Test
    public void guideListRowsAndPickStayTrueAfterReturning() {
        // A second guide row for the plan without a car makes the list show two rows, the second
        // with empty car text.
        JsonObject carless = new JsonObject();
        carless.addProperty("planID", 200001);
        carless.addProperty("guiderID", 10002);
        server.store.table("planGuides").add(carless);
        ActivityController<DataSigleSelService> screen = Robolectric.buildActivity(DataSigleSelService.class,
                new Intent().putExtra("planid", "200001")).setup();
        DataSigleSelService sel = screen.get();
        ListView list = sel.findViewById(R.id.moresel_listview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Row 0's view is recycled into position 1, and its car text must be empty rather than
        // left from row 0.
        View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
        assertEquals("", ((TextView) row.findViewById(R.id.cars)).getText().toString());
        list.performItemClick(row, 1, 1);
        // After the picked guide is removed and the list is fetched again, the old pick no longer
        // counts: confirming gives 请选择！ until a row of the one-row list is chosen.
        server.store.table("planGuides").remove(1);
        screen.pause().resume(); // the list is asked for again
        list.layout(0, 0, list.getWidth() + 1, list.getHeight() + 1); // laid out again, as a scroll does
        click(sel, R.id.rightbt);
        assertEquals("请选择！", ShadowToast.getTextOfLatestToast());
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The older row view is clicked as position 0 of the refreshed list.
        list.performItemClick(row, 0, 0);
        click(sel, R.id.rightbt);
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
    }
}
