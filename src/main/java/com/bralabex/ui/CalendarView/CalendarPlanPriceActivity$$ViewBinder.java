/*
 * Connects each annotated field of CalendarPlanPriceActivity to its view in the inflated layout,
 * and routes clicks on seven of those views to the activity's single onClick, which switches on
 * the view id. bind runs when ButterKnife.bind is called in onCreate, before any field is read,
 * and unbind clears the fields again. The view ids, field names and click targets here must stay
 * in step with the @Bind and @OnClick annotations in the activity.
 */
package com.bralabex.ui.CalendarView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralabex.Calendar.CalendarViewNew;
import com.bralabex.util.NoScrollGridView;
import com.bralabex.util.NoScrollListview;

import visitor.qmh.com.visitor.R;

/**
 * Generic over subclasses of the activity so one binder serves them; ButterKnife finds it by the
 * activity class name followed by $$ViewBinder.
 */
public class CalendarPlanPriceActivity$$ViewBinder<T extends CalendarPlanPriceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and castView fails if the
        // view is not of the field's type. The description string only feeds their error messages.
        view = finder.findRequiredView(source, R.id.calendarCenter, "field 'calendarCenter'");
        target.calendarCenter = finder.castView(view, R.id.calendarCenter, "field 'calendarCenter'");
        view = finder.findRequiredView(source, R.id.calendarLeft, "field 'calendarLeft' and method 'onClick'");
        target.calendarLeft = finder.castView(view, R.id.calendarLeft, "field 'calendarLeft'");
        // DebouncingOnClickListener ignores a second click that arrives before the main thread has
        // re-enabled it, so a rapid double tap on an arrow is less likely to run onClick twice.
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
        view = finder.findRequiredView(source, R.id.sel_all, "field 'sel_all' and method 'onClick'");
        target.sel_all = finder.castView(view, R.id.sel_all, "field 'sel_all'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cancelmonth, "field 'cancelmonth' and method 'onClick'");
        target.cancelmonth = finder.castView(view, R.id.cancelmonth, "field 'cancelmonth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // calendar gets no click binding; its taps go to the listener set on it in onCreate.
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
        view = finder.findRequiredView(source, R.id.rightbt, "field 'rightbt' and method 'onClick'");
        target.rightbt = finder.castView(view, R.id.rightbt, "field 'rightbt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pricelistvie, "field 'pricelistvie'");
        target.pricelistvie = finder.castView(view, R.id.pricelistvie, "field 'pricelistvie'");
        view = finder.findRequiredView(source, R.id.add_line, "field 'add_line'");
        target.add_line = finder.castView(view, R.id.add_line, "field 'add_line'");
        // Field addPrice is bound to id add_price; the field name and the id need not match, only
        // the annotated pair in the activity does.
        view = finder.findRequiredView(source, R.id.add_price, "field 'addPrice' and method 'onClick'");
        target.addPrice = finder.castView(view, R.id.add_price, "field 'addPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // sel_day gets no click binding here; initallmonth sets its item click listener.
        view = finder.findRequiredView(source, R.id.sel_day, "field 'sel_day'");
        target.sel_day = finder.castView(view, R.id.sel_day, "field 'sel_day'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    }

    @Override
    public void unbind(T target) {
        target.calendarCenter = null;
        target.calendarLeft = null;
        target.calendarRight = null;
        target.sel_all = null;
        target.cancelmonth = null;
        target.calendar = null;
        target.leftbt = null;
        target.rightbt = null;
        target.pricelistvie = null;
        target.add_line = null;
        target.addPrice = null;
        target.sel_day = null;
        target.scrollview = null;
    }
}
