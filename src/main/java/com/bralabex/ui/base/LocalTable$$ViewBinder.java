/*
 * Wires LocalTable's four views from the source by id: leftbt, selcountry, search and listview.
 * Each is required, and the description string appears in the error if one is missing. The three
 * clickable views get debouncing listeners that all forward to the single target.onClick, which
 * branches on view id.
 */
package com.bralabex.ui.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class LocalTable$$ViewBinder<T extends LocalTable> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leftbt, "field 'leftbt' and method 'onClick'");
    target.leftbt = finder.castView(view, R.id.leftbt, "field 'leftbt'");
    // The debouncing listener drops rapid repeat clicks, so one tap cannot start two child
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selcountry, "field 'selcountry' and method 'onClick'");
    target.selcountry = finder.castView(view, R.id.selcountry, "field 'selcountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list only needs binding, not a listener.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.leftbt = null;
    target.selcountry = null;
    target.search = null;
    target.listview = null;
  }
}
