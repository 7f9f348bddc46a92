/*
 * Binds the views of a DashboardBirthdaysBottomSheet layout to the sheet's fields and makes the
 * close button call onCloseClicked. The constructor finds each view in source by id and throws
 * IllegalStateException if a required view is missing or has the wrong type. It keeps the close
 * button so that unbind can later remove its listener. unbind may run only once, and afterwards
 * the sheet's view fields are null.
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

public class DashboardBirthdaysBottomSheet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses this to reject a second call.
   */
  private DashboardBirthdaysBottomSheet target;

  /**
   * Holds the close button only so that unbind can detach the click listener attached in the
   * constructor.
   */
  private View view2131296540;

  @UiThread
  public DashboardBirthdaysBottomSheet_ViewBinding(final DashboardBirthdaysBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mItems = Utils.findRequiredViewAsType(source, R.id.items_recycler, "field 'mItems'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty_linear, "field 'mEmpty'", ViewGroup.class);
    target.mEmptyMessage = Utils.findRequiredViewAsType(source, R.id.empty_message, "field 'mEmptyMessage'", TextView.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'mEmptyImage'", ImageView.class);
    // The quoted text appears only in the error thrown when close_button is absent, and names the
    // method that the click calls.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    view2131296540 = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables, so a fast double
    // tap calls onCloseClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardBirthdaysBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so any later call throws at the check above.
    this.target = null;

    target.mToolbarTitle = null;
    target.mItems = null;
    target.mEmpty = null;
    target.mEmptyMessage = null;
    target.mEmptyImage = null;

    // The anonymous listener captured the sheet, so removing it stops the close button from
    // keeping the sheet reachable.
    view2131296540.setOnClickListener(null);
    view2131296540 = null;
  }
}
