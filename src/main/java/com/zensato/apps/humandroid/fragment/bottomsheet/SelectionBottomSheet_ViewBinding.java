/*
 * Binds a SelectionBottomSheet's toolbar title and selection RecyclerView from its layout and
 * routes taps on the close button to onCloseClicked. unbind clears both fields and the close
 * button's listener.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class SelectionBottomSheet_ViewBinding implements Unbinder {
  private SelectionBottomSheet target;

  private View closeButtonView;

  @UiThread
  public SelectionBottomSheet_ViewBinding(final SelectionBottomSheet target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.selectionList = Utils.findRequiredViewAsType(source, R.id.selection_list, "field 'selectionList'", RecyclerView.class);
    // The close button has no field on the sheet, so its view is held only here for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectionBottomSheet target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.selectionList = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
