/*
 * Wires CooperationActivity's four views and its click handling when ButterKnife.bind runs. Each
 * view is looked up by ID, cast and stored in the matching field, and leftbt and cancel_constant
 * get a DebouncingOnClickListener that forwards to onClick. unbind clears the fields so the
 * activity no longer holds its views.
 */
package com.bralabex.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class CooperationActivity$$ViewBinder<T extends CooperationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this ID, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title uses an ID from the com.cjj R class, so the inflated layout must contain a view
    // with that library's ID.
    view = finder.findRequiredView(source, com.cjj.R.id.title, "field 'title'");
    target.title = finder.castView(view, com.cjj.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.cancel_constant, "field 'cancel_constant' and method 'onClick'");
    target.cancel_constant = finder.castView(view, R.id.cancel_constant, "field 'cancel_constant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.leftbt = null;
    target.title = null;
    target.content = null;
    target.cancel_constant = null;
  }
}
