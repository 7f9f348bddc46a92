/*
 * Connects PositionAddFragment to its inflated layout. The constructor looks up the list and
 * empty-state views by id and stores them in the fragment's fields, then attaches debouncing click
 * listeners to the OK and cancel views that call onOKClicked and onCancelClick. unbind reverses
 * this once, nulling the fragment's fields and detaching both listeners.
 */
package com.zensato.apps.humandroid.fragment.adding;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class PositionAddFragment_ViewBinding implements Unbinder {
  private PositionAddFragment target;

  /**
   * Kept so unbind can detach the OK listener.
   */
  private View view2131297409;

  /**
   * Kept so unbind can detach the cancel listener.
   */
  private View view2131296467;

  @UiThread
  public PositionAddFragment_ViewBinding(final PositionAddFragment target, View source) {
    this.target = target;

    View view;
    target.mPositionList = Utils.findRequiredViewAsType(source, R.id.position_list, "field 'mPositionList'", ListView.class);
    target.mEmptyPositions = Utils.findRequiredView(source, R.id.empty_positions_linear, "field 'mEmptyPositions'");
    view = Utils.findRequiredView(source, R.id.ok_action, "method 'onOKClicked'");
    view2131297409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_action, "method 'onCancelClick'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionAddFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPositionList = null;
    target.mEmptyPositions = null;

    view2131297409.setOnClickListener(null);
    view2131297409 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
