/*
 * Binds a toolbar layout rooted at a LinearLayout and exposes its AppBarLayout, a RelativeLayout
 * content area, the Toolbar and a title TextView. Both inflate overloads inflate
 * Layouts.toolbarLayout and pass the result to bind, which finds each child by id in order and
 * throws naming the first missing one.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.selvavik.apps.tcp_employee.Layouts;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class ToolbarLayoutBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final AppBarLayout appBar;
	/**
	 * Filled from ViewIds.toolbarContent.
	 */
	@NonNull
	public final RelativeLayout contentLayout;
	@NonNull
	public final Toolbar toolbar;
	/**
	 * Filled from ViewIds.toolbarTitle.
	 */
	@NonNull
	public final TextView titleText;

	public ToolbarLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBar, @NonNull RelativeLayout contentLayout, @NonNull Toolbar toolbar,
			@NonNull TextView titleText){
		this.rootLayout = rootLayout;
		this.appBar = appBar;
		this.contentLayout = contentLayout;
		this.toolbar = toolbar;
		this.titleText = titleText;
	}

	@NonNull
	@Override
	public LinearLayout getRoot(){
		return rootLayout;
	}

	@NonNull
	public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater){
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
		// Inflates with attachToRoot false so root only provides layout params, then attaches
		// manually; attachToRoot true requires a non-null root.
		View view = inflater.inflate(Layouts.toolbarLayout, root, false);
		if(attachToRoot) root.addView(view);
		return bind(view);
	}

	@NonNull
	public static ToolbarLayoutBinding bind(@NonNull View view){
		int id;
		// Lookups run appBar, content, toolbar, title in nested order; id tracks the current one
		// so a failure reports it.
		id = ViewIds.appBar;{
			com.google.android.material.appbar.AppBarLayout appBar = (com.google.android.material.appbar.AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (appBar != null) {
				id = ViewIds.toolbarContent;{
					android.widget.RelativeLayout contentLayout = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (contentLayout != null) {
						id = ViewIds.toolbar;{
							androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (toolbar != null) {
								id = ViewIds.toolbarTitle;{
									android.widget.TextView titleText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
									if (titleText != null) {
										// The root is cast to LinearLayout only after all four
										// children were found.
										return new ToolbarLayoutBinding((android.widget.LinearLayout) view, appBar, contentLayout, toolbar, titleText);
									} // titleText
								} // ViewIds.toolbarTitle
							} // androidx.appcompat.widget.Toolbar
						} // ViewIds.toolbar
					} // android.widget.RelativeLayout
				} // ViewIds.toolbarContent
			} // com.google.android.material.appbar.AppBarLayout
		} // ViewIds.appBar

		// For example, with the app bar found but no ViewIds.toolbarContent, id still equals that
		// id and its resource name ends the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
