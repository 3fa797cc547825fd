/*
 * Connects MyInfoEdit's annotated fields to views in its layout and routes row clicks to its
 * onClick. bind looks up each id through the Finder, which throws when a required view is absent,
 * then casts the view to the field's type and stores it on the target. The quoted strings only
 * name the field or method in that error. unbind nulls the same fields, so none of the target's
 * views may be used after it runs.
 */
package com.bralabex.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded by MyInfoEdit so the binder can write its package-private fields and call onClick
 * directly.
 */
public class MyInfoEdit$$ViewBinder<T extends com.bralabex.ui.my.MyInfoEdit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
    target.leftbackLin = finder.castView(view, visitor.qmh.com.visitor.R.id.leftback_lin, "field 'leftbackLin'");
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. Every listener forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.titleRl, "field 'titleRl'");
    target.titleRl = finder.castView(view, visitor.qmh.com.visitor.R.id.titleRl, "field 'titleRl'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.ava, "field 'ava'");
    target.ava = finder.castView(view, visitor.qmh.com.visitor.R.id.ava, "field 'ava'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, visitor.qmh.com.visitor.R.id.right_img, "field 'rightImg'");
    // The avatar row gets a listener like the other rows, so its clicks also reach onClick
    // carrying the ava_click id.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.ava_click, "field 'avaClick' and method 'onClick'");
    target.avaClick = finder.castView(view, visitor.qmh.com.visitor.R.id.ava_click, "field 'avaClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // Text fields are cast to TextView and click rows to RelativeLayout, matching each field's
    // declared type. A layout view of another type would fail at the cast.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.nick_text, "field 'nickText'");
    target.nickText = finder.castView(view, visitor.qmh.com.visitor.R.id.nick_text, "field 'nickText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.nick_click, "field 'nickClick' and method 'onClick'");
    target.nickClick = finder.castView(view, visitor.qmh.com.visitor.R.id.nick_click, "field 'nickClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.name_text, "field 'nameText'");
    target.nameText = finder.castView(view, visitor.qmh.com.visitor.R.id.name_text, "field 'nameText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.name_click, "field 'nameClick' and method 'onClick'");
    target.nameClick = finder.castView(view, visitor.qmh.com.visitor.R.id.name_click, "field 'nameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.sex_text, "field 'sexText'");
    target.sexText = finder.castView(view, visitor.qmh.com.visitor.R.id.sex_text, "field 'sexText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.sex_img, "field 'sexImg'");
    target.sexImg = finder.castView(view, visitor.qmh.com.visitor.R.id.sex_img, "field 'sexImg'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.sex_click, "field 'sexClick' and method 'onClick'");
    target.sexClick = finder.castView(view, visitor.qmh.com.visitor.R.id.sex_click, "field 'sexClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // city_click is stored as a field only. No listener is attached here, so its taps do not reach
    // onClick.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.city_click, "field 'cityClick'");
    target.cityClick = finder.castView(view, visitor.qmh.com.visitor.R.id.city_click, "field 'cityClick'");
  }

  /**
   * unbind releases only the field references. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.leftbackLin = null;
    target.titleRl = null;
    target.ava = null;
    target.rightImg = null;
    target.avaClick = null;
    target.nickText = null;
    target.nickClick = null;
    target.nameText = null;
    target.nameClick = null;
    target.sexText = null;
    target.sexImg = null;
    target.sexClick = null;
    target.cityClick = null;
  }
}
