/*
 * Binds the required view with id webview from the given source into the HomeWebview's webview
 * field, failing if it is absent, and clears that field again on unbind.
 */
package com.bralabex.ui.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import visitor.qmh.com.visitor.R;

public class HomeWebview$$ViewBinder<T extends HomeWebview> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void unbind(T target) {
    target.webview = null;
  }
}
