/*
 * Robolectric tests for booking a guide's service: ServiceSelBeforeOrder and
 * ServiceSelBeforeOrder1 load a service by planid, guideid and type, the tests run their
 * date-and-count and people pickers through pick, and they check the shown total. From there they
 * go on to the ServiceUpOrder form, or they open the SchelueServiceUpOrder chat-card form
 * directly. A submitted form must store exactly one order on the server and start
 * PlanOrderSelPayOld with that order's key and cost. Screens share state through statics
 * (ServiceSelBeforeOrder.day, Config.planDetailBean) and the saved userid preference, which signIn
 * resets before each test.
 */
package com.bralabex.ui.servicetab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bralabex.AppTestCase;
import com.bralabex.bean.Config;
import com.bralabex.ui.bottomdialog.SelPeople;
import com.bralabex.ui.plantab.PlanOrderSelPayOld;
import com.bralabex.util.PrefInstance;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import visitor.qmh.com.visitor.R;

/** Booking a guide's service: choosing it (date, days or quantity, people, total), the order form, the chat card's form. */
public class ServiceOrderJobsTest extends AppTestCase {

    @Before
    public void signIn() {
        // The saved userid decides whether the server takes an order;
        // unknownServiceAndRefusedOrderKeepTheForm swaps it for one the server refuses.
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("userid", "10001");
        // ServiceSelBeforeOrder.day is static and would carry one test's value into the next;
        // ShadowToast.reset makes getTextOfLatestToast see only this test's toasts.
        ServiceSelBeforeOrder.day = "1";
        ShadowToast.reset();
    }

