/*
 * Wires the scenic-spot form activity to its layout. bind finds each required view by resource ID,
 * casts it to the type of the matching activity field and stores it there. For the back button,
 * the title-bar action, the submit button and each tappable row, it also adds a listener that
 * passes the tapped view to the activity's single onClick method, which picks the action by view
 * ID. unbind sets the same fields back to null. bind must run after the layout is inflated,
 * because every lookup is required.
 */
package com.raldarel.ui.ticket;

import android.view.View;

import butterknife.ButterKnife;

import visitor.qmh.com.visitor.R;

/**
 * 景点门票创建界
 * 
 * 
 */
public class TicketScenicSpotAdd$$ViewBinder<T extends TicketScenicSpotAdd> implements ButterKnife.ViewBinder<T> {
  /**
   * Reuses one local view variable for every lookup. Each field assignment and listener acts on
   * the view found just before it, so a lookup and its listener must stay next to each other.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the ID is missing, and names the
    // field and method using this description string. A layout without leftback_lin therefore
    // fails at bind time, not on the first tap.
    view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
    // castView casts the found view to the field's declared type, LinearLayout here. If the layout
    // uses another widget class for this ID, it fails here with a message built from the same
    // description.
    target.leftbackLin = finder.castView(view, R.id.leftback_lin, "field 'leftbackLin'");
    // The debouncing listeners share one enabled flag. After any of them fires, taps on all of
    // them are ignored until the main thread sets the flag again on its next pass, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Each listener passes the tapped view itself, so onClick can tell the rows apart only by
        // view.getId(). A new tappable row needs both a listener here and a case in that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    // right_add stays visible in both modes; the activity hides only send when editing.
    view = finder.findRequiredView(source, R.id.right_add, "field 'rightAdd' and method 'onClick'");
    target.rightAdd = finder.castView(view, R.id.right_add, "field 'rightAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The edit fields get no listeners. The activity reads their text directly when the form is
    // submitted.
    view = finder.findRequiredView(source, R.id.edit1, "field 'edit1'");
    target.edit1 = finder.castView(view, R.id.edit1, "field 'edit1'");
    view = finder.findRequiredView(source, R.id.car_text, "field 'carText'");
    target.carText = finder.castView(view, R.id.car_text, "field 'carText'");
    view = finder.findRequiredView(source, R.id.tag_text, "field 'tagText'");
    target.tagText = finder.castView(view, R.id.tag_text, "field 'tagText'");
    view = finder.findRequiredView(source, R.id.edit2, "field 'edit2'");
    target.edit2 = finder.castView(view, R.id.edit2, "field 'edit2'");
    view = finder.findRequiredView(source, R.id.edit3, "field 'edit3'");
    target.edit3 = finder.castView(view, R.id.edit3, "field 'edit3'");
    view = finder.findRequiredView(source, R.id.edit4, "field 'edit4'");
    target.edit4 = finder.castView(view, R.id.edit4, "field 'edit4'");
    view = finder.findRequiredView(source, R.id.editen, "field 'editen'");
    target.editen = finder.castView(view, R.id.editen, "field 'editen'");
    view = finder.findRequiredView(source, R.id.edit5, "field 'edit5'");
    target.edit5 = finder.castView(view, R.id.edit5, "field 'edit5'");
    // Each *_re row has a *_text label bound nearby. The row takes the tap and opens a picker, and
    // the label shows the value that was picked.
    view = finder.findRequiredView(source, R.id.car_re, "field 'carRe' and method 'onClick'");
    target.carRe = finder.castView(view, R.id.car_re, "field 'carRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_re, "field 'tagRe' and method 'onClick'");
    target.tagRe = finder.castView(view, R.id.tag_re, "field 'tagRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit6, "field 'edit6'");
    target.edit6 = finder.castView(view, R.id.edit6, "field 'edit6'");
    view = finder.findRequiredView(source, R.id.servicetype_text, "field 'servicetypeText'");
    target.servicetypeText = finder.castView(view, R.id.servicetype_text, "field 'servicetypeText'");
    view = finder.findRequiredView(source, R.id.servicetype_re, "field 'servicetypeRe' and method 'onClick'");
    target.servicetypeRe = finder.castView(view, R.id.servicetype_re, "field 'servicetypeRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // gvTag gets no click binding here; the activity sets its item listener itself in onCreate.
    view = finder.findRequiredView(source, R.id.gv_tag, "field 'gvTag'");
    target.gvTag = finder.castView(view, R.id.gv_tag, "field 'gvTag'");
    view = finder.findRequiredView(source, R.id.peoplenum_text, "field 'peoplenumText'");
    target.peoplenumText = finder.castView(view, R.id.peoplenum_text, "field 'peoplenumText'");
    view = finder.findRequiredView(source, R.id.peoplenum_re, "field 'peoplenumRe' and method 'onClick'");
    target.peoplenumRe = finder.castView(view, R.id.peoplenum_re, "field 'peoplenumRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.roomnum_text, "field 'roomnumText'");
    target.roomnumText = finder.castView(view, R.id.roomnum_text, "field 'roomnumText'");
    view = finder.findRequiredView(source, R.id.roomnum_re, "field 'roomnumRe' and method 'onClick'");
    target.roomnumRe = finder.castView(view, R.id.roomnum_re, "field 'roomnumRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bednum_text, "field 'bednumText'");
    target.bednumText = finder.castView(view, R.id.bednum_text, "field 'bednumText'");
    view = finder.findRequiredView(source, R.id.bednum_re, "field 'bednumRe' and method 'onClick'");
    target.bednumRe = finder.castView(view, R.id.bednum_re, "field 'bednumRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toiletnum_text, "field 'toiletnumText'");
    target.toiletnumText = finder.castView(view, R.id.toiletnum_text, "field 'toiletnumText'");
    view = finder.findRequiredView(source, R.id.toiletnum_re, "field 'toiletnumRe' and method 'onClick'");
    target.toiletnumRe = finder.castView(view, R.id.toiletnum_re, "field 'toiletnumRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.intime_text, "field 'intimeText'");
    target.intimeText = finder.castView(view, R.id.intime_text, "field 'intimeText'");
    view = finder.findRequiredView(source, R.id.intime_re, "field 'intimeRe' and method 'onClick'");
    target.intimeRe = finder.castView(view, R.id.intime_re, "field 'intimeRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.outtime_text, "field 'outtimeText'");
    target.outtimeText = finder.castView(view, R.id.outtime_text, "field 'outtimeText'");
    view = finder.findRequiredView(source, R.id.outtime_re, "field 'outtimeRe' and method 'onClick'");
    target.outtimeRe = finder.castView(view, R.id.outtime_re, "field 'outtimeRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // img shows the cover picture, and img_re is the tappable row that opens the cover chooser.
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_re, "field 'imgRe' and method 'onClick'");
    target.imgRe = finder.castView(view, R.id.img_re, "field 'imgRe'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // edit_image is a grid that gets an adapter only in edit mode, where it lists the spot's
    // existing picture URLs.
    view = finder.findRequiredView(source, R.id.edit_image, "field 'edit_image'");
    target.edit_image = finder.castView(view, R.id.edit_image, "field 'edit_image'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'address_text'");
    target.address_text = finder.castView(view, R.id.address_text, "field 'address_text'");
    view = finder.findRequiredView(source, R.id.address_re, "field 'address_re' and method 'onClick'");
    target.address_re = finder.castView(view, R.id.address_re, "field 'address_re'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // send submits a new spot. It is hidden in edit mode, so its listener then never fires.
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // listview_des shows the notice rows that add_notice appends.
    view = finder.findRequiredView(source, R.id.listview_des, "field 'listview_des'");
    target.listview_des = finder.castView(view, R.id.listview_des, "field 'listview_des'");
    view = finder.findRequiredView(source, R.id.add_notice, "field 'add_notice' and method 'onClick'");
    target.add_notice = finder.castView(view, R.id.add_notice, "field 'add_notice'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field that bind assigned back to null, 37 in all, so the activity no longer holds
   * its views. Listeners already set on those views are left in place.
   */
  @Override public void unbind(T target) {
    target.leftbackLin = null;
    target.titleText = null;
    target.rightAdd = null;
    target.edit1 = null;
    target.carText = null;
    target.tagText = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.editen = null;
    target.edit5 = null;
    target.carRe = null;
    target.tagRe = null;
    target.edit6 = null;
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
    target.address_text = null;
    target.address_re = null;
    target.send = null;
    target.listview_des = null;
    target.add_notice = null;
  }
}
