/*
 * Wraps the chart_layout screen: a Toolbar, a SwipeRefreshLayout, a BarChart from the
 * MPAndroidChart library, containers, text views and several plain views. inflate builds the tree
 * detached, attaches it only on request and passes the root to bind. bind resolves the eighteen
 * ids below the root in the order the fields are declared and returns a binding only when every
 * one is found. The first missing id stops the search and is reported by its resource name in a
 * NullPointerException.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.zensato.apps.humandroid.R;

/**
 * Binding for the chart_layout layout:
 * its root and the views the code reads, looked up by id.
 */
public final class ChartLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final LinearLayout chartContainer;

  /**
   * Typed as plain View, so any view class under this id is accepted; the same holds for the five
   * View fields after it.
   */
  @NonNull
  public final View footer;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  /**
   * BarChart is MPAndroidChart's bar chart view.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView valueText;

  /**
   * Private: only bind creates instances, after all eighteen lookups succeed.
   */
  private ChartLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView totalText,
      @NonNull LinearLayout panel, @NonNull LinearLayout chartContainer, @NonNull View footer,
      @NonNull View footerDivider, @NonNull View overlayView, @NonNull View bottomDivider,
      @NonNull View divider, @NonNull View separator, @NonNull BarChart chart,
      @NonNull TextView labelText, @NonNull TextView captionText, @NonNull TextView summaryText,
      @NonNull TextView amountText, @NonNull TextView headerText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.totalText = totalText;
    this.panel = panel;
    this.chartContainer = chartContainer;
    this.footer = footer;
    this.footerDivider = footerDivider;
    this.overlayView = overlayView;
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.separator = separator;
    this.chart = chart;
    this.labelText = labelText;
    this.captionText = captionText;
    this.summaryText = summaryText;
    this.amountText = amountText;
    this.headerText = headerText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the addView below then attaches
    // it once.
    View root = inflater.inflate(R.layout.chart_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartLayoutBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.toolbar;
      // First of eighteen lookups; a missing toolbar stops the search before any other id is
      // checked.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A view of another class under refresh_layout fails this assignment with a
      // ClassCastException instead of reaching the missing-view path.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.chart_container;
      LinearLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      // From footer through separator the targets are plain View, so these six lookups can fail
      // only when the view is absent, never by type.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.chart;
      // The chart must be a BarChart; another chart type under this id fails the assignment with a
      // ClassCastException.
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      // Example: if everything up to label_text is found and caption_text is missing, id holds
      // R.id.caption_text when the break runs, so the message names caption_text.
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.value_text;
      // Eighteenth and last lookup; only after it succeeds is the binding built.
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails this cast with a
      // ClassCastException.
      return new ChartLayoutBinding((LinearLayout) rootView, toolbar, refreshLayout, totalText,
          panel, chartContainer, footer, footerDivider, overlayView, bottomDivider, divider,
          separator, chart, labelText, captionText, summaryText, amountText, headerText,
          valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name taken from the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
