/*
 * Finds a custom filter location positions activity's toolbar, button panel, position list and two
 * layout groups by id and stores them on the activity. A save view is bound only for clicks, which
 * a debouncing listener forwards to onSavePositionsClicked. unbind nulls the five fields and then
 * removes that listener.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class CustomFilterLocationPositionsActivity_ViewBinding implements Unbinder {
  private CustomFilterLocationPositionsActivity target;

  /**
   * The save view is not stored on the activity, so this field is the only reference unbind has
   * for clearing its listener.
   */
  private View savePositionsFilterView;

  @UiThread
  public CustomFilterLocationPositionsActivity_ViewBinding(
      CustomFilterLocationPositionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFilterLocationPositionsActivity_ViewBinding(
      final CustomFilterLocationPositionsActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mPositionList = Utils.findRequiredViewAsType(source, R.id.position_list, "field 'mPositionList'", RecyclerView.class);
    target.mPositionLayout = Utils.findRequiredViewAsType(source, R.id.positions_layout, "field 'mPositionLayout'", ViewGroup.class);
    target.mEmptyPositions = Utils.findRequiredViewAsType(source, R.id.empty_positions, "field 'mEmptyPositions'", ViewGroup.class);
    // Binding fails here if the layout lacks this id, because the lookup is a required one.
    view = Utils.findRequiredView(source, R.id.save_positions_filter, "method 'onSavePositionsClicked'");
    savePositionsFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePositionsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFilterLocationPositionsActivity target = this.target;
    // A repeated unbind throws, since the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mButtonPanel = null;
    target.mPositionList = null;
    target.mPositionLayout = null;
    target.mEmptyPositions = null;

    // Removing the listener drops the activity reference held by the anonymous listener.
    savePositionsFilterView.setOnClickListener(null);
    savePositionsFilterView = null;
  }
}
