/*
 * Hosts the order list screen: a ViewPager of five order fragments, a PagerSlidingTabStrip
 * labelled from titles, and a back row that closes the activity. onCreate binds leftback before
 * calling initPagers, which relies on that field to attach the back listener.
 */
package com.bralabex.ui.myorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bralabex.adapter.MyFragmentPagerAdapter;
import com.bralabex.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import visitor.qmh.com.visitor.R;

public class OrderFragmenActivityTab extends FragmentActivity {

   private ViewPager viewpager;
   private PagerSlidingTabStrip tabs;
	/**
	 * One label per page, in the same order as pages, because the adapter receives both side by
	 * side.
	 */
	private final String[] titles = { "全部", "代付款", "待接单", "代完成","待评价" };
 	private List<Fragment> pages = new ArrayList<>();
	private Fragment f1, f2, f3 , f4 , f5 ;
	@Bind(R.id.leftback)
	LinearLayout leftback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_tab);
		ButterKnife.bind(this);
 		initPagers();
	}

	/** 初始化viewpager 使用Fragment */
	private void initPagers() {
		viewpager = (ViewPager) findViewById(R.id.viewPager);
		if (f1 == null) {
			f1 = new OrderFragment1();
		}
		if (f2 == null) {
			f2 = new OrderFragment2();
		}
		if (f3 == null) {
			f3 = new OrderFragment3();
		}
		if (f4 == null) {
			f4 = new OrderFragment4();
		}
		if (f5 == null) {
			f5 = new OrderFragment5();
		}

		// Insertion order sets the page index, so f1 is page 0 and carries the first title.
		pages.add(f1);
		pages.add(f2);
		pages.add(f3);
		pages.add(f4);
		pages.add(f5);
 		viewpager.setAdapter(new MyFragmentPagerAdapter(this.getSupportFragmentManager(), pages, titles));
		viewpager.setCurrentItem(0);//当前fragment
		// With five pages and page 0 current, a limit of 4 keeps every page alive. All fragments
		// are created up front and none is destroyed while swiping.
		viewpager.setOffscreenPageLimit(4);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setViewPager(viewpager);
		// Works only because ButterKnife.bind ran in onCreate before initPagers; otherwise
		// leftback would be null.
		leftback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}
}
