/*
 * Connects each widget field of a SendOtherAdd instance to the view with the matching resource id
 * in a given source. It also routes clicks on the tappable rows and buttons to the target's single
 * onClick(View). bind runs once per target, before any field is used. Every lookup goes through
 * the Finder, which reads the view from the source, casts it to the field's type and fails with
 * the quoted description when the view is absent. unbind later sets the target's fields back to
 * null, which drops its references to the views.
 */
package com.valvatec.mod.ui.serviceplan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife.ViewBinder typed on SendOtherAdd or a subclass, so a subclass target gets the same
 * fields filled. ButterKnife finds this binder from the target's class name with the $$ViewBinder
 * suffix.
 */
public class SendOtherAdd$$ViewBinder<T extends com.valvatec.mod.ui.serviceplan.SendOtherAdd> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step looks up a required view, casts it and stores it in the target field, and for
   * clickable ids also attaches a listener. Every view here is required, so a layout lacking any
   * of these ids makes bind throw rather than leave a field null. The string argument names the
   * field, and the method where there is one, for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reused for every id, so each listener has to be set right after
    // its own lookup and before the next findRequiredView overwrites view.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
    target.leftbackLin = finder.castView(view, visitor.qmh.com.visitor.R.id.leftback_lin, "field 'leftbackLin'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap reaches onClick once. doClick passes the tapped view on,
    // and onClick tells the rows apart only by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener, such as this title, are only read or written by the activity
    // itself.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, visitor.qmh.com.visitor.R.id.title_text, "field 'titleText'");
    // right_add starts the form submission in onClick and leftback_lin finishes the activity. Both
    // share the same onClick.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.right_add, "field 'rightAdd' and method 'onClick'");
    target.rightAdd = finder.castView(view, visitor.qmh.com.visitor.R.id.right_add, "field 'rightAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit fields carry no click handling here; the activity reads their text when the form is
    // submitted.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.edit1, "field 'edit1'");
    target.edit1 = finder.castView(view, visitor.qmh.com.visitor.R.id.edit1, "field 'edit1'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.car_text, "field 'carText'");
    target.carText = finder.castView(view, visitor.qmh.com.visitor.R.id.car_text, "field 'carText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.tag_text, "field 'tagText'");
    target.tagText = finder.castView(view, visitor.qmh.com.visitor.R.id.tag_text, "field 'tagText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.edit2, "field 'edit2'");
    target.edit2 = finder.castView(view, visitor.qmh.com.visitor.R.id.edit2, "field 'edit2'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.edit3, "field 'edit3'");
    target.edit3 = finder.castView(view, visitor.qmh.com.visitor.R.id.edit3, "field 'edit3'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.edit4, "field 'edit4'");
    target.edit4 = finder.castView(view, visitor.qmh.com.visitor.R.id.edit4, "field 'edit4'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.edit5, "field 'edit5'");
    target.edit5 = finder.castView(view, visitor.qmh.com.visitor.R.id.edit5, "field 'edit5'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.text1, "field 'text1'");
    target.text1 = finder.castView(view, visitor.qmh.com.visitor.R.id.text1, "field 'text1'");
    // The rows re_1 to re_4 each pair with one of text1 to text4, which shows the value returned
    // by the picker that the row opens.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.re_1, "field 're1' and method 'onClick'");
    target.re1 = finder.castView(view, visitor.qmh.com.visitor.R.id.re_1, "field 're1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from the com.cjj library's R class rather than the app's, so the layout must
    // contain a view whose id equals that constant.
    view = finder.findRequiredView(source, com.cjj.R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, com.cjj.R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.re_2, "field 're2' and method 'onClick'");
    target.re2 = finder.castView(view, visitor.qmh.com.visitor.R.id.re_2, "field 're2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.text3, "field 'text3'");
    target.text3 = finder.castView(view, visitor.qmh.com.visitor.R.id.text3, "field 'text3'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.re_3, "field 're3' and method 'onClick'");
    target.re3 = finder.castView(view, visitor.qmh.com.visitor.R.id.re_3, "field 're3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.text4, "field 'text4'");
    target.text4 = finder.castView(view, visitor.qmh.com.visitor.R.id.text4, "field 'text4'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.re_4, "field 're4' and method 'onClick'");
    target.re4 = finder.castView(view, visitor.qmh.com.visitor.R.id.re_4, "field 're4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.car_re, "field 'carRe' and method 'onClick'");
    target.carRe = finder.castView(view, visitor.qmh.com.visitor.R.id.car_re, "field 'carRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.tag_re, "field 'tagRe' and method 'onClick'");
    target.tagRe = finder.castView(view, visitor.qmh.com.visitor.R.id.tag_re, "field 'tagRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.edit6, "field 'edit6'");
    target.edit6 = finder.castView(view, visitor.qmh.com.visitor.R.id.edit6, "field 'edit6'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.edit8, "field 'edit8'");
    target.edit8 = finder.castView(view, visitor.qmh.com.visitor.R.id.edit8, "field 'edit8'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.servicetype_text, "field 'servicetypeText'");
    target.servicetypeText = finder.castView(view, visitor.qmh.com.visitor.R.id.servicetype_text, "field 'servicetypeText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.servicetype_re, "field 'servicetypeRe' and method 'onClick'");
    target.servicetypeRe = finder.castView(view, visitor.qmh.com.visitor.R.id.servicetype_re, "field 'servicetypeRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // gvTag is declared as a NoScrollGridView, so castView must find a view of that class at
    // gv_tag; a different widget type fails the cast with this description.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.gv_tag, "field 'gvTag'");
    target.gvTag = finder.castView(view, visitor.qmh.com.visitor.R.id.gv_tag, "field 'gvTag'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.peoplenum_text, "field 'peoplenumText'");
    target.peoplenumText = finder.castView(view, visitor.qmh.com.visitor.R.id.peoplenum_text, "field 'peoplenumText'");
    // The people, room, bed and toilet count rows, and the in and out time rows further down,
    // follow one pattern: a text view that shows the picker's answer and a clickable row that
    // opens the picker.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.peoplenum_re, "field 'peoplenumRe' and method 'onClick'");
    target.peoplenumRe = finder.castView(view, visitor.qmh.com.visitor.R.id.peoplenum_re, "field 'peoplenumRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.roomnum_text, "field 'roomnumText'");
    target.roomnumText = finder.castView(view, visitor.qmh.com.visitor.R.id.roomnum_text, "field 'roomnumText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.roomnum_re, "field 'roomnumRe' and method 'onClick'");
    target.roomnumRe = finder.castView(view, visitor.qmh.com.visitor.R.id.roomnum_re, "field 'roomnumRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.bednum_text, "field 'bednumText'");
    target.bednumText = finder.castView(view, visitor.qmh.com.visitor.R.id.bednum_text, "field 'bednumText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.bednum_re, "field 'bednumRe' and method 'onClick'");
    target.bednumRe = finder.castView(view, visitor.qmh.com.visitor.R.id.bednum_re, "field 'bednumRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.toiletnum_text, "field 'toiletnumText'");
    target.toiletnumText = finder.castView(view, visitor.qmh.com.visitor.R.id.toiletnum_text, "field 'toiletnumText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.toiletnum_re, "field 'toiletnumRe' and method 'onClick'");
    target.toiletnumRe = finder.castView(view, visitor.qmh.com.visitor.R.id.toiletnum_re, "field 'toiletnumRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.intime_text, "field 'intimeText'");
    target.intimeText = finder.castView(view, visitor.qmh.com.visitor.R.id.intime_text, "field 'intimeText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.intime_re, "field 'intimeRe' and method 'onClick'");
    target.intimeRe = finder.castView(view, visitor.qmh.com.visitor.R.id.intime_re, "field 'intimeRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.outtime_text, "field 'outtimeText'");
    target.outtimeText = finder.castView(view, visitor.qmh.com.visitor.R.id.outtime_text, "field 'outtimeText'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.outtime_re, "field 'outtimeRe' and method 'onClick'");
    target.outtimeRe = finder.castView(view, visitor.qmh.com.visitor.R.id.outtime_re, "field 'outtimeRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cover ImageView and its row are bound separately: the row receives taps, while the image
    // only shows the picked cover.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.img, "field 'img'");
    target.img = finder.castView(view, visitor.qmh.com.visitor.R.id.img, "field 'img'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.img_re, "field 'imgRe' and method 'onClick'");
    target.imgRe = finder.castView(view, visitor.qmh.com.visitor.R.id.img_re, "field 'imgRe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit_image is bound here, but the activity's picture grid gv_image is looked up by
    // findViewById in onCreate, not through this binder.
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.edit_image, "field 'edit_image'");
    target.edit_image = finder.castView(view, visitor.qmh.com.visitor.R.id.edit_image, "field 'edit_image'");
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.plan_re, "field 'plan_re' and method 'onClick'");
    target.plan_re = finder.castView(view, visitor.qmh.com.visitor.R.id.plan_re, "field 'plan_re'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, visitor.qmh.com.visitor.R.id.plan_text, "field 'plan_text'");
    target.plan_text = finder.castView(view, visitor.qmh.com.visitor.R.id.plan_text, "field 'plan_text'");
  }

  /**
   * Listeners stay attached to the views; only the target's references to them are cleared.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the order they were bound, so a field added to bind needs a matching
    // line here.
    target.leftbackLin = null;
    target.titleText = null;
    target.rightAdd = null;
    target.edit1 = null;
    target.carText = null;
    target.tagText = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.edit5 = null;
    target.text1 = null;
    target.re1 = null;
    target.text2 = null;
    target.re2 = null;
    target.text3 = null;
    target.re3 = null;
    target.text4 = null;
    target.re4 = null;
    target.carRe = null;
    target.tagRe = null;
    target.edit6 = null;
    target.edit8 = null;
    target.servicetypeText = null;
    target.servicetypeRe = null;
    target.gvTag = null;
    target.peoplenumText = null;
    target.peoplenumRe = null;
    target.roomnumText = null;
    target.roomnumRe = null;
    target.bednumText = null;
    target.bednumRe = null;
    target.toiletnumText = null;
    target.toiletnumRe = null;
    target.intimeText = null;
    target.intimeRe = null;
    target.outtimeText = null;
    target.outtimeRe = null;
    target.img = null;
    target.imgRe = null;
    target.edit_image = null;
    target.plan_re = null;
    target.plan_text = null;
  }
}
