/*
 * Binds the views of a remote-locations filter screen to an activity's fields and wires its save
 * button, then undoes all of it on unbind. The constructor looks up every view by id and fails if
 * any is missing or has the wrong type. The one clickable view is kept so its listener can be
 * detached later. unbind may run only once, because it clears the target and throws on a second
 * call.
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

public class CustomFilterRemoteLocationsActivity_ViewBinding implements Unbinder {
  private CustomFilterRemoteLocationsActivity target;

  /**
   * Kept so unbind can detach the listener from the same view that received it.
   */
  private View view2131297658;

  @UiThread
  public CustomFilterRemoteLocationsActivity_ViewBinding(CustomFilterRemoteLocationsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFilterRemoteLocationsActivity_ViewBinding(final CustomFilterRemoteLocationsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mLocationsList = Utils.findRequiredViewAsType(source, R.id.remote_location_list, "field 'mLocationsList'", RecyclerView.class);
    target.mRemoteLayout = Utils.findRequiredViewAsType(source, R.id.remote_locations_layout, "field 'mRemoteLayout'", ViewGroup.class);
    target.mEmptyLocations = Utils.findRequiredViewAsType(source, R.id.empty_locations, "field 'mEmptyLocations'", ViewGroup.class);
    target.mNoRemotesText = Utils.findRequiredViewAsType(source, R.id.remote_locations_text, "field 'mNoRemotesText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_locations_filter, "method 'onSaveLocationFilter'");
    view2131297658 = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls
    // onSaveLocationFilter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSaveLocationFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFilterRemoteLocationsActivity target = this.target;
    // Clearing target before anything else makes a repeat call fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree.
    target.mToolbar = null;
    target.mButtonPanel = null;
    target.mLocationsList = null;
    target.mRemoteLayout = null;
    target.mEmptyLocations = null;
    target.mNoRemotesText = null;

    view2131297658.setOnClickListener(null);
    view2131297658 = null;
  }
}
