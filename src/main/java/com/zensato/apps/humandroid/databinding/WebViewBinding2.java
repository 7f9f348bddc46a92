/*
 * Binds the web_view_page layout under a RelativeLayout root: a WebView, a LinearLayout container,
 * and two included sub-layouts held as their own binding objects. inflate inflates the layout and
 * passes its root to bind. bind finds each required ID in order, binds the two sub-layouts through
 * their classes' bind methods, and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

public final class WebViewBinding2 implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Built by AppBarToolbarBinding.bind on the view with ID app_bar.
     */
    @NonNull
    public final AppBarToolbarBinding headerBinding;
    /**
     * Built by LoadingStateBinding.bind on the view with ID loading_state.
     */
    @NonNull
    public final LoadingStateBinding footerBinding;
    @NonNull
    public final WebView webView;
    @NonNull
    public final LinearLayout container;

    public WebViewBinding2(@NonNull RelativeLayout rootLayout,
                           @NonNull AppBarToolbarBinding headerBinding,
                           @NonNull LoadingStateBinding footerBinding, @NonNull WebView webView,
                           @NonNull LinearLayout container) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.webView = webView;
        this.container = container;
    }

    @NonNull
    public static WebViewBinding2 bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = R.id.app_bar;
            View headerView = ViewBindings.findChildViewById(root, id);
            if (headerView != null) {
                // The header is bound before loading_state is looked up. Any exception from
                // AppBarToolbarBinding.bind therefore passes straight out of this method before
                // the later IDs are checked.
                AppBarToolbarBinding headerBinding = AppBarToolbarBinding.bind(headerView);
                id = R.id.loading_state;
                View footerView = ViewBindings.findChildViewById(root, id);
                if (footerView != null) {
                    LoadingStateBinding footerBinding = LoadingStateBinding.bind(footerView);
                    id = R.id.web_view;
                    WebView webView = ViewBindings.findChildViewById(root, id);
                    if (webView != null) {
                        id = R.id.container;
                        LinearLayout container = ViewBindings.findChildViewById(root, id);
                        if (container != null) {
                            // Throws ClassCastException if root is not a RelativeLayout.
                            return new WebViewBinding2((RelativeLayout) root, headerBinding, footerBinding, webView, container);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(
                missingId));
    }

    @NonNull
    public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding2 inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root that bind works on.
        View root = inflater.inflate(R.layout.web_view_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
  @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
