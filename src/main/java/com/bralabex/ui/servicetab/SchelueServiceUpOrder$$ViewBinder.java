/*
 * Finds each view by id in the given source, casts it to the field's type and assigns it to the
 * activity, and routes clicks on leftbacklin and uporder to the activity's onClick. bind must run
 * after the layout is set, which onCreate does. unbind nulls the same fields afterwards.
 */
package com.bralabex.ui.servicetab;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class SchelueServiceUpOrder$$ViewBinder<T extends SchelueServiceUpOrder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout ids
    // and the activity fields must stay in step.
    view = finder.findRequiredView(source, R.id.leftbacklin, "field 'leftbacklin' and method 'onClick'");
    target.leftbacklin = finder.castView(view, R.id.leftbacklin, "field 'leftbacklin'");
    // DebouncingOnClickListener drops clicks that follow too closely and passes the rest to the
    // activity's single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // The submit button goes to the same onClick; the debounce here works alongside the isclick
    // and fast-click guards in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
  }

  /**
   * Clears every bound field so the activity no longer holds view references; code that runs after
   * this sees null fields.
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
    target.city = null;
  }
}
