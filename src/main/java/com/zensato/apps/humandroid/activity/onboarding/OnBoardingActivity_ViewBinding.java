/*
 * Binds OnBoardingActivity's container, app bar, steps layout, two status images and toolbar
 * title, and forwards taps on the toolbar skip button to onSkipClicked. All six views are
 * required; a missing id or wrong type stops construction with an exception naming the field. Only
 * the skip button gets a listener, so it is the only view this object keeps for unbind.
 */
package com.zensato.apps.humandroid.activity.onboarding;

import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public final class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  private View skipButtonView;

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    // Requires the content to be set on the window already, since every id is looked up under the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
    this.target = target;

    View view;
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", FrameLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_on_boarding, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mStepsLayout = Utils.findRequiredViewAsType(source, R.id.steps_layout, "field 'mStepsLayout'", ViewGroup.class);
    // positionAdded and employeeAdded are typed ImageView, so the layout must supply an ImageView
    // or subclass at these ids or the cast fails.
    target.positionAdded = Utils.findRequiredViewAsType(source, R.id.add_new_position_image, "field 'positionAdded'", ImageView.class);
    target.employeeAdded = Utils.findRequiredViewAsType(source, R.id.add_new_employee_image, "field 'employeeAdded'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip_button_toolbar, "method 'onSkipClicked'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run.
    OnBoardingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mAppBarLayout = null;
    target.mStepsLayout = null;
    target.positionAdded = null;
    target.employeeAdded = null;
    target.mToolbarTitle = null;

    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
