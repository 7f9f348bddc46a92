/*
 * Binds OneNoteToRuleThemAllActivity's toolbar, title, text editor, action button and button
 * holder to views in a layout, and sends clicks on the action button to onSendAction. Each lookup
 * fails at once if its id is missing or the view has another type. The button view is kept in
 * textActionView so that unbind can remove its listener after the activity's fields are cleared.
 * unbind nulls the target first, so a second call throws.
 */
package com.zensato.apps.humandroid.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class OneNoteToRuleThemAllActivity_ViewBinding implements Unbinder {
  private OneNoteToRuleThemAllActivity target;

  private View textActionView;

  @UiThread
  public OneNoteToRuleThemAllActivity_ViewBinding(OneNoteToRuleThemAllActivity target) {
    // With no source given, the search starts at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneNoteToRuleThemAllActivity_ViewBinding(OneNoteToRuleThemAllActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mTextEdit = Utils.findRequiredViewAsType(source, R.id.text_edit, "field 'mTextEdit'", EditText.class);
    // The description names both the field and the click method, so an error for a missing
    // text_action view points to both uses of this id.
    View view = Utils.findRequiredView(source, R.id.text_action, "field 'mTextAction' and method 'onSendAction'");
    target.mTextAction = Utils.castView(view, R.id.text_action, "field 'mTextAction'", Button.class);
    textActionView = view;
    // Clicks that come before the debouncing listener re-enables are dropped, so a quick double
    // tap calls onSendAction only once.
    textActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendAction();
      }
    });
    target.mButtonHolder = Utils.findRequiredViewAsType(source, R.id.button_holder, "field 'mButtonHolder'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneNoteToRuleThemAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mTextEdit = null;
    target.mTextAction = null;
    target.mButtonHolder = null;

    textActionView.setOnClickListener(null);
    textActionView = null;
  }
}
