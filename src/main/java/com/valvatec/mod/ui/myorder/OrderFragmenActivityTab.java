/*
 * Screen that shows five order fragments in a ViewPager under a sliding tab strip. initPagers
 * builds the fragments, wraps them in a MyFragmentPagerAdapter together with the tab titles, and
 * only then links the tab strip to the pager.
 */
package com.valvatec.mod.ui.myorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.bralabex.adapter.MyFragmentPagerAdapter;
import com.bralabex.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import visitor.qmh.com.visitor.R;

public class OrderFragmenActivityTab extends FragmentActivity {
    /**
     * Titles are matched to pages by index, so this array has to stay in the same order as f1 to
     * f5 are added to pages.
     */
    private final String[] titles = new String[] { "全部", "代付款", "待接单", "代完成","待评价" };
    private List<Fragment> pages = new ArrayList<Fragment>();
    private Fragment f1;
    private Fragment f2;
    private Fragment f3;
    private Fragment f4;
    private Fragment f5;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_plan_tab);
        ButterKnife.bind(this);

        initPagers();
    }


    private void initPagers() {
        viewpager = (ViewPager) findViewById(R.id.viewPager);
        // On a new activity instance these fields start out null, so every fragment is created
        // here.
        if (f1 == null)
            f1 = new OrderFragment1();
        if (f2 == null)
            f2 = new OrderFragment2();
        if (f3 == null)
            f3 = new OrderFragment3();
        if (f4 == null)
            f4 = new OrderFragment4();
        if (f5 == null)
            f5 = new OrderFragment5();

        pages.add(f1);
        pages.add(f2);
        pages.add(f3);
        pages.add(f4);
        pages.add(f5);

        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), pages, titles));
        viewpager.setCurrentItem(0);
        // With a limit of 4 around the current page, all five fragments stay alive when switching
        // tabs.
        viewpager.setOffscreenPageLimit(4);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Set after the pager has its adapter, so the strip can read the page count and titles.
        tabs.setViewPager(viewpager);
    }
}
