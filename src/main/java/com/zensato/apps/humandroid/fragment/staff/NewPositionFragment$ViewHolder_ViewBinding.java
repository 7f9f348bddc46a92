/*
 * Attaches the two views of one colour swatch row to a NewPositionFragment.ViewHolder and later
 * detaches them. The constructor finds each id inside the given row view and stores the view in
 * the holder. unbind sets both fields back to null and may run only once.
 */
package com.zensato.apps.humandroid.fragment.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class NewPositionFragment$ViewHolder_ViewBinding implements Unbinder {
  private NewPositionFragment.ViewHolder target;

  @UiThread
  public NewPositionFragment$ViewHolder_ViewBinding(NewPositionFragment.ViewHolder target, View source) {
    this.target = target;

    // One swatch of color_position_item: the circle that shows the colour and the view that takes taps.
    target.mColorChooserView = Utils.findRequiredView(source, R.id.circle_view, "field 'mColorChooserView'");
    target.mClickableView = Utils.findRequiredView(source, R.id.clickable_view, "field 'mClickableView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPositionFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mColorChooserView = null;
    target.mClickableView = null;
  }
}
