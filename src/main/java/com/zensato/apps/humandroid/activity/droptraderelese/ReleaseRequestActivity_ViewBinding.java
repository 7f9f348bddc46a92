/*
 * Binds a ReleaseRequestActivity to its layout. The constructor finds nine required views, stores
 * each in an activity field, and hooks the select-all and next buttons to onSelectAllClicked and
 * onTradeNextButton through debounced listeners. Those two buttons are also kept in this object's
 * fields so unbind can detach their listeners after it clears the activity's fields. Binding needs
 * the UI thread and a content view that is already set, and unbind may be called only once.
 */
package com.zensato.apps.humandroid.activity.droptraderelese;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ReleaseRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private ReleaseRequestActivity target;

  /**
   * The two clickable buttons, kept so unbind can remove their listeners.
   */
  private View view7f0905b2;

  private View view7f0906df;

  @UiThread
  public ReleaseRequestActivity_ViewBinding(ReleaseRequestActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseRequestActivity_ViewBinding(final ReleaseRequestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mCustomRecycler = Utils.findRequiredViewAsType(source, R.id.custom_item_recycler, "field 'mCustomRecycler'", RecyclerView.class);
    target.mShiftsForTradeList = Utils.findRequiredViewAsType(source, R.id.shifts_for_trade_list, "field 'mShiftsForTradeList'", RecyclerView.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mShiftReleseTradeMessage = Utils.findRequiredViewAsType(source, R.id.shift_release_trade_message, "field 'mShiftReleseTradeMessage'", TextView.class);
    // Found once, then cast into mSelectAllButton and given the onSelectAllClicked listener; the
    // debounce drops a repeat tap that arrives before the previous one has finished.
    view = Utils.findRequiredView(source, R.id.select_all_button, "field 'mSelectAllButton' and method 'onSelectAllClicked'");
    target.mSelectAllButton = Utils.castView(view, R.id.select_all_button, "field 'mSelectAllButton'", Button.class);
    view7f0905b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClicked();
      }
    });
    // Looked up between the two button wirings; its position in the sequence does not change the
    // result.
    target.mIWantToMessage = Utils.findRequiredViewAsType(source, R.id.i_want_to_message, "field 'mIWantToMessage'", TextView.class);
    // Same pattern as select-all: one lookup feeds both the mTradeNextButton field and the
    // listener that calls onTradeNextButton.
    view = Utils.findRequiredView(source, R.id.trade_next_button, "field 'mTradeNextButton' and method 'onTradeNextButton'");
    target.mTradeNextButton = Utils.castView(view, R.id.trade_next_button, "field 'mTradeNextButton'", Button.class);
    view7f0906df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeNextButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseRequestActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, activity code that reads these view fields gets null.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mCustomRecycler = null;
    target.mShiftsForTradeList = null;
    target.mButtonPanel = null;
    target.mShiftReleseTradeMessage = null;
    target.mSelectAllButton = null;
    target.mIWantToMessage = null;
    target.mTradeNextButton = null;

    // Detaching the listeners releases the anonymous listener objects, which capture the activity.
    view7f0905b2.setOnClickListener(null);
    view7f0905b2 = null;
    view7f0906df.setOnClickListener(null);
    view7f0906df = null;
  }
}
