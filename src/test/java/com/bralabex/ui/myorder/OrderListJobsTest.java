/*
 * Drives the order screens under Robolectric: it builds OrderFragmenActivityTab, taps its tabs,
 * waits for each page's ListView to fill, then checks row statuses, button labels and which
 * activity a tap starts. A row can lead into OrderDetail, whose colored steps and buttons follow
 * the "type" extra. Other rows lead into CommentOrder, or on the guide's screen from the
 * com.valvatec package into CommentReply. The helpers share no state; page relies on tabs, which
 * expects the PagerSlidingTabStrip's first child to hold one view per tab. Further tests pull to
 * refresh, destroy the screen before loading ends, and feed recycled rows back into getView.
 */
package com.bralabex.ui.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.AppTestCase;
import com.bralabex.ui.servicetab.ServiceOrderJobsTest;
import com.bralabex.util.PagerSlidingTabStrip;
import com.valvatec.mod.ui.myorder.CommentReply;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import visitor.qmh.com.visitor.R;

/** The order lists (tourist's and guide's), an order's progress, and the review of a completed order. */
public class OrderListJobsTest extends AppTestCase {

    /**
     * Does nothing; each test builds its own screen from scratch.
     */
    @Before
    public void openClicks() {
    }

    /**
     * Expected tab labels in tab order; the array index is the same tab index that page() takes.
     */
    private static final String[] TITLES = {"全部", "代付款", "待接单", "代完成", "待评价"};

    private static ViewGroup tabs(Activity screen) {
        // The strip keeps all tab views inside one container child, so child 0 is that container
        // and its children are the individual tabs, indexed 0 to 4.
        return (ViewGroup) ((PagerSlidingTabStrip) screen.findViewById(R.id.tabs)).getChildAt(0);
    }

