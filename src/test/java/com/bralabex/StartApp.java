package com.bralabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.bralabex.ui.login.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost;

import java.io.FileOutputStream;

/**
 * The app's start, not a test: the README's start command runs it. Robolectric plays the host: it
 * creates HealthApp, opens the launcher SplashScreen and, when its timer fires, the home that it
 * starts. Each screen reached is printed and saved as target/screen-NAME.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        show(splash);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity home = Robolectric.buildActivity(
                Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        // Robolectric's TabHost adds each tab's indicator to itself: lay them into its TabWidget,
        // one weight each and no strip under them, and select the current one, as Android's
        // TabHost does for indicators that are views.
        TabHost host = (TabHost) home.findViewById(visitor.qmh.com.visitor.R.id.view_tab_host);
        ShadowTabHost tabs = shadowOf(host);
        host.getTabWidget().setStripEnabled(false);
        for (int i = 1; i <= 4; i++) {
            View indicator = shadowOf(tabs.getSpecByTag("Activity" + i)).getIndicatorAsView();
            host.removeView(indicator);
            indicator.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            host.getTabWidget().addView(indicator);
        }
        host.getTabWidget().setCurrentTab(host.getCurrentTab());
        show(home);
        // Robolectric's TabHost keeps the tabs without hosting their screens: each is opened here
        // from the intent the home gave its tab.
        for (int i = 1; i <= 4; i++) {
            Intent content = shadowOf(tabs.getSpecByTag("Activity" + i)).getContentAsIntent();
            System.out.print("tab " + i + ", ");
            show(Robolectric.buildActivity(Class.forName(content.getComponent().getClassName())
                    .asSubclass(Activity.class), content).setup().get());
        }
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("screen: " + name);
        save(activity.getWindow().getDecorView(), name);
    }

    /** Lays the view out on a 480x800 screen and saves it as target/screen-NAME.png. */
    static void save(View view, String name) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
