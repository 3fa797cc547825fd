/*
 * Connects the activity's views and click handling once its layout is inflated. bind looks up each
 * required view by id and casts it into the matching field of the target. For the two header
 * buttons and the add-price view it also attaches a debouncing listener that forwards the click to
 * the target's single onClick method. unbind clears the same six fields and leaves the target
 * without view references.
 */
package com.bralabex.ui.CalendarView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralabex.util.NoScrollListview;

import visitor.qmh.com.visitor.R;

public class CalendarPlanPriceOnedayActivity$$ViewBinder<T extends CalendarPlanPriceOnedayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, so the failure raised for a missing
    // required view says which binding could not be made.
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // on one of these views reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightbt, "field 'rightbt' and method 'onClick'");
    target.rightbt = finder.castView(view, R.id.rightbt, "field 'rightbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_line, "field 'add_line'");
    target.add_line = finder.castView(view, R.id.add_line, "field 'add_line'");
    // title is the only view looked up through an id from a different R class than the rest of
    // this layout's ids.
    view = finder.findRequiredView(source, com.cjj.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.cjj.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.pricelistvie, "field 'pricelistvie'");
    target.pricelistvie = finder.castView(view, R.id.pricelistvie, "field 'pricelistvie'");
    view = finder.findRequiredView(source, R.id.add_price, "field 'addPrice' and method 'onClick'");
    target.addPrice = finder.castView(view, R.id.add_price, "field 'addPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.leftbt = null;
    target.rightbt = null;
    target.add_line = null;
    target.title = null;
    target.pricelistvie = null;
    target.addPrice = null;
  }
}
