/*
 * Binds the views of SelMyFriendSigleOrMoreActivity: each is looked up by id, cast to its field
 * type and stored on the target. The back and confirm views get click listeners that forward to
 * the activity's onClick. findRequiredView fails with the given description if the layout lacks
 * the id. DebouncingOnClickListener drops a repeat click that arrives before the previous one is
 * handled. unbind clears the three view fields.
 */
package com.bralabex.ui.chatfriend;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import visitor.qmh.com.visitor.R;

public class SelMyFriendSigleOrMoreActivity$$ViewBinder<T extends com.bralabex.ui.chatfriend.SelMyFriendSigleOrMoreActivity>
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
		view = finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
		target.right = finder.castView(view, R.id.right, "field 'right'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
					android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
	}

	@Override
	public void unbind(T target) {
		target.leftbackLin = null;
		target.right = null;
		target.listview = null;
	}
}
