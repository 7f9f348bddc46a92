/*
 * Binds the views of a DashboardLeavesBottomSheet layout (title text, item list, empty-state
 * group, message and image) to the sheet's fields, and makes the close button call onCloseClicked.
 * Each lookup in source throws IllegalStateException when its id is missing or the view has the
 * wrong type. The close button is saved so that unbind can remove its listener. unbind nulls the
 * sheet's fields and rejects a second call.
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

public class DashboardLeavesBottomSheet_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here means the bindings were already released.
   */
  private DashboardLeavesBottomSheet target;

  /**
   * The close button, kept only so unbind can take its listener off again.
   */
  private View view2131296540;

  @UiThread
  public DashboardLeavesBottomSheet_ViewBinding(final DashboardLeavesBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mItems = Utils.findRequiredViewAsType(source, R.id.items_recycler, "field 'mItems'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmpty'", ViewGroup.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessage'", TextView.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mEmptyImage'", ImageView.class);
    // The description string is used only in the error message if close_button cannot be found.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    view2131296540 = view;
    // Debouncing keeps a quick double tap from calling onCloseClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the sheet keeps its views and the
   * listener stays attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    DashboardLeavesBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any repeated unbind throws at the check above.
    this.target = null;

    target.mToolbarTitle = null;
    target.mItems = null;
    target.mEmpty = null;
    target.mEmptyMessage = null;
    target.mEmptyImage = null;

    // Detaching the listener releases the sheet that it captured.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