    /** Clicks a view and lets the frame end. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * Waits until the guide panel guide_re becomes visible, which the tests take as the service
     * details having arrived.
     */
    private ServiceSelBeforeOrder openService(String id, String type) {
        Intent intent = new Intent().putExtra("planid", id).putExtra("guideid", "10002").putExtra("type", type);
        ServiceSelBeforeOrder screen = Robolectric.buildActivity(ServiceSelBeforeOrder.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.guide_re).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a row that starts a picker, runs the picker and hands its result back. */
    private static void pick(Activity caller, int row, java.util.function.Consumer<Activity> choose) {
        // The row must start its picker for a result.
        click(caller, row);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Comparing with the plain started-activity queue also pops the same start from it, so a
        // later getNextStartedActivity in the test sees only what comes after.
        assertEquals(started, shadowOf(caller).getNextStartedActivity());
        // people_sel opens SelPeople; every other row passed here (time_sel, two_time_sel) must
        // open SelDatayActivityService.
        Class<? extends Activity> type = row == R.id.people_sel ? SelPeople.class : SelDatayActivityService.class;
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The picker is built from the intent the caller sent, so it sees the caller's extras.
        // choose must make it finish, and its result code and intent then go back through
        // receiveResult, which runs the caller's onActivityResult.
        Activity picker = Robolectric.buildActivity(type, started).setup().get();
        choose.accept(picker);
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static String inDays(int days) {
        // Today plus days in the default time zone, as yyyy-MM-dd; a negative days gives a past
        // date.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    private static void chooseDateAndCount(Activity picker, String date, int count) {
        DatePicker datePicker = (DatePicker) picker.findViewById(R.id.datePicker);
        // DatePicker months start at 0, so the month digits at 5..7 are lowered by one: a month
        // field of 03 becomes index 2.
        datePicker.updateDate(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1,
                Integer.parseInt(date.substring(8)));
        NumberPicker counts = (NumberPicker) picker.findViewById(R.id.selpicker);
        // The count picker is zero-based, so value count - 1 stands for count days or items.
        // setValue fires no change listener, so onValueChange is called by hand with the same
        // value before dete confirms.
        counts.setValue(count - 1);
        ((SelDatayActivityService) picker).onValueChange(counts, 0, count - 1);
        click(picker, R.id.dete);
    }

    private static void submit(Activity form, String name, String phone) throws InterruptedException {
        ((EditText) form.findViewById(R.id.nameedit)).setText(name);
        ((EditText) form.findViewById(R.id.phoneedit)).setText(phone);
        ((EditText) form.findViewById(R.id.emailedit)).setText("a@b.example");
        // All three fields are set before the pause, so the click comes well after any earlier tap
        // on uporder.
        Thread.sleep(600); // past the fast double-click window
        click(form, R.id.uporder);
    }

    private JsonObject onlyOrder() {
        JsonArray orders = server.store.table("orders");
        // Fails unless the orders table holds exactly one entry, so a doubled submit shows up
        // here.
        assertEquals(1, orders.size());
        return orders.get(0).getAsJsonObject();
    }

    private static Intent waitForPay(Activity form) {
        // The one-element array lets the lambda keep what it pops from the queue so the method can
        // return it; the form must have finished after starting the payment screen.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null);
        assertEquals(PlanOrderSelPayOld.class.getName(), next[0].getComponent().getClassName());
        assertTrue(form.isFinishing());
        return next[0];
    }

    @Test
    public void chooseDateDaysAndPeopleThenOrderIsStored() throws Exception {
        // Type 3 for service 20001: three days give 2400.0, which is 800.0 a day, the same 800.0
        // the service shows before any count is picked.
        ServiceSelBeforeOrder screen = openService("20001", "3");
        assertEquals("Guide Wang", text(screen, R.id.name));
        assertEquals("摄影  美食", text(screen, R.id.tags));
        assertEquals("Toyota  Alphard 3.5  7座  舒适", text(screen, R.id.cars));
        String date = inDays(10);
        pick(screen, R.id.time_sel, picker -> chooseDateAndCount(picker, date, 3));
        assertEquals(date, text(screen, com.cjj.R.id.time));
        assertEquals("总价：2400.0元", text(screen, R.id.money));
        pick(screen, R.id.people_sel, picker -> {
            ((NumberPicker) picker.findViewById(R.id.adultpicker)).setValue(2);
            ((NumberPicker) picker.findViewById(R.id.kidpicker)).setValue(1);
            click(picker, R.id.yes);
        });
        assertEquals("成人2人,儿童1人", text(screen, R.id.peoplenum));

        // next_step starts ServiceUpOrder; the form built from that intent repeats the service
        // name, total, date, guide, policy and city.
        click(screen, R.id.next_step);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ServiceUpOrder.class.getName(), next.getComponent().getClassName());
        ServiceUpOrder form = Robolectric.buildActivity(ServiceUpOrder.class, next).setup().get();
        assertEquals("东京一日包车", text(form, R.id.planname));
        assertEquals("总价：2400.0元", text(form, R.id.totalmoney));
        assertEquals(date, text(form, R.id.ordertime));
        assertEquals("Guide Wang", text(form, R.id.guidename));
        assertEquals("出行前3天免费取消", text(form, R.id.policytext));
        assertEquals("日本|东京", text(form, R.id.city));
        submit(form, "Lin Tao", "13800000001");
        Intent pay = waitForPay(form);

        // The stored order keeps the service and guide ids, ordertype 1 and the 2400.0 total. Its
        // first detail holds the traveller, the head counts and the chosen date as its first
        // schedule entry.
        JsonObject order = onlyOrder();
        assertEquals(20001, order.get("servicetripid").getAsInt());
        assertEquals(10002, order.get("guideid").getAsInt());
        assertEquals(1, order.get("ordertype").getAsInt());
        assertEquals(2400.0, order.get("realcostmoney").getAsDouble(), 0);
        JsonObject detail = order.getAsJsonArray("orderdetails").get(0).getAsJsonObject();
        assertEquals("Lin Tao", detail.get("fullname").getAsString());
        assertEquals(2, detail.get("adultNum").getAsInt());
        assertEquals(1, detail.get("kidNum").getAsInt());
        assertEquals(date, detail.getAsJsonArray("schedules").get(0).getAsString());
        // The pay screen gets the stored orderNo, and costMoney as the string 2400.0.
        assertEquals(order.get("orderNo").getAsString(), pay.getStringExtra("orderNo"));
        assertEquals("2400.0", pay.getStringExtra("costMoney"));
    }

    @Test
    public void olderScreenPricesTheChosenDays() {
        Intent intent = new Intent().putExtra("planid", "20001").putExtra("guideid", "10002").putExtra("type", "3");
        // ServiceSelBeforeOrder1 prices days the same way: four days at 800.0 give 3200.0.
        ServiceSelBeforeOrder1 screen = Robolectric.buildActivity(ServiceSelBeforeOrder1.class, intent).setup().get();
        waitFor(() -> screen.findViewById(R.id.guide_re).getVisibility() == View.VISIBLE);
        pick(screen, R.id.time_sel, picker -> chooseDateAndCount(picker, inDays(10), 4));
        assertEquals("总价：3200.0元", text(screen, R.id.money));
    }

    @Test
    public void chatCardOrderNeedsNameAndPhoneThenIsStored() throws Exception {
        Intent card = new Intent().putExtra("planid", "20002").putExtra("guideid", "10002").putExtra("type", "6");
        // The chat-card form loads service 20002 itself from planid; the wait on planname marks
        // its details as arrived.
        SchelueServiceUpOrder form = Robolectric.buildActivity(SchelueServiceUpOrder.class, card).setup().get();
        waitFor(() -> text(form, R.id.planname).equals("京都和服体验"));
        assertEquals("300.0", text(form, R.id.totalmoney));
        assertEquals("日本|京都", text(form, R.id.city));
        assertEquals("出行前1天免费取消", text(form, R.id.policytext));

        // Name is checked before phone: with both empty the toast asks for a name, with only the
        // name set it asks for a phone, and neither tap stores an order.
        click(form, R.id.uporder);
        assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.nameedit)).setText("Lin Tao");
        click(form, R.id.uporder);
        assertEquals("请输入手机!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store.table("orders").size());

        submit(form, "Lin Tao", "13800000001");
        Intent pay = waitForPay(form);
        // This form's order uses other fields than ServiceUpOrder's: costMoney and
        // servicetriptypeid, and the pay screen gets orderid rather than orderNo.
        JsonObject order = onlyOrder();
        assertEquals(20002, order.get("servicetripid").getAsInt());
        assertEquals("京都和服体验", order.get("servicetripname").getAsString());
        assertEquals(6, order.get("servicetriptypeid").getAsInt());
        assertEquals(10002, order.get("guideid").getAsInt());
        assertEquals(300.0, order.get("costMoney").getAsDouble(), 0);
        assertEquals(order.get("orderid").getAsString(), pay.getStringExtra("orderid"));
    }

