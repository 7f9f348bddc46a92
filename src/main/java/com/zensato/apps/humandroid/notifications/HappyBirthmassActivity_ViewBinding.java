package com.zensato.apps.humandroid.notifications;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class HappyBirthmassActivity_ViewBinding implements Unbinder {
  private HappyBirthmassActivity target;

  /**
   * Held only so unbind can remove the close button's click listener.
   */
  private View view7f09011c;

  @UiThread
  public HappyBirthmassActivity_ViewBinding(HappyBirthmassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HappyBirthmassActivity_ViewBinding(final HappyBirthmassActivity target, View source) {
    this.target = target;

    View view;
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.birthday_message_one, "field 'mMessage'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday_date, "field 'mBirthday'", TextView.class);

    // The close button is not stored on the activity. Only its click is bound to finishWithResult,
    // and the lookup throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'finishWithResult'");
    view7f09011c = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not call
    // finishWithResult twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishWithResult();
      }
    });
  }

  @Override
  public void unbind() {
    HappyBirthmassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessage = null;
    target.mBirthday = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
  }
}
