/*
 * Binds TextAddFragment's edit field by id and attaches a debouncing click listener to the add
 * button that calls onAddText. unbind clears the field and detaches the listener, and may run only
 * once because the first call clears target.
 */
package com.zensato.apps.humandroid.fragment.adding;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TextAddFragment_ViewBinding implements Unbinder {
  private TextAddFragment target;

  /**
   * Held so unbind can remove the add button's listener.
   */
  private View view2131297927;

  @UiThread
  public TextAddFragment_ViewBinding(final TextAddFragment target, View source) {
    this.target = target;

    View view;
    target.mTextEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'mTextEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_add_button, "method 'onAddText'");
    view2131297927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextAddFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextEdit = null;

    view2131297927.setOnClickListener(null);
    view2131297927 = null;
  }
}