    /** Taps the tab and returns the list of the page it shows, once its rows are in. */
    private static ListView page(FragmentActivity screen, int tab) {
        // Clicking the tab view is what moves the ViewPager; the next assert confirms the pager
        // really switched to this index.
        tabs(screen).getChildAt(tab).performClick();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        assertEquals(tab, pager.getCurrentItem());
        // A one-element array lets the waitFor lambda hand the list back out, because locals
        // captured by a lambda must be effectively final.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // The fragment's view is null until the fragment has been created, so a null page just
            // makes this round return false and waitFor tries again.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            list[0] = page == null ? null : (ListView) page.findViewById(R.id.listview);
            if (list[0] == null || list[0].getAdapter() == null) {
                return false;
            }
            // Nothing lays the list out on its own here, so measuring it and laying it out at 480
            // by 2000 pixels makes it create row views; without this getChildCount stays 0 and the
            // wait never ends.
            list[0].measure(0, 0);
            list[0].layout(0, 0, 480, 2000);
            return list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /**
     * Reads an on-screen child, so row must be below getChildCount of a list that page() has laid
     * out.
     */
    private static String status(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.status_text)).getText().toString();
    }

    @Test
    public void orderListHasFiveTabsAndRowOpensProgress() {
        OrderFragmenActivityTab screen = Robolectric.buildActivity(OrderFragmenActivityTab.class).setup().get();
        assertEquals(5, tabs(screen).getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(TITLES[i], ((TextView) tabs(screen).getChildAt(i)).getText().toString());
        }
        ListView all = page(screen, 0);
        // Row 0 of the first tab carries the same 待接单 status that the third tab lists.
        assertEquals("待接单", status(all, 0));
        ListView toAccept = page(screen, 2);
        // Clicking row 0 of tab 2 must start OrderDetail with a type extra of "2", matching the
        // tab index; that intent is then used to build the detail screen.
        toAccept.performItemClick(toAccept.getChildAt(0), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(OrderDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("type"));

        OrderDetail detail = Robolectric.buildActivity(OrderDetail.class, next).setup().get();
        // With type "2" the first line and the tx2 step use alahgreen while tx3 has another color,
        // and accept_order is shown.
        int green = screen.getResources().getColor(R.color.alahgreen);
        assertEquals(green, ((ColorDrawable) detail.findViewById(R.id.lines1).getBackground()).getColor());
        assertEquals(green, ((TextView) detail.findViewById(R.id.tx2)).getCurrentTextColor());
        assertTrue(green != ((TextView) detail.findViewById(R.id.tx3)).getCurrentTextColor());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.accept_order).getVisibility());
        detail.findViewById(R.id.more_detail_click).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.more_detail).getVisibility());
        // If the second click came in the same frame, more_detail would stay VISIBLE.
        waitFor(() -> true); // ButterKnife takes one click per frame
        detail.findViewById(R.id.more_detail_click).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.more_detail).getVisibility());
    }

    @Test
    public void completedOrderOpensReview() {
        OrderFragmenActivityTab screen = Robolectric.buildActivity(OrderFragmenActivityTab.class).setup().get();
        ListView toReview = page(screen, 4);
        // Tab 4's first row is the completed order whose second button reads 评价 and starts
        // CommentOrder.
        assertEquals("已完成", status(toReview, 0));
        TextView review = (TextView) toReview.getChildAt(0).findViewById(R.id.text_btn2);
        assertEquals("评价", review.getText().toString());
        review.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentOrder.class.getName(), next.getComponent().getClassName());
        CommentOrder comment = Robolectric.buildActivity(CommentOrder.class, next).setup().get();
        comment.findViewById(R.id.leftback_lin).performClick();
        assertTrue(comment.isFinishing());
    }

    @Test
    public void progressFollowsOrderStateAndListsMarkEachState() {
        // Type "4" turns tx4 green and hides accept_order, while type "1" leaves tx2 uncolored, so
        // the progress drawn follows the type extra.
        OrderDetail done = Robolectric.buildActivity(OrderDetail.class, new Intent().putExtra("type", "4")).setup().get();
        int green = done.getResources().getColor(R.color.alahgreen);
        assertEquals(green, ((TextView) done.findViewById(R.id.tx4)).getCurrentTextColor());
        assertEquals(View.GONE, done.findViewById(R.id.accept_order).getVisibility());
        OrderDetail placed = Robolectric.buildActivity(OrderDetail.class, new Intent().putExtra("type", "1")).setup().get();
        assertTrue(green != ((TextView) placed.findViewById(R.id.tx2)).getCurrentTextColor());

        OrderFragmenActivityTab tourist = Robolectric.buildActivity(OrderFragmenActivityTab.class).setup().get();
        ListView toPay = page(tourist, 1);
        assertEquals("待支付", status(toPay, 0));
        assertEquals("支付", ((TextView) toPay.getChildAt(0).findViewById(R.id.text_btn2)).getText().toString());
        assertEquals("待完成", status(page(tourist, 3), 0));
        // Calling page() again on tab 3 clicks the same tab and returns at once, because its rows
        // already exist.
        assertEquals(View.GONE, page(tourist, 3).getChildAt(0).findViewById(R.id.bottom_btn).getVisibility());
        tourist.findViewById(R.id.leftback).performClick();
        assertTrue(tourist.isFinishing());

        // The guide's copy: the same tabs, the guide's actions, a review is answered.
        com.valvatec.mod.ui.myorder.OrderFragmenActivityTab guide =
                Robolectric.buildActivity(com.valvatec.mod.ui.myorder.OrderFragmenActivityTab.class).setup().get();
        assertEquals(5, tabs(guide).getChildCount());
        ListView all = page(guide, 0);
        // The guide's first tab holds four orders; tab 2's button reads 拒绝, and tab 4's button
        // reads 回复评价 and starts CommentReply.
        assertEquals(4, all.getAdapter().getCount());
        assertEquals("拒绝", ((TextView) page(guide, 2).getChildAt(0).findViewById(R.id.text_btn2)).getText().toString());
        TextView answer = (TextView) page(guide, 4).getChildAt(0).findViewById(R.id.text_btn2);
        assertEquals("回复评价", answer.getText().toString());
        answer.performClick();
        assertEquals(CommentReply.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pulls the page's list down, as the user does, and returns once the tab has refilled it. */
    private static void pull(ListView list) throws Exception {
        // The list must be a direct child of the SwipeRefreshLayout, or this cast fails.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // SwipeRefreshLayout has no getter for its refresh listener, so the private mListener
        // field is read by reflection and onRefresh is called as the pull gesture would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The wait ends only when getAdapter returns a different object than this one.
        ListAdapter before = list.getAdapter();
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> list.getAdapter() != before);
    }

    @Test
    public void pullRefreshesRowsWithoutRepeatingThem() throws Exception {
        OrderFragmenActivityTab screen = Robolectric.buildActivity(OrderFragmenActivityTab.class).setup().get();
        for (int tab = 0; tab < 2; tab++) {
            ListView list = page(screen, tab);
            int rows = list.getAdapter().getCount();
            pull(list);
            // For tabs 0 and 1 the count after the pull equals the count before, so refreshed rows
            // replace the old ones instead of being appended.
            assertEquals(rows, list.getAdapter().getCount());
        }
    }

    @Test
    public void leavingTheListBeforeItLoadsIsQuiet() throws Exception {
        // The screen is destroyed before its tabs finish loading; the test has no assertions and
        // passes as long as nothing throws once the load completes.
        ActivityController<OrderFragmenActivityTab> controller = Robolectric.buildActivity(OrderFragmenActivityTab.class).setup();
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
        Thread.sleep(700); // past the tabs' first load
        // Running the main looper after the sleep delivers whatever the finished load posted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recycledRowKeepsNoOtherOrdersButtonAction() {
        OrderFragmenActivityTab tourist = Robolectric.buildActivity(OrderFragmenActivityTab.class).setup().get();
        ListView done = page(tourist, 4);
        // A row built for tab 4's completed order is passed as convertView to tab 1's adapter, as
        // ListView does when it recycles a row.
        View row = done.getAdapter().getView(0, null, done);
        ListView toPay = page(tourist, 1);
        row = toPay.getAdapter().getView(0, row, toPay);
        assertEquals("支付", ((TextView) row.findViewById(R.id.text_btn2)).getText().toString());
        // The pay button of the recycled row must start nothing, so the review action set for the
        // completed row must not carry over.
        row.findViewById(R.id.text_btn2).performClick();
        assertNull(shadowOf(tourist).getNextStartedActivity());

        // The guide's first tab lists each state: the completed row scrolled into a row to accept,
        // then into one to complete.
        com.valvatec.mod.ui.myorder.OrderFragmenActivityTab guide =
                Robolectric.buildActivity(com.valvatec.mod.ui.myorder.OrderFragmenActivityTab.class).setup().get();
        ListView all = page(guide, 0);
        // Row 3 is built fresh and recycled into position 1, then recycled again into position 2;
        // neither button click may start an activity.
        row = all.getAdapter().getView(1, all.getAdapter().getView(3, null, all), all);
        assertEquals("拒绝", ((TextView) row.findViewById(R.id.text_btn2)).getText().toString());
        row.findViewById(R.id.text_btn2).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
        row = all.getAdapter().getView(2, row, all);
        row.findViewById(R.id.text_btn2).performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());
    }
}
