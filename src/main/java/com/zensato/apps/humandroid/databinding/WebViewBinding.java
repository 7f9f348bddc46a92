package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zensato.apps.humandroid.R;

/**
 * View binding for web_view.xml:
 * - The layout consists of a single WebView.
 * - getRoot() returns the WebView.
 */
public final class WebViewBinding implements ViewBinding {

  // The layout's root is a WebView
  @NonNull public final WebView webView;

  // Same WebView, exposed under its layout id
  @NonNull public final WebView webViewRoot;

  public WebViewBinding(@NonNull WebView webView, @NonNull WebView webViewRoot) {
    this.webView = webView;
    this.webViewRoot = webViewRoot;
  }

  /** Return the inflated root (which is the WebView itself). */
  @NonNull
  @Override
  public WebView getRoot() {
    return webView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Never attached by the inflater, so the returned view is the WebView itself. attachToParent
    // set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind the provided root WebView. */
  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave both fields null, so a null rootView is rejected here
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    WebView webView = (WebView) rootView;
    // There are no child lookups because the WebView is the whole layout. Both fields get the same
    // instance. A root of another type throws ClassCastException.
    return new WebViewBinding(webView, webView);
  }

}
