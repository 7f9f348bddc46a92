/*
 * Connects ClockBottomSheetFragment to its layout. The constructor finds the four action rows by
 * id and stores the tip row in mAddTip. It also attaches a debounced click listener to each row
 * that calls the matching handler. unbind clears the field and detaches all four listeners.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class ClockBottomSheetFragment_ViewBinding implements Unbinder {
  private ClockBottomSheetFragment target;

  /**
   * Each row view is held here because only the tip row has a field on the fragment. unbind needs
   * all four views to remove their listeners.
   */
  private View addTipLinearView;

  private View addNoteLinearView;

  private View addPositionLinearView;

  private View addLocationLinearView;

  @UiThread
  public ClockBottomSheetFragment_ViewBinding(final ClockBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id. Its error message uses this string to
    // name the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.add_tip_linear, "field 'mAddTip' and method 'onAddTip'");
    target.mAddTip = Utils.castView(view, R.id.add_tip_linear, "field 'mAddTip'", LinearLayout.class);
    addTipLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_note_linear, "method 'onAddNote'");
    addNoteLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNote();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_position_linear, "method 'onAddPosition'");
    addPositionLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPosition();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_location_linear, "method 'onAddLocation'");
    addLocationLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockBottomSheetFragment target = this.target;
    // target serves as the bound flag: after the first unbind it is null, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddTip = null;

    // Each listener is removed before its view reference is dropped, so the views can no longer
    // call into the released fragment.
    addTipLinearView.setOnClickListener(null);
    addTipLinearView = null;
    addNoteLinearView.setOnClickListener(null);
    addNoteLinearView = null;
    addPositionLinearView.setOnClickListener(null);
    addPositionLinearView = null;
    addLocationLinearView.setOnClickListener(null);
    addLocationLinearView = null;
  }
}
