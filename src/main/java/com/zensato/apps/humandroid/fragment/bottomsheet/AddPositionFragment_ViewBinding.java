/*
 * Connects AddPositionFragment's layout to its fields. The constructor looks up the list, the OK
 * and cancel buttons and the empty-positions view by id, and routes the two buttons' clicks to
 * onOKClicked and onCancelClick. unbind nulls every field and detaches both listeners, and may run
 * once per instance.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AddPositionFragment_ViewBinding implements Unbinder {
  private AddPositionFragment target;

  /**
   * These two fields keep the button views so unbind can remove their click listeners.
   */
  private View view2131297409;

  private View view2131296467;

  @UiThread
  public AddPositionFragment_ViewBinding(final AddPositionFragment target, View source) {
    this.target = target;

    View view;
    target.mPositionList = Utils.findRequiredViewAsType(source, R.id.position_list, "field 'mPositionList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ok_action, "field 'mOkAction' and method 'onOKClicked'");
    target.mOkAction = Utils.castView(view, R.id.ok_action, "field 'mOkAction'", Button.class);
    view2131297409 = view;
    // Debounced, so a burst of taps on OK is thinned out before reaching onOKClicked and the
    // request it starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_action, "field 'mCancelAction' and method 'onCancelClick'");
    target.mCancelAction = Utils.castView(view, R.id.cancel_action, "field 'mCancelAction'", Button.class);
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The empty-positions view is looked up as a plain View, with no click handler attached.
    target.mEmptyPositions = Utils.findRequiredView(source, R.id.empty_positions_linear, "field 'mEmptyPositions'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPositionFragment target = this.target;
    // Nulling target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPositionList = null;
    target.mOkAction = null;
    target.mCancelAction = null;
    target.mEmptyPositions = null;

    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
