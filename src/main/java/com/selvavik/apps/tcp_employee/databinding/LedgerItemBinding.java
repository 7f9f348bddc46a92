/*
 * Binds the ledger_item layout: a dates block with posted and expired date texts, a rules block
 * with rule id, rule name and type name texts, and a RecyclerView. Each text has a matching
 * LinearLayout field bound separately, so callers can act on the layout and on the text each on
 * its own. inflate passes the root to bind. bind looks up thirteen ids in field order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selvavik.apps.tcp_employee.R;

/**
 * Binding for the ledger_item layout:
 * its root and the views the code reads, looked up by id.
 */
public final class LedgerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * datesLayout and rulesLayout are bound along with the smaller layouts and texts named after
   * them. bind does not check how these views nest, only that each id exists somewhere below the
   * root.
   */
  @NonNull
  public final LinearLayout datesLayout;

  @NonNull
  public final LinearLayout postedLayout;

  @NonNull
  public final TextView postedDateText;

  @NonNull
  public final LinearLayout expiredLayout;

  @NonNull
  public final TextView expiredDateText;

  @NonNull
  public final LinearLayout rulesLayout;

  @NonNull
  public final LinearLayout ruleIdLayout;

  @NonNull
  public final TextView ruleIdText;

  @NonNull
  public final LinearLayout ruleNameLayout;

  @NonNull
  public final TextView ruleNameText;

  @NonNull
  public final LinearLayout typeNameLayout;

  @NonNull
  public final TextView typeNameText;

  /**
   * Each inflation creates a new tree, so each bound item carries its own RecyclerView instance.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind calls it once all thirteen lookups succeed, passing the arguments in field
   * order.
   */
  private LedgerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout datesLayout,
      @NonNull LinearLayout postedLayout, @NonNull TextView postedDateText,
      @NonNull LinearLayout expiredLayout, @NonNull TextView expiredDateText,
      @NonNull LinearLayout rulesLayout, @NonNull LinearLayout ruleIdLayout,
      @NonNull TextView ruleIdText, @NonNull LinearLayout ruleNameLayout,
      @NonNull TextView ruleNameText, @NonNull LinearLayout typeNameLayout,
      @NonNull TextView typeNameText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.datesLayout = datesLayout;
    this.postedLayout = postedLayout;
    this.postedDateText = postedDateText;
    this.expiredLayout = expiredLayout;
    this.expiredDateText = expiredDateText;
    this.rulesLayout = rulesLayout;
    this.ruleIdLayout = ruleIdLayout;
    this.ruleIdText = ruleIdText;
    this.ruleNameLayout = ruleNameLayout;
    this.ruleNameText = ruleNameText;
    this.typeNameLayout = typeNameLayout;
    this.typeNameText = typeNameText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LedgerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LedgerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching resolves the root's layout_ attributes against that parent
    // and keeps the layout root as the result. When attachToParent is true, addView is called,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ledger_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LedgerItemBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing; id then names it.
    int id;
    missingId: {
      // Thirteen lookups run in order. If everything through rule_id_text is present and
      // rule_name_layout is absent, the ninth check breaks with id at R.id.rule_name_layout, and
      // the last four ids are never searched.
      id = R.id.dates_layout;
      LinearLayout datesLayout = ViewBindings.findChildViewById(rootView, id);
      if (datesLayout == null) {
        break missingId;
      }

      id = R.id.posted_layout;
      LinearLayout postedLayout = ViewBindings.findChildViewById(rootView, id);
      if (postedLayout == null) {
        break missingId;
      }

      id = R.id.posted_date_text;
      TextView postedDateText = ViewBindings.findChildViewById(rootView, id);
      if (postedDateText == null) {
        break missingId;
      }

      id = R.id.expired_layout;
      LinearLayout expiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredLayout == null) {
        break missingId;
      }

      id = R.id.expired_date_text;
      TextView expiredDateText = ViewBindings.findChildViewById(rootView, id);
      if (expiredDateText == null) {
        break missingId;
      }

      id = R.id.rules_layout;
      LinearLayout rulesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulesLayout == null) {
        break missingId;
      }

      id = R.id.rule_id_layout;
      LinearLayout ruleIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleIdLayout == null) {
        break missingId;
      }

      id = R.id.rule_id_text;
      TextView ruleIdText = ViewBindings.findChildViewById(rootView, id);
      if (ruleIdText == null) {
        break missingId;
      }

      id = R.id.rule_name_layout;
      LinearLayout ruleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleNameLayout == null) {
        break missingId;
      }

      id = R.id.rule_name_text;
      TextView ruleNameText = ViewBindings.findChildViewById(rootView, id);
      if (ruleNameText == null) {
        break missingId;
      }

      id = R.id.type_name_layout;
      LinearLayout typeNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeNameLayout == null) {
        break missingId;
      }

      id = R.id.type_name_text;
      TextView typeNameText = ViewBindings.findChildViewById(rootView, id);
      if (typeNameText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The same recycler_view id is bound in activity_leave_exceptions, but this lookup only
      // searches below this item's root, so the item's own list is the one found.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after all
      // lookups have passed.
      return new LedgerItemBinding((LinearLayout) rootView, datesLayout, postedLayout,
          postedDateText, expiredLayout, expiredDateText, rulesLayout, ruleIdLayout, ruleIdText,
          ruleNameLayout, ruleNameText, typeNameLayout, typeNameText, recyclerView);
    }
    // getResourceName yields the package:id/entry form; in the case above, the message ends in
    // id/rule_name_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
