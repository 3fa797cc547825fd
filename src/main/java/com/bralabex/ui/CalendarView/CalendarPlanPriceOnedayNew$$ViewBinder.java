/*
 * Connects CalendarPlanPriceOnedayNew to its layout. bind looks up each view by id, casts it into
 * the matching field, and attaches click listeners that all forward to the single onClick, which
 * then switches on the view id. unbind clears the fields again.
 */
package com.bralabex.ui.CalendarView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralabex.Calendar.CalendarViewNew3;
import com.bralabex.util.NoScrollListview;

import visitor.qmh.com.visitor.R;

/**
 * The type parameter lets the same binder fill the fields of the activity or any subclass of it.
 */
public class CalendarPlanPriceOnedayNew$$ViewBinder<T extends CalendarPlanPriceOnedayNew> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when source has no view with this id. The description string
        // names the field and method for that failure message.
        view = finder.findRequiredView(source, R.id.pricelistvie, "field 'pricelistvie'");
        target.pricelistvie = finder.castView(view, R.id.pricelistvie, "field 'pricelistvie'");
        view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
        target.leftbackLin = finder.castView(view, R.id.leftback_lin, "field 'leftbackLin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_price, "field 'addPrice' and method 'onClick'");
        target.addPrice = finder.castView(view, R.id.add_price, "field 'addPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.calendarCenter, "field 'calendarCenter'");
        target.calendarCenter = finder.castView(view, R.id.calendarCenter, "field 'calendarCenter'");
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
        view = finder.findRequiredView(source, R.id.calendar, "field 'calendar'");
        target.calendar = finder.castView(view, R.id.calendar, "field 'calendar'");
        view = finder.findRequiredView(source, R.id.add_line, "field 'add_line'");
        target.add_line = finder.castView(view, R.id.add_line, "field 'add_line'");
        // rightbt has no field here, so only its listener is set and unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.rightbt, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners stay attached to the views.
        target.pricelistvie = null;
        target.leftbackLin = null;
        target.addPrice = null;
        target.calendarCenter = null;
        target.calendarLeft = null;
        target.calendarRight = null;
        target.calendar = null;
        target.add_line = null;
    }
}
