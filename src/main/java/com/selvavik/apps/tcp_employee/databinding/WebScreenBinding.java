/*
 * Binds a screen rooted at a LinearLayout that combines a toolbar area, a radio group with two
 * radio buttons, an action button, text views, a SwipeRefreshLayout and a WebView. Both inflate
 * overloads inflate Layouts.webScreen and pass it to bind, which finds the eleven children by id
 * in a fixed order and returns the binding only when all exist. Several fields are filled from ids
 * whose names differ from the field names, so the id used in bind is the authority for which view
 * a field holds.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import com.selvavik.apps.tcp_employee.Layouts;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class WebScreenBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final RadioButton firstRadio;
	@NonNull
	public final AppBarLayout appBar;
	/**
	 * Filled from ViewIds.submitButton.
	 */
	@NonNull
	public final MaterialButton actionButton;
	/**
	 * Filled from ViewIds.subtitleText.
	 */
	@NonNull
	public final TextView titleText;
	@NonNull
	public final RadioGroup radioGroup;
	/**
	 * Filled from ViewIds.webContent.
	 */
	@NonNull
	public final LinearLayout contentLayout;
	/**
	 * Filled from ViewIds.webRefresh.
	 */
	@NonNull
	public final SwipeRefreshLayout swipeRefresh;
	@NonNull
	public final RadioButton secondRadio;
	@NonNull
	public final Toolbar toolbar;
	/**
	 * Filled from ViewIds.toolbarTitle.
	 */
	@NonNull
	public final TextView emptyText;
	@NonNull
	public final WebView webView;

	public WebScreenBinding(@NonNull LinearLayout rootLayout, @NonNull RadioButton firstRadio, @NonNull AppBarLayout appBar, @NonNull MaterialButton actionButton,
			@NonNull TextView titleText, @NonNull RadioGroup radioGroup, @NonNull LinearLayout contentLayout, @NonNull SwipeRefreshLayout swipeRefresh,
			@NonNull RadioButton secondRadio, @NonNull Toolbar toolbar, @NonNull TextView emptyText, @NonNull WebView webView){
		this.rootLayout = rootLayout;
		this.firstRadio = firstRadio;
		this.appBar = appBar;
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.radioGroup = radioGroup;
		this.contentLayout = contentLayout;
		this.swipeRefresh = swipeRefresh;
		this.secondRadio = secondRadio;
		this.toolbar = toolbar;
		this.emptyText = emptyText;
		this.webView = webView;
	}

	@NonNull
	@Override
	public LinearLayout getRoot(){
		return rootLayout;
	}

	@NonNull
	public static WebScreenBinding inflate(@NonNull LayoutInflater inflater){
		// Inflates with no parent and no attachment.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static WebScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
		// attachToRoot is not passed to inflate; the view is added to root by hand afterwards, so
		// root must be non-null when attachToRoot is true.
		View view = inflater.inflate(Layouts.webScreen, root, false);
		if(attachToRoot) root.addView(view);
		return bind(view);
	}

	@NonNull
	public static WebScreenBinding bind(@NonNull View view){
		int id;
		// Lookup order is firstRadio, appBar, submitButton, subtitleText, radioGroup, webContent,
		// webRefresh, secondRadio, toolbar, toolbarTitle, webView; only the first missing id in
		// that order is reported.
		id = ViewIds.firstRadio;{
			android.widget.RadioButton firstRadio = (android.widget.RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (firstRadio != null) {
				id = ViewIds.appBar;{
					com.google.android.material.appbar.AppBarLayout appBar = (com.google.android.material.appbar.AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (appBar != null) {
						id = ViewIds.submitButton;{
							com.google.android.material.button.MaterialButton actionButton = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (actionButton != null) {
								id = ViewIds.subtitleText;{
									android.widget.TextView titleText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
									if (titleText != null) {
										id = ViewIds.radioGroup;{
											android.widget.RadioGroup radioGroup = (android.widget.RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
											if (radioGroup != null) {
												id = ViewIds.webContent;{
													android.widget.LinearLayout contentLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
													if (contentLayout != null) {
														id = ViewIds.webRefresh;{
															androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
															if (swipeRefresh != null) {
																id = ViewIds.secondRadio;{
																	android.widget.RadioButton secondRadio = (android.widget.RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
																	if (secondRadio != null) {
																		id = ViewIds.toolbar;{
																			androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
																			if (toolbar != null) {
																				id = ViewIds.toolbarTitle;{
																					android.widget.TextView emptyText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
																					if (emptyText != null) {
																						id = ViewIds.webView;{
																							android.webkit.WebView webView = (android.webkit.WebView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
																							if (webView != null) {
																								// Reached only when all eleven lookups returned
																								// non-null; the root is cast to LinearLayout last.
																								return new WebScreenBinding((android.widget.LinearLayout) view, firstRadio, appBar, actionButton, titleText, radioGroup, contentLayout, swipeRefresh, secondRadio, toolbar, emptyText, webView);
																							} // webView
																						} // ViewIds.webView
																					} // android.widget.TextView
																				} // ViewIds.toolbarTitle
																			} // androidx.appcompat.widget.Toolbar
																		} // ViewIds.toolbar
																	} // android.widget.RadioButton
																} // ViewIds.secondRadio
															} // androidx.swiperefreshlayout.widget.SwipeRefreshLayout
														} // ViewIds.webRefresh
													} // android.widget.LinearLayout
												} // ViewIds.webContent
											} // android.widget.RadioGroup
										} // ViewIds.radioGroup
									} // android.widget.TextView
								} // ViewIds.subtitleText
							} // com.google.android.material.button.MaterialButton
						} // ViewIds.submitButton
					} // com.google.android.material.appbar.AppBarLayout
				} // ViewIds.appBar
			} // android.widget.RadioButton
		} // ViewIds.firstRadio

		// id still equals the failing lookup's id; for example, with every view through the
		// toolbar found but no ViewIds.toolbarTitle, that resource name ends the message.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
