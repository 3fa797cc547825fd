/*
 * Wires CalendarViewActivity to its layout. Each required view is found by id and cast into its
 * field, and the back button and both arrows get debounced click listeners that call the
 * activity's onClick. unbind nulls those fields again.
 */
package com.bralabex.ui.CalendarView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralabex.Calendar.CalendarView;

import visitor.qmh.com.visitor.R;

public class CalendarViewActivity$$ViewBinder<T extends CalendarViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.calendarCenter, "field 'calendarCenter'");
        target.calendarCenter = finder.castView(view, R.id.calendarCenter, "field 'calendarCenter'");
        // The description mentions both the field and onClick because this view fills a field and
        // also gets a listener.
        view = finder.findRequiredView(source, R.id.calendarLeft, "field 'calendarLeft' and method 'onClick'");
        target.calendarLeft = finder.castView(view, R.id.calendarLeft, "field 'calendarLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.calendarRight, "field 'calendarRight' and method 'onClick'");
        target.calendarRight = finder.castView(view, R.id.calendarRight, "field 'calendarRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The calendar view only fills a field; no click listener is attached to it.
        view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
        target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
        view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
        target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind remain on the views.
        target.calendarCenter = null;
        target.calendarLeft = null;
        target.calendarRight = null;
        target.calendar = null;
        target.leftbt = null;
    }
}
