/*
 * Connects an AdvancedCreateActivity to its layout. The constructor looks up each required view by
 * id and stores it in an activity field, then wires four clickable views to activity methods
 * through debounced listeners. It keeps those four views here so that unbind can detach them
 * later. unbind reverses all of this exactly once: it clears the fields and listeners, and a
 * second call throws. Bind only after the layout is in place, and do not touch bound fields after
 * unbind.
 */
package com.zensato.apps.humandroid.activity.schedule;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AdvancedCreateActivity_ViewBinding implements Unbinder {
  private AdvancedCreateActivity target;

  /**
   * Kept only so that unbind can remove the listener that calls showRepeatOptions.
   */
  private View view2131297782;

  private View view2131297911;

  private View view2131297413;

  private View view2131297645;

  /**
   * Binds against the window's decor view, so setContentView must already have run or every
   * required lookup fails.
   */
  @UiThread
  public AdvancedCreateActivity_ViewBinding(AdvancedCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedCreateActivity_ViewBinding(final AdvancedCreateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view is of the wrong
    // type; the quoted text names the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // This view is both stored in a field and wired to a method, so it is fetched untyped once,
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.shift_repeat_options, "field 'mShiftRepeat' and method 'showRepeatOptions'");
    target.mShiftRepeat = Utils.castView(view, R.id.shift_repeat_options, "field 'mShiftRepeat'", ViewGroup.class);
    view2131297782 = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap does not open the repeat options twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRepeatOptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_option, "field 'mTasks' and method 'addTask'");
    target.mTasks = Utils.castView(view, R.id.task_option, "field 'mTasks'", ViewGroup.class);
    view2131297911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTask();
      }
    });
    target.mSelectedTasks = Utils.findRequiredViewAsType(source, R.id.selected_tasks, "field 'mSelectedTasks'", TextView.class);
    target.mWhoIsOnCall = Utils.findRequiredViewAsType(source, R.id.on_call_people, "field 'mWhoIsOnCall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.on_call_option, "field 'mOnCall' and method 'addOnCall'");
    target.mOnCall = Utils.castView(view, R.id.on_call_option, "field 'mOnCall'", ViewGroup.class);
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOnCall();
      }
    });
    target.mRepeat = Utils.findRequiredViewAsType(source, R.id.repeat, "field 'mRepeat'", TextView.class);
    // save_advanced has no field; the view is kept only so that its listener can be removed.
    view = Utils.findRequiredView(source, R.id.save_advanced, "method 'onSaveOptions'");
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveOptions();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancedCreateActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws here instead of writing to
    // a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShiftRepeat = null;
    target.mTasks = null;
    target.mSelectedTasks = null;
    target.mWhoIsOnCall = null;
    target.mOnCall = null;
    target.mRepeat = null;

    // Clearing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131297782.setOnClickListener(null);
    view2131297782 = null;
    view2131297911.setOnClickListener(null);
    view2131297911 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
  }
}
