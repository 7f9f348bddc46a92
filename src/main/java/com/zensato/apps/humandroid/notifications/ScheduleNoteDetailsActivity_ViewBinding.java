/*
 * Binds the schedule-note details views into the activity's fields by id: the toolbar, the avatar
 * and three text views including a timestamp. Every lookup is required, so the layout must contain
 * each id with a matching type. unbind nulls the fields and rejects a second call.
 */
package com.zensato.apps.humandroid.notifications;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class ScheduleNoteDetailsActivity_ViewBinding implements Unbinder {
  private ScheduleNoteDetailsActivity target;

  @UiThread
  public ScheduleNoteDetailsActivity_ViewBinding(ScheduleNoteDetailsActivity target) {
    // Defaults the search root to the decor view, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleNoteDetailsActivity_ViewBinding(ScheduleNoteDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'mAvatar'", ImageView.class);
    target.mCustomText = Utils.findRequiredViewAsType(source, R.id.custom_text, "field 'mCustomText'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
    // Text views are checked by type, so a view under this id that is not a TextView fails the
    // lookup.
    target.mTimestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'mTimestamp'", TextView.class);
  }

  @Override
  public void unbind() {
    ScheduleNoteDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated unbind throws rather than clearing the fields twice.
    this.target = null;

    target.mToolbar = null;
    target.mAvatar = null;
    target.mCustomText = null;
    target.mMessage = null;
    target.mTimestamp = null;
  }
}
