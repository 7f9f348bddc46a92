/*
 * Binds four views of the fragment's layout (an image, two texts and a container) to its fields,
 * starting from a root view the caller supplies. Calling unbind clears them again and throws if
 * called twice.
 */
package com.zensato.apps.humandroid.activity.whatsnew;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class WhatsNewActivity$WhatsNewFragment_ViewBinding implements Unbinder {
  private WhatsNewActivity.WhatsNewFragment target;

  @UiThread
  public WhatsNewActivity$WhatsNewFragment_ViewBinding(WhatsNewActivity.WhatsNewFragment target,
      View source) {
    this.target = target;

    // source must be the fragment's own inflated view, since each required id is searched under it
    // and a miss throws an error naming the field.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.animated_image, "field 'mImage'", AppCompatImageView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'mDescription'", TextView.class);
    target.mDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.description_title, "field 'mDescriptionTitle'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.whats_new_description, "field 'mLayout'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsNewActivity.WhatsNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.mImage = null;
    target.mDescription = null;
    target.mDescriptionTitle = null;
    target.mLayout = null;
  }
}
