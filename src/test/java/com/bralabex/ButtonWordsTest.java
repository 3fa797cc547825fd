/*
 * Inflates each listed layout without a parent and checks that every bound button id in its row
 * resolves to non-blank text. After the checks it saves the page as a picture through
 * StartApp.save. A button's text is gathered recursively: a TextView gives its own text, a
 * ViewGroup gives the joined text of its children, and any other view gives nothing.
 */
package com.bralabex;

import static org.junit.Assert.assertFalse;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import visitor.qmh.com.visitor.R;

/**
 * Buttons that the screens bind and leave blank show a word from their layouts. Each layout is
 * drawn to target/screen-LAYOUT.png to look at.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonWordsTest extends AppTestCase {

    /** Each row: a layout, then its bound buttons. */
    private static final int[][] BUTTONS = {
            {R.layout.activity_calendar, R.id.leftbt},
            {R.layout.activity_local_table, R.id.leftbt, R.id.search},
            {R.layout.activity_plan_calendar, R.id.leftbt, R.id.rightbt},
            {R.layout.activity_plan_oneday, R.id.leftbt, R.id.rightbt},
            {R.layout.activity_search_city, R.id.leftbt},
            {R.layout.activity_sel_country, R.id.leftbt},
            {R.layout.base_info_edit, R.id.leftbt},
            {R.layout.blankpay, R.id.leftbacklin},
            {R.layout.data_sigle_sel_service, R.id.leftbt, R.id.rightbt},
            {R.layout.edit_nick, R.id.leftbt},
            {R.layout.edit_psw, R.id.leftbt},
            {R.layout.guide_activity_add_charteredcar, R.id.leftback_lin, R.id.right_add, R.id.descrip},
            {R.layout.guide_activity_add_companiservice, R.id.leftback_lin, R.id.right_add, R.id.descrip},
            {R.layout.guide_activity_add_other, R.id.leftback_lin, R.id.right_add},
            {R.layout.guide_activity_add_price_onedaynew, R.id.leftback_lin},
            {R.layout.guide_activity_add_scenicspot, R.id.leftback_lin, R.id.right_add},
            {R.layout.guide_activity_policy, R.id.leftback_lin, R.id.right_add},
            {R.layout.guide_activity_sel_car, R.id.leftback_lin},
            {R.layout.guide_activity_webview, R.id.leftback_lin},
            {R.layout.guide_photo_album, R.id.leftback_lin, R.id.right_add},
            {R.layout.guide_photo_preview, R.id.leftback_lin},
            {R.layout.layout_login, R.id.leftback_lin},
            {R.layout.layout_login_byvercode, R.id.leftbt},
            {R.layout.layout_register_new, R.id.leftbt},
            {R.layout.layout_webview, R.id.leftbt},
            {R.layout.plan_order_sel_pay_old, R.id.leftbacklin},
            {R.layout.plan_sel_new, R.id.leftbt},
            {R.layout.planuporder, R.id.leftbacklin},
            {R.layout.scenicsport_activity_add_scenicspot, R.id.leftback_lin, R.id.right_add},
            {R.layout.scenicsport_activity_add_tickect, R.id.leftback_lin},
            {R.layout.scenicsport_activity_ticket_plan, R.id.leftback_lin},
    };

    @Test
    public void eachBoundButtonShowsAWord() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (int[] row : BUTTONS) {
            // Inflating with a null root keeps the layout's views but ignores the root's own
            // layout params; save measures the page at 480x800 by itself.
            View page = inflater.inflate(row[0], null);
            for (int i = 1; i < row.length; i++) {
                // The failure message names the layout and the button from their resource entry
                // names, for example edit_nick/leftbt.
                String name = res.getResourceEntryName(row[0]) + "/" + res.getResourceEntryName(row[i]);
                // If the id is missing from the layout, findViewById returns null, word returns an
                // empty string and the assertion fails as if the button were blank.
                assertFalse(name, word(page.findViewById(row[i])).trim().isEmpty());
            }
            // The page is saved only after its checks pass, so the first blank button stops the
            // loop, and later layouts get no picture either.
            StartApp.save(page, res.getResourceEntryName(row[0]));
        }
    }

    /**
     * Collects text depth first, in child order. For a ViewGroup holding an ImageView and then a
     * TextView reading Back, the ImageView adds nothing and the result is Back.
     */
    private static String word(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        String word = "";
        // The instanceof test sits in the loop condition, so a view that is not a group, null
        // included, ends the loop at once and yields the empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            word += word(((ViewGroup) view).getChildAt(i));
        }
        return word;
    }
}
