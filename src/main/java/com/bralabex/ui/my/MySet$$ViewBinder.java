/*
 * Binds MySet's five views by id and gives each one a debouncing click listener that forwards the
 * clicked view to MySet.onClick, which switches on its id. The Finder throws when a required id is
 * missing from the inflated layout, and the quoted text names the field in that error. unbind
 * clears the five references but leaves the listeners on the views.
 */
package com.bralabex.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MySet$$ViewBinder<T extends com.bralabex.ui.my.MySet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
    target.leftbackLin = finder.castView(view, visitor.qmh.com.visitor.R.id.leftback_lin, "field 'leftbackLin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.set_rel, "field 'setRel' and method 'onClick'");
    target.setRel = finder.castView(view, visitor.qmh.com.visitor.R.id.set_rel, "field 'setRel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // Each id is looked up on its own, so the order of these lookups does not change the result.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.account_rel, "field 'account_rel' and method 'onClick'");
    target.account_rel = finder.castView(view, visitor.qmh.com.visitor.R.id.account_rel, "field 'account_rel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.profile_login_out, "field 'profileLoginOut' and method 'onClick'");
    target.profileLoginOut = finder.castView(view, visitor.qmh.com.visitor.R.id.profile_login_out, "field 'profileLoginOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    // bindwebchat is cast to TextView to match its field, while the other four are layout
    // containers.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.bindwebchat, "field 'bindwebchat' and method 'onClick'");
    target.bindwebchat = finder.castView(view, visitor.qmh.com.visitor.R.id.bindwebchat, "field 'bindwebchat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fields in the same order they were bound. A click handler that runs after this would
   * find them null.
   */
  @Override public void unbind(T target) {
    target.leftbackLin = null;
    target.setRel = null;
    target.account_rel = null;
    target.profileLoginOut = null;
    target.bindwebchat = null;
  }
}
