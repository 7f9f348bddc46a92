/*
 * Binds a DashboardShiftsBottomSheet's shift list, empty-state group and title text to its fields,
 * and makes the close button call onCloseClicked. Unlike the other sheets it binds no empty
 * message or image. The title TextView goes into a field named mToolbar. The close button is saved
 * so unbind can remove its listener, and unbind may run only once.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class DashboardShiftsBottomSheet_ViewBinding implements Unbinder {
  private DashboardShiftsBottomSheet target;

  private View view2131296540;

  @UiThread
  public DashboardShiftsBottomSheet_ViewBinding(final DashboardShiftsBottomSheet target,
      View source) {
    this.target = target;

    View view;
    // The ids are the same ones the other sheets use; here items_recycler fills mShifts instead of
    // mItems.
    target.mShifts = Utils.findRequiredViewAsType(source, R.id.items_recycler, "field 'mShifts'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmpty'", ViewGroup.class);
    // toolbar_title is cast to TextView, so the layout must use a TextView or subclass under that
    // id.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    view2131296540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked();
      }
    });
  }

  /**
   * A subclass overriding unbind must call this, or mShifts, mEmpty and mToolbar stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashboardShiftsBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated call throw at the check above.
    this.target = null;

    target.mShifts = null;
    target.mEmpty = null;
    target.mToolbar = null;

    // Removes the listener that captured the sheet, then drops the saved button.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
