/*
 * Binds six views of the publish-shifts overview into the activity's fields by resource id, with
 * no click handlers. Construction looks up every view from the root and fails on the first missing
 * or wrongly typed one. unbind nulls the same fields and can run only once.
 */
package com.zensato.apps.humandroid.notifications;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class PublishShiftsOverviewActivity_ViewBinding implements Unbinder {
  private PublishShiftsOverviewActivity target;

  @UiThread
  public PublishShiftsOverviewActivity_ViewBinding(PublishShiftsOverviewActivity target) {
    // Searches the whole window, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishShiftsOverviewActivity_ViewBinding(PublishShiftsOverviewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The id and field names differ; the binding follows the id, so renaming either side means
    // changing this pair together.
    target.mShiftsList = Utils.findRequiredViewAsType(source, R.id.one_shift_list_to_rule_them_all, "field 'mShiftsList'", RecyclerView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'mAvatar'", ImageView.class);
    target.mCustomText = Utils.findRequiredViewAsType(source, R.id.custom_text, "field 'mCustomText'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    // The progress indicator is looked up as an ImageView, so the layout must declare an ImageView
    // or subclass under this id.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishShiftsOverviewActivity target = this.target;
    // Clearing target before the fields makes a second call throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShiftsList = null;
    target.mAvatar = null;
    target.mCustomText = null;
    target.mMessage = null;
    target.mProgress = null;
  }
}
