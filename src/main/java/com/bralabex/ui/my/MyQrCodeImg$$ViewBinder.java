/*
 * Binds MyQrCodeImg's four views by id and wires the scan label to the no-argument onClick. The
 * Finder throws if any id is missing from the layout. unbind clears the fields again.
 */
package com.bralabex.ui.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyQrCodeImg$$ViewBinder<T extends com.bralabex.ui.my.MyQrCodeImg> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.avat, "field 'avat'");
    target.avat = finder.castView(view, visitor.qmh.com.visitor.R.id.avat, "field 'avat'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.scan, "field 'scan' and method 'onClick'");
    target.scan = finder.castView(view, visitor.qmh.com.visitor.R.id.scan, "field 'scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        // onClick takes no parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
    // The info text uses an id from com.cjj.R, matching the annotation on the field.
    view = finder.findRequiredView(source, com.cjj.R.id.info, "field 'infotext'");
    target.infotext = finder.castView(view, com.cjj.R.id.info, "field 'infotext'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.qrimg, "field 'qrimg'");
    target.qrimg = finder.castView(view, visitor.qmh.com.visitor.R.id.qrimg, "field 'qrimg'");
  }

  /**
   * Clears every bound field. The scan listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.avat = null;
    target.scan = null;
    target.infotext = null;
    target.qrimg = null;
  }
}
