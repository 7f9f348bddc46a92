/*
 * Binds a list screen rooted at a RelativeLayout: a RecyclerView, a SwipeRefreshLayout, an
 * empty-state container and text, a title, a submit button and a floating action button, plus two
 * nested bindings for included sub-layouts. Both inflate overloads end in bind, which looks up
 * each child by id in a fixed order, builds the nested bindings as their containers are found, and
 * either returns the full binding or throws naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.selvavik.apps.tcp_employee.Layouts;
import com.selvavik.apps.tcp_employee.ViewIds;

public final class RecyclerScreenBinding implements ViewBinding {
	@NonNull
	public final RelativeLayout rootLayout;
	/**
	 * Built by IncludedLayoutBinding.bind from the view found under ViewIds.appBar, not from an id
	 * of its own name.
	 */
	@NonNull
	public final IncludedLayoutBinding contentBinding;
	@NonNull
	public final MaterialButton submitButton;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final FloatingActionButton floatingActionButton;
	@NonNull
	public final LinearLayout emptyContainer;
	/**
	 * Built by SearchViewBinding.bind from the view found under ViewIds.footer.
	 */
	@NonNull
	public final SearchViewBinding footerBinding;
	@NonNull
	public final TextView emptyText;
	@NonNull
	public final RecyclerView recyclerView;
	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	public RecyclerScreenBinding(@NonNull RelativeLayout rootLayout, @NonNull IncludedLayoutBinding contentBinding, @NonNull MaterialButton submitButton, @NonNull TextView titleText,
			@NonNull FloatingActionButton floatingActionButton, @NonNull LinearLayout emptyContainer, @NonNull SearchViewBinding footerBinding, @NonNull TextView emptyText,
			@NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh){
		this.rootLayout = rootLayout;
		this.contentBinding = contentBinding;
		this.submitButton = submitButton;
		this.titleText = titleText;
		this.floatingActionButton = floatingActionButton;
		this.emptyContainer = emptyContainer;
		this.footerBinding = footerBinding;
		this.emptyText = emptyText;
		this.recyclerView = recyclerView;
		this.swipeRefresh = swipeRefresh;
	}

	@NonNull
	@Override
	public RelativeLayout getRoot(){
		return rootLayout;
	}

	@NonNull
	public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater){
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot){
		// Always inflates with attachToRoot false, so root only supplies layout params; the view
		// is then added by hand when asked. root must be non-null whenever attachToRoot is true,
		// or addView throws.
		View view = inflater.inflate(Layouts.recyclerScreen, root, false);
		if(attachToRoot) root.addView(view);
		// Binding happens on the freshly inflated view, so a layout missing any required id fails
		// at once instead of at first use.
		return bind(view);
	}

	@NonNull
	public static RecyclerScreenBinding bind(@NonNull View view){
		int id;
		// The included container is fetched as a plain View because only its own binding needs to
		// see its children.
		id = ViewIds.appBar;{
			android.view.View contentBinding = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (contentBinding != null) {
				// The nested binding is created as soon as its container is found, before any
				// later lookup of this screen.
				com.selvavik.apps.tcp_employee.databinding.IncludedLayoutBinding binding_contentBinding = com.selvavik.apps.tcp_employee.databinding.IncludedLayoutBinding.bind(contentBinding);
				id = ViewIds.submitButton;{
					com.google.android.material.button.MaterialButton submitButton = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (submitButton != null) {
						id = ViewIds.titleText;{
							android.widget.TextView titleText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (titleText != null) {
								id = ViewIds.floatingActionButton;{
									com.google.android.material.floatingactionbutton.FloatingActionButton floatingActionButton = (com.google.android.material.floatingactionbutton.FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
									if (floatingActionButton != null) {
										id = ViewIds.emptyContainer;{
											android.widget.LinearLayout emptyContainer = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
											if (emptyContainer != null) {
												id = ViewIds.footer;{
													// Same pattern as the appBar include: the found
													// container is passed to SearchViewBinding.bind
													// before the remaining lookups run.
													android.view.View footerBindingBinding = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
													if (footerBindingBinding != null) {
														com.selvavik.apps.tcp_employee.databinding.SearchViewBinding binding_footerBinding = com.selvavik.apps.tcp_employee.databinding.SearchViewBinding.bind(footerBindingBinding);
														id = ViewIds.emptyText;{
															android.widget.TextView emptyText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
															if (emptyText != null) {
																id = ViewIds.recyclerView;{
																	androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
																	if (recyclerView != null) {
																		id = ViewIds.swipeRefresh;{
																			androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
																			if (swipeRefresh != null) {
																				// Reached only when every lookup succeeded; the root
																				// is cast to RelativeLayout last.
																				return new RecyclerScreenBinding((android.widget.RelativeLayout) view, binding_contentBinding, submitButton, titleText, floatingActionButton, emptyContainer, binding_footerBinding, emptyText, recyclerView, swipeRefresh);
																			} // swipeRefresh
																		} // ViewIds.swipeRefresh
																	} // androidx.recyclerview.widget.RecyclerView
																} // ViewIds.recyclerView
															} // android.widget.TextView
														} // ViewIds.emptyText
													} // com.selvavik.apps.tcp_employee.databinding.SearchViewBinding
												} // ViewIds.footer
											} // android.widget.LinearLayout
										} // ViewIds.emptyContainer
									} // com.google.android.material.floatingactionbutton.FloatingActionButton
								} // ViewIds.floatingActionButton
							} // android.widget.TextView
						} // ViewIds.titleText
					} // com.google.android.material.button.MaterialButton
				} // ViewIds.submitButton
			} // com.selvavik.apps.tcp_employee.databinding.IncludedLayoutBinding
		} // ViewIds.appBar

		// id still holds the last id assigned, which is the first one whose lookup returned null;
		// for example, with everything through emptyText found but no RecyclerView, the message
		// names ViewIds.recyclerView.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
