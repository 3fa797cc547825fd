/*
 * Binds the six views of ChatAddOrDeleteMeb by id and wires the five clickable ones to the
 * activity's onClick, which switches on the view id. Each view is found with findRequiredView,
 * which fails with the given description naming the field and method if the id is missing. The
 * view is then cast to the field's type. DebouncingOnClickListener drops a repeat click that
 * arrives before the previous one has been handled. This matters for the leave button, since each
 * click starts a quitDiscussion request.
 */
package com.bralabex.ui.chatmyui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bralabex.util.NoScrollGridView;

import visitor.qmh.com.visitor.R;

public class ChatAddOrDeleteMeb$$ViewBinder<T extends com.bralabex.ui.chatmyui.ChatAddOrDeleteMeb>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.leftback_lin, "field 'leftbackLin' and method 'onClick'");
		target.leftbackLin = finder.castView(view, R.id.leftback_lin, "field 'leftbackLin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.right_add, "field 'rightAdd' and method 'onClick'");
		target.rightAdd = finder.castView(view, R.id.right_add, "field 'rightAdd'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		// The grid is bound without a listener; its contents come from the adapter set in show.
		view = finder.findRequiredView(source, R.id.edit_image, "field 'editImage'");
		target.editImage = finder.castView(view, R.id.edit_image, "field 'editImage'");
		view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
		target.delete = finder.castView(view, R.id.delete, "field 'delete'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
		target.add = finder.castView(view, R.id.add, "field 'add'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		// The leave button, whose clicks reach the out case that calls quitDiscussion.
		view = finder.findRequiredView(source, R.id.out, "field 'out' and method 'onClick'");
		target.out = finder.castView(view, R.id.out, "field 'out'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Nulls every bound view field so the activity no longer holds them after unbinding; the
	 * listeners stay on the views themselves.
	 */
	@Override
	public void unbind(T target) {
		target.leftbackLin = null;
		target.rightAdd = null;
		target.editImage = null;
		target.delete = null;
		target.add = null;
		target.out = null;
	}
}
