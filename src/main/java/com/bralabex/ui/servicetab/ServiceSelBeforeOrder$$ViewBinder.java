/*
 * Wires each annotated view of ServiceSelBeforeOrder by id and sends clicks from six views to its
 * onClick, then clears the view fields on unbind. findRequiredView throws with the given
 * description when an id is missing from the inflated layout, so every id here must exist in
 * plan_sel. Each click listener is a debouncing wrapper that passes the clicked view on unchanged,
 * and onClick uses that view's id to choose the branch.
 */
package com.bralabex.ui.servicetab;

import android.view.View;

import butterknife.ButterKnife;

import visitor.qmh.com.visitor.R;

public class ServiceSelBeforeOrder$$ViewBinder <T extends ServiceSelBeforeOrder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // leftbt both fills a field and receives a click listener, as the description string
        // states.
        view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
        // castView casts to the field's declared type and uses the description in its error when
        // the types do not match.
        target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
        // The debouncing listener ignores rapid repeat taps, so one quick double tap does not
        // launch two pickers.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id comes from com.cjj.R rather than the app's R, so the layout must use that
        // library's id.
        view = finder.findRequiredView(source, com.cjj.R.id.time, "field 'time'");
        target.time = finder.castView(view, com.cjj.R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.time_sel, "field 'timeSel' and method 'onClick'");
        target.timeSel = finder.castView(view, R.id.time_sel, "field 'timeSel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.peoplenum, "field 'peoplenum'");
        target.peoplenum = finder.castView(view, R.id.peoplenum, "field 'peoplenum'");
        view = finder.findRequiredView(source, R.id.people_sel, "field 'peopleSel' and method 'onClick'");
        target.peopleSel = finder.castView(view, R.id.people_sel, "field 'peopleSel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view, R.id.line, "field 'line'");
        view = finder.findRequiredView(source, R.id.service_sel, "field 'serviceSel' and method 'onClick'");
        target.serviceSel = finder.castView(view, R.id.service_sel, "field 'serviceSel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
        target.nextStep = finder.castView(view, R.id.next_step, "field 'nextStep'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ava, "field 'ava'");
        target.ava = finder.castView(view, R.id.ava, "field 'ava'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.tags, "field 'tags'");
        target.tags = finder.castView(view, R.id.tags, "field 'tags'");
        view = finder.findRequiredView(source, R.id.cars, "field 'cars'");
        target.cars = finder.castView(view, R.id.cars, "field 'cars'");
        view = finder.findRequiredView(source, R.id.guide_re, "field 'guideRe'");
        target.guideRe = finder.castView(view, R.id.guide_re, "field 'guideRe'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.alltime, "field 'alltime'");
        target.alltime = finder.castView(view, R.id.alltime, "field 'alltime'");
        // two_time_sel is only a click target with no field, which is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.two_time_sel, "method 'onClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind(T target) {


        // Unbind only nulls the fields; the click listeners stay attached to the views.
        target.leftbt = null;
        target.time = null;
        target.timeSel = null;
        target.peoplenum = null;
        target.peopleSel = null;
        target.line = null;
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
