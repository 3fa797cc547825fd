/*
 * Connects PlanSelBeforeOrderNew's annotated fields to views in its inflated layout and routes
 * taps on the clickable rows to its onClick. bind runs inside ButterKnife.bind(this) in onCreate,
 * after setContentView, because every lookup here requires the view to exist already. unbind sets
 * every field back to null.
 */
package com.bralabex.ui.plantab;

import android.view.View;

import butterknife.ButterKnife;

import visitor.qmh.com.visitor.R;

public class PlanSelBeforeOrderNew$$ViewBinder<T extends com.bralabex.ui.plantab.PlanSelBeforeOrderNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not start the same picker twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views that are only displayed are cast and stored with no listener.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.time_sel, "field 'timeSel' and method 'onClick'");
    target.timeSel = finder.castView(view, R.id.time_sel, "field 'timeSel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.peoplenum, "field 'peoplenum'");
    target.peoplenum = finder.castView(view, R.id.peoplenum, "field 'peoplenum'");
    view = finder.findRequiredView(source, R.id.people_sel, "field 'peopleSel' and method 'onClick'");
    target.peopleSel = finder.castView(view, R.id.people_sel, "field 'peopleSel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.peoplenum1, "field 'peoplenum1'");
    target.peoplenum1 = finder.castView(view, R.id.peoplenum1, "field 'peoplenum1'");
    view = finder.findRequiredView(source, R.id.people_sel1, "field 'peopleSel1' and method 'onClick'");
    target.peopleSel1 = finder.castView(view, R.id.people_sel1, "field 'peopleSel1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // A tap on service_sel reaches onClick, which has no case for its id and falls to the default
    // branch.
    view = finder.findRequiredView(source, R.id.service_sel, "field 'serviceSel' and method 'onClick'");
    target.serviceSel = finder.castView(view, R.id.service_sel, "field 'serviceSel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onClick'");
    target.nextStep = finder.castView(view, R.id.next_step, "field 'nextStep'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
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
    view = finder.findRequiredView(source, R.id.days_sel, "field 'days_sel' and method 'onClick'");
    target.days_sel = finder.castView(view, R.id.days_sel, "field 'days_sel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.days, "field 'days'");
    target.days = finder.castView(view, R.id.days, "field 'days'");
    view = finder.findRequiredView(source, R.id.price_text1, "field 'price_text1'");
    target.price_text1 = finder.castView(view, R.id.price_text1, "field 'price_text1'");
    view = finder.findRequiredView(source, R.id.price_text2, "field 'price_text2'");
    target.price_text2 = finder.castView(view, R.id.price_text2, "field 'price_text2'");
    view = finder.findRequiredView(source, R.id.edit_stock, "field 'editStock'");
    target.editStock = finder.castView(view, R.id.edit_stock, "field 'editStock'");
  }

  /**
   * Nulling the fields lets the views be released once the activity drops its bindings; any use of
   * a field after this sees null.
   */
  @Override public void unbind(T target) {
    target.leftbt = null;
    target.time = null;
    target.timeSel = null;
    target.peoplenum = null;
    target.peopleSel = null;
    target.peoplenum1 = null;
    target.peopleSel1 = null;
    target.serviceSel = null;
    target.nextStep = null;
    target.ava = null;
    target.name = null;
    target.tags = null;
    target.cars = null;
    target.guideRe = null;
    target.money = null;
    target.days_sel = null;
    target.days = null;
    target.price_text1 = null;
    target.price_text2 = null;
    target.editStock = null;
  }
}
