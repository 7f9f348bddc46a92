/*
 * Binds a skills filter screen's views to an activity's fields and wires its save button to
 * onSaveSkillsFilter. Lookups happen once in the constructor and fail on a missing id or wrong
 * type. The save view is kept so unbind can detach its listener. After unbind the target and the
 * save view are null, so the binding cannot be reused.
 */
package com.zensato.apps.humandroid.activity.schedule.customfilters;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class CustomFilterSkillsActivity_ViewBinding implements Unbinder {
  private CustomFilterSkillsActivity target;

  private View view2131297666;

  @UiThread
  public CustomFilterSkillsActivity_ViewBinding(CustomFilterSkillsActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFilterSkillsActivity_ViewBinding(final CustomFilterSkillsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    // All four are required views; a layout missing any of them fails here instead of leaving a
    // null field.
    target.mSkillList = Utils.findRequiredViewAsType(source, R.id.skills_list, "field 'mSkillList'", RecyclerView.class);
    target.mSkillsLayout = Utils.findRequiredViewAsType(source, R.id.skills_and_buttons, "field 'mSkillsLayout'", ViewGroup.class);
    target.mEmptyScreens = Utils.findRequiredViewAsType(source, R.id.empty_skills, "field 'mEmptyScreens'", ViewGroup.class);
    target.mEmptySkillsText = Utils.findRequiredViewAsType(source, R.id.empty_skills_text, "field 'mEmptySkillsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_skills_filter, "method 'onSaveSkillsFilter'");
    view2131297666 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap saves once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveSkillsFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFilterSkillsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields are cleared, so a second unbind throws at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mButtonPanel = null;
    target.mSkillList = null;
    target.mSkillsLayout = null;
    target.mEmptyScreens = null;
    target.mEmptySkillsText = null;

    // Removing the listener drops the anonymous listener's captured reference to the activity.
    view2131297666.setOnClickListener(null);
    view2131297666 = null;
  }
}
