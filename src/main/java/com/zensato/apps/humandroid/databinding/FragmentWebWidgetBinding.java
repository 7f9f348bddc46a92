/*
 * Gives typed access to the web widget screen: a WebView, a SwipeRefreshLayout and an included
 * info header exposed through InfoHeaderBinding. inflate builds the tree and passes it to bind,
 * which finds the three entries by id and constructs the instance, or throws NullPointerException
 * naming the first id that is absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the fragment_web_widget layout:
 * its root and the views the code reads, looked up by id.
 */
public final class FragmentWebWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The binding of the included header rather than a view; its inner views are reached through
   * this object.
   */
  @NonNull
  public final InfoHeaderBinding infoHeader;

  private FragmentWebWidgetBinding(@NonNull LinearLayout rootView, @NonNull WebView webView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull InfoHeaderBinding infoHeader) {
    this.rootView = rootView;
    this.webView = webView;
    this.swipeRefresh = swipeRefresh;
    this.infoHeader = infoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebWidgetBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.info_header;
      View infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }
      InfoHeaderBinding binding_infoHeader = InfoHeaderBinding.bind(infoHeader);

      // The cast makes a root that is not a LinearLayout fail with ClassCastException, but only
      // once all three lookups have passed.
      return new FragmentWebWidgetBinding((LinearLayout) rootView, webView, swipeRefresh,
          binding_infoHeader);
    }
    // Example: with web_view present but swipe_refresh absent, id holds swipe_refresh and the
    // message names it; info_header is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
