/*
 * Connects PlanOrderSelDate's header, two arrow views and calendar to the activity's fields,
 * looking each up with findRequiredView so that a missing id fails at bind time. Taps on the two
 * arrows go to target.onClick through DebouncingOnClickListener, and the activity's switch
 * separates them by id. calendarCenter and calendar are bound as fields only. unbind sets all four
 * fields to null but leaves the listeners on the views.
 */
package com.bralabex.ui.plantab;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralabex.Calendar.CalendarViewNewShowPrice;

import visitor.qmh.com.visitor.R;

public class PlanOrderSelDate$$ViewBinder<T extends PlanOrderSelDate> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendarCenter, "field 'calendarCenter'");
    target.calendarCenter = finder.castView(view, R.id.calendarCenter, "field 'calendarCenter'");
    view = finder.findRequiredView(source, R.id.calendarLeft, "field 'calendarLeft' and method 'onClick'");
    target.calendarLeft = finder.castView(view, R.id.calendarLeft, "field 'calendarLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.calendarRight, "field 'calendarRight' and method 'onClick'");
    target.calendarRight = finder.castView(view, R.id.calendarRight, "field 'calendarRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
    // castView casts to CalendarViewNewShowPrice, so the view with the layout's calendar id must
    // be of that type.
    target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
  }

  @Override
  public void unbind(T target) {
    target.calendarCenter = null;
    target.calendarLeft = null;
    target.calendarRight = null;
    target.calendar = null;
  }
}
