/*
 * Binds the views of a DashboardWhoIsOnBottomSheet layout to the sheet's fields and makes the
 * close button call onCloseClicked. The constructor finds the title text, item list, empty-state
 * group, message and image in source by id. Each lookup throws IllegalStateException if its view
 * is missing or has the wrong type. The close button is saved so unbind can clear its listener.
 * unbind nulls the sheet's fields and throws if called again.
 */
package com.zensato.apps.humandroid.fragment.dashboard;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class DashboardWhoIsOnBottomSheet_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DashboardWhoIsOnBottomSheet target;

  /**
   * Holds the close button solely so unbind can detach the listener set in the constructor.
   */
  private View view2131296540;

  @UiThread
  public DashboardWhoIsOnBottomSheet_ViewBinding(final DashboardWhoIsOnBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mItems = Utils.findRequiredViewAsType(source, R.id.items_recycler, "field 'mItems'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmpty'", ViewGroup.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessage'", TextView.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mEmptyImage'", ImageView.class);
    // The description string is used only to word the error when close_button is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    view2131296540 = view;
    // Repeat taps that arrive before the debouncing listener re-enables are ignored, so
    // onCloseClicked runs once per quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked();
      }
    });
  }

  /**
   * A subclass that overrides unbind has to call this version, or the fields and the listener are
   * not cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashboardWhoIsOnBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws at the check above instead of touching
    // the views.
    this.target = null;

    target.mToolbarTitle = null;
    target.mItems = null;
    target.mEmpty = null;
    target.mEmptyMessage = null;
    target.mEmptyImage = null;

    // The listener captured the sheet, so removing it lets the close button stop referencing the
    // sheet.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