    @Test
    public void activityIsPricedByAdultsAndKids() {
        // For type 6, two adults and one child give a total of 750.0.
        ServiceSelBeforeOrder screen = openService("20002", "6");
        pick(screen, R.id.people_sel, picker -> {
            ((NumberPicker) picker.findViewById(R.id.adultpicker)).setValue(2);
            ((NumberPicker) picker.findViewById(R.id.kidpicker)).setValue(1);
            click(picker, R.id.yes);
        });
        assertEquals("总价：750.0元", text(screen, R.id.money));
        // A date keeps the head-count total for an activity.
        pick(screen, R.id.time_sel, picker -> chooseDateAndCount(picker, inDays(3), 2));
        assertEquals("总价：750.0元", text(screen, R.id.money));
    }

    @Test
    public void quantityServiceSkipsDateAndPeople() {
        // Type 101 hides the people row and the picker's date; the count becomes a quantity, so
        // four items at 800.0 give 3200.0.
        ServiceSelBeforeOrder screen = openService("20001", "101");
        assertEquals(View.GONE, screen.findViewById(R.id.people_sel).getVisibility());
        pick(screen, R.id.time_sel, picker -> {
            assertEquals(View.GONE, picker.findViewById(R.id.datePicker).getVisibility());
            chooseDateAndCount(picker, inDays(1), 4);
        });
        assertEquals("数量：4", text(screen, R.id.alltime));
        // No date is shown for this type, only the quantity.
        assertEquals("", text(screen, com.cjj.R.id.time));
        assertEquals("总价：3200.0元", text(screen, R.id.money));
        click(screen, R.id.next_step);
        assertEquals(ServiceUpOrder.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // next_step puts the shown total into Config.planDetailBean's base price.
        assertEquals(3200.0, Config.planDetailBean.getPlanPriceBase(), 0);
    }

    @Test
    public void nextStepNeedsDateAndPickersCanBeLeft() {
        ServiceSelBeforeOrder screen = openService("20001", "3");
        // Without a date, next_step only toasts; a null from getNextStartedActivity proves no
        // screen was queued.
        click(screen, R.id.next_step);
        assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Touching outside a picker closes it without a result; the screen keeps its state.
        pick(screen, R.id.people_sel, picker -> picker.onTouchEvent(null));
        assertEquals("选择人数", text(screen, R.id.peoplenum));
        pick(screen, R.id.time_sel, picker -> picker.onTouchEvent(null));
        assertEquals("", text(screen, com.cjj.R.id.time));
    }

    @Test
    public void unknownServiceAndRefusedOrderKeepTheForm() throws Exception {
        // Service 999 is not on the server, so after the sleep the guide panel is still hidden.
        ServiceSelBeforeOrder screen = Robolectric.buildActivity(ServiceSelBeforeOrder.class,
                new Intent().putExtra("planid", "999").putExtra("guideid", "10002").putExtra("type", "3")).setup().get();
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(View.GONE, screen.findViewById(R.id.guide_re).getVisibility());
        // Even with a date picked through two_time_sel, next_step refuses with a toast asking for
        // a service and starts nothing.
        pick(screen, R.id.two_time_sel, picker -> chooseDateAndCount(picker, inDays(2), 1));
        click(screen, R.id.next_step);
        assertEquals("请选择服务！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // An order from a visitor the server doesn't know is refused: the form stays.
        PrefInstance.getInstance(RuntimeEnvironment.getApplication()).saveString("userid", "424242");
        SchelueServiceUpOrder form = Robolectric.buildActivity(SchelueServiceUpOrder.class,
                new Intent().putExtra("planid", "20002").putExtra("guideid", "10002").putExtra("type", "6")).setup().get();
        waitFor(() -> text(form, R.id.planname).equals("京都和服体验"));
        submit(form, "Lin Tao", "13800000001");
        // The refusal shows as a toast; the form stays open and the orders table stays empty.
        waitFor(() -> "失败请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals(0, server.store.table("orders").size());
    }

    private static String shown(DatePicker picker) {
        // Adds one to the zero-based month and pads month and day to two digits, so the string has
        // the same yyyy-MM-dd shape as the picker's result.
        return String.format(Locale.US, "%d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
    }

    @Test
    public void unturnedPickerReturnsThePaddedDateItShows() {
        // A time extra sets the date, and confirming untouched returns it padded to yyyy-MM-dd.
        SelDatayActivityService later = Robolectric.buildActivity(SelDatayActivityService.class,
                new Intent().putExtra("type", "3").putExtra("time", "2060-03-07")).setup().get();
        click(later, R.id.dete);
        assertEquals("2060-03-07", shadowOf(later).getResultIntent().getStringExtra("chosenDate"));
        SelDatayActivityService bare = Robolectric.buildActivity(SelDatayActivityService.class,
                new Intent().putExtra("type", "3")).setup().get();
        click(bare, R.id.dete);
        // Without a time extra, the result equals User.gettimebir().
        assertEquals(com.bralabex.util.User.gettimebir(), shadowOf(bare).getResultIntent().getStringExtra("chosenDate"));
        // Type 2 opens on a past date, which the range from today shows as today.
        SelDatayActivityService fixed = Robolectric.buildActivity(SelDatayActivityService.class,
                new Intent().putExtra("type", "2")).setup().get();
        click(fixed, R.id.dete);
        // The result must equal what the picker shows, whatever date type 2 asked for.
        assertEquals(shown((DatePicker) fixed.findViewById(R.id.datePicker)),
                shadowOf(fixed).getResultIntent().getStringExtra("chosenDate"));
    }

    @Test
    public void datePickedAgainAfterNextStepIsPricedFromTheBase() {
        // Picking the same three days again after next_step must still give 2400.0, worked from
        // the 800.0 base and not from the total next_step wrote into Config.planDetailBean.
        ServiceSelBeforeOrder screen = openService("20001", "3");
        pick(screen, R.id.time_sel, picker -> chooseDateAndCount(picker, inDays(10), 3));
        click(screen, R.id.next_step);
        assertEquals(ServiceUpOrder.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        pick(screen, R.id.time_sel, picker -> chooseDateAndCount(picker, inDays(10), 3));
        assertEquals("总价：2400.0元", text(screen, R.id.money));

        Intent intent = new Intent().putExtra("planid", "20001").putExtra("guideid", "10002").putExtra("type", "3");
        // ServiceSelBeforeOrder1 is held to the same rule with four days: 3200.0 both times.
        ServiceSelBeforeOrder1 older = Robolectric.buildActivity(ServiceSelBeforeOrder1.class, intent).setup().get();
        waitFor(() -> older.findViewById(R.id.guide_re).getVisibility() == View.VISIBLE);
        pick(older, R.id.time_sel, picker -> chooseDateAndCount(picker, inDays(10), 4));
        click(older, R.id.next_step);
        assertEquals(ServiceUpOrder.class.getName(), shadowOf(older).getNextStartedActivity().getComponent().getClassName());
        pick(older, R.id.time_sel, picker -> chooseDateAndCount(picker, inDays(10), 4));
        assertEquals("总价：3200.0元", text(older, R.id.money));
    }

    @Test
    public void nextStepWithoutCountCarriesTheShownTotal() {
        // With no count picked, type 101 shows the 800.0 base and next_step carries it over
        // unchanged.
        ServiceSelBeforeOrder quantity = openService("20001", "101");
        assertEquals("总价：800.0元", text(quantity, R.id.money));
        click(quantity, R.id.next_step);
        assertEquals(800.0, Config.planDetailBean.getPlanPriceBase(), 0);
        // For type 6 with one day and no people chosen, the base carried is 300.0.
        ServiceSelBeforeOrder activity = openService("20002", "6");
        pick(activity, R.id.time_sel, picker -> chooseDateAndCount(picker, inDays(3), 1));
        click(activity, R.id.next_step);
        assertEquals(300.0, Config.planDetailBean.getPlanPriceBase(), 0);
    }

    @Test
    public void chatCardShowsItsPictureAndSendsNoOrderWithoutTheService() throws Exception {
        // An 8x8 PNG saved on the server as service20002.jpg becomes the card's picture; the wait
        // ends once the ImageView holds a decoded BitmapDrawable.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        server.store.saveFileAs("service20002.jpg", png.toByteArray());
        Intent card = new Intent().putExtra("planid", "20002").putExtra("guideid", "10002").putExtra("type", "6");
        SchelueServiceUpOrder form = Robolectric.buildActivity(SchelueServiceUpOrder.class, card).setup().get();
        waitFor(() -> ((ImageView) form.findViewById(R.id.images)).getDrawable() instanceof BitmapDrawable);

        String url = Config.serverUrl;
        Config.serverUrl = "http://127.0.0.1:1/"; // the service's details fail
        // This form never gets its service details. The URL is restored before the submit, so the
        // order request itself can reach the server, yet no order is stored and the form stays
        // open.
        SchelueServiceUpOrder orphan = Robolectric.buildActivity(SchelueServiceUpOrder.class, card).setup().get();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        Config.serverUrl = url;
        submit(orphan, "Lin Tao", "13800000001");
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(0, server.store.table("orders").size());
        assertFalse(orphan.isFinishing());
    }
}
