/*
 * Connects ServiceSelBeforeOrder1's annotated fields to the views in its layout and sends clicks
 * to its onClick. bind looks up each id in the source and casts the view into the matching target
 * field. For views listed in onClick, it also attaches a debouncing listener that forwards the
 * view to target.onClick, where the id picks the branch. unbind sets the fields back to null.
 */
package com.bralabex.ui.servicetab;

import android.view.View;

public class ServiceSelBeforeOrder1$$ViewBinder<T extends com.bralabex.ui.servicetab.ServiceSelBeforeOrder1> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the layout; the text names the field
        // and method to blame in that error.
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.leftbt, "field 'leftbt' and method 'onClick'");
        target.leftbt = finder.castView(view, visitor.qmh.com.visitor.R.id.leftbt, "field 'leftbt'");
        // The debouncing listener drops taps that follow another one too quickly, then forwards
        // the tapped view, so onClick can switch on its id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The time field is looked up through com.cjj.R.id.time rather than the app's own R class,
        // so that id must be the one the layout uses.
        view = finder.findRequiredView(source, com.cjj.R.id.time, "field 'time'");
        target.time = finder.castView(view, com.cjj.R.id.time, "field 'time'");
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.time_sel, "field 'timeSel' and method 'onClick'");
        target.timeSel = finder.castView(view, visitor.qmh.com.visitor.R.id.time_sel, "field 'timeSel'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.peoplenum, "field 'peoplenum'");
        target.peoplenum = finder.castView(view, visitor.qmh.com.visitor.R.id.peoplenum, "field 'peoplenum'");
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.people_sel, "field 'peopleSel' and method 'onClick'");
        target.peopleSel = finder.castView(view, visitor.qmh.com.visitor.R.id.people_sel, "field 'peopleSel'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.service_sel, "field 'serviceSel' and method 'onClick'");
        target.serviceSel = finder.castView(view, visitor.qmh.com.visitor.R.id.service_sel, "field 'serviceSel'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.next_step, "field 'nextStep' and method 'onClick'");
        target.nextStep = finder.castView(view, visitor.qmh.com.visitor.R.id.next_step, "field 'nextStep'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.ava, "field 'ava'");
        target.ava = finder.castView(view, visitor.qmh.com.visitor.R.id.ava, "field 'ava'");
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.name, "field 'name'");
        target.name = finder.castView(view, visitor.qmh.com.visitor.R.id.name, "field 'name'");
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.tags, "field 'tags'");
        target.tags = finder.castView(view, visitor.qmh.com.visitor.R.id.tags, "field 'tags'");
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.cars, "field 'cars'");
        target.cars = finder.castView(view, visitor.qmh.com.visitor.R.id.cars, "field 'cars'");
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.guide_re, "field 'guideRe'");
        target.guideRe = finder.castView(view, visitor.qmh.com.visitor.R.id.guide_re, "field 'guideRe'");
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.money, "field 'money'");
        target.money = finder.castView(view, visitor.qmh.com.visitor.R.id.money, "field 'money'");
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.alltime, "field 'alltime'");
        target.alltime = finder.castView(view, visitor.qmh.com.visitor.R.id.alltime, "field 'alltime'");
        // two_time_sel has no field in the activity; only its click listener is attached, which is
        // why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.two_time_sel, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to their views.
     */
    @Override public void unbind(T target) {
        target.leftbt = null;
        target.time = null;
        target.timeSel = null;
        target.peoplenum = null;
        target.peopleSel = null;
        target.serviceSel = null;
        target.nextStep = null;
        target.ava = null;
        target.name = null;
        target.tags = null;
        target.cars = null;
        target.guideRe = null;
        target.money = null;
        target.alltime = null;
    }
}
