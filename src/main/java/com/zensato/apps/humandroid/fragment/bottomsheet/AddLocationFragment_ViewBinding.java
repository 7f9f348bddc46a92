/*
 * Attaches the recycler, the empty-state group and its text view from a fragment's root view to
 * the fragment's fields, and later detaches them. Each binding holds its fragment until unbind,
 * which nulls the three fields and may run only once.
 */
package com.zensato.apps.humandroid.fragment.bottomsheet;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class AddLocationFragment_ViewBinding implements Unbinder {
  private AddLocationFragment target;

  @UiThread
  public AddLocationFragment_ViewBinding(AddLocationFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view cannot be cast, so the layout must
    // provide all three ids with matching types; the empty-state view may be any ViewGroup.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.remote_location_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEmptyLocations = Utils.findRequiredViewAsType(source, R.id.empty_locations, "field 'mEmptyLocations'", ViewGroup.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.no_remotes_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLocationFragment target = this.target;
    // A repeat unbind is an error here, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEmptyLocations = null;
    target.mEmptyText = null;
  }
}
