/*
 * Wires PlanUpOrder's annotated fields to the views in its layout and routes clicks on the back
 * area and the submit button to its onClick. bind looks up each view by id, casts it to the
 * field's type and assigns it; unbind clears the same fields again. It runs during
 * ButterKnife.bind(this), so every field is set before initview reads it.
 */
package com.bralabex.ui.plantab;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class PlanUpOrder$$ViewBinder<T extends com.bralabex.ui.plantab.PlanUpOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout; the text argument names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.leftbacklin, "field 'leftbacklin' and method 'onClick'");
    target.leftbacklin = finder.castView(view, R.id.leftbacklin, "field 'leftbacklin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only; no listener is attached to them here.
    view = finder.findRequiredView(source, R.id.images, "field 'images'");
    target.images = finder.castView(view, R.id.images, "field 'images'");
    view = finder.findRequiredView(source, R.id.planname, "field 'planname'");
    target.planname = finder.castView(view, R.id.planname, "field 'planname'");
    view = finder.findRequiredView(source, R.id.totalmoney, "field 'totalmoney'");
    target.totalmoney = finder.castView(view, R.id.totalmoney, "field 'totalmoney'");
    view = finder.findRequiredView(source, R.id.policytext, "field 'policytext'");
    target.policytext = finder.castView(view, R.id.policytext, "field 'policytext'");
    view = finder.findRequiredView(source, R.id.nameedit, "field 'nameedit'");
    target.nameedit = finder.castView(view, R.id.nameedit, "field 'nameedit'");
    view = finder.findRequiredView(source, R.id.phoneedit, "field 'phoneedit'");
    target.phoneedit = finder.castView(view, R.id.phoneedit, "field 'phoneedit'");
    view = finder.findRequiredView(source, R.id.emailedit, "field 'emailedit'");
    target.emailedit = finder.castView(view, R.id.emailedit, "field 'emailedit'");
    view = finder.findRequiredView(source, R.id.remarkedit, "field 'remarkedit'");
    target.remarkedit = finder.castView(view, R.id.remarkedit, "field 'remarkedit'");
    view = finder.findRequiredView(source, R.id.uporder, "field 'uporder' and method 'onClick'");
    target.uporder = finder.castView(view, R.id.uporder, "field 'uporder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Drops every view reference so the activity no longer holds its old layout after unbinding.
   */
  @Override public void unbind(T target) {
    target.leftbacklin = null;
    target.images = null;
    target.planname = null;
    target.totalmoney = null;
    target.policytext = null;
    target.nameedit = null;
    target.phoneedit = null;
    target.emailedit = null;
    target.remarkedit = null;
    target.uporder = null;
  }
}
