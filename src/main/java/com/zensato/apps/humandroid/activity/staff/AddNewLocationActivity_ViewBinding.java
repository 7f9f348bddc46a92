/*
 * Looks up AddNewLocationActivity's toolbar, text fields, switch and holder layouts under a root
 * view, stores them in the activity's fields, and attaches click listeners that forward to seven
 * activity methods. Each clickable view is also kept in a field of this class so unbind can detach
 * its listener. Lookups run top to bottom, and the first missing or mistyped view throws, leaving
 * later fields unset. unbind is allowed once.
 */
package com.zensato.apps.humandroid.activity.staff;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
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

public class AddNewLocationActivity_ViewBinding implements Unbinder {
  private AddNewLocationActivity target;

  /**
   * The views in these seven fields are exactly the ones given listeners in the constructor;
   * unbind clears each listener and then the field.
   */
  private View view2131297160;

  private View view2131297656;

  private View view2131296504;

  private View view2131297589;

  private View view2131296620;

  private View view2131297956;

  private View view2131296309;

  @UiThread
  public AddNewLocationActivity_ViewBinding(AddNewLocationActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewLocationActivity_ViewBinding(final AddNewLocationActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mTimezone = Utils.findRequiredViewAsType(source, R.id.location_time_zone, "field 'mTimezone'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.location_name, "field 'mName'", EditText.class);
    // The description names both the field and the method, so a lookup failure says which binding
    // needed this view.
    view = Utils.findRequiredView(source, R.id.location_address, "field 'mAddress' and method 'onLocateClicked'");
    // castView checks the view already found rather than searching again, so the field and the
    // listener share one object.
    target.mAddress = Utils.castView(view, R.id.location_address, "field 'mAddress'", TextView.class);
    view2131297160 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onLocateClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocateClicked();
      }
    });
    target.mRemoteSwitch = Utils.findRequiredViewAsType(source, R.id.remote_location_switch, "field 'mRemoteSwitch'", SwitchCompat.class);
    target.mNoteHolder = Utils.findRequiredViewAsType(source, R.id.note_holder, "field 'mNoteHolder'", ViewGroup.class);
    // Taken as a plain View with no type check, so a widget of any type with this id is accepted.
    target.mNameRequired = Utils.findRequiredView(source, R.id.location_name_required, "field 'mNameRequired'");
    target.mSaveLayout = Utils.findRequiredViewAsType(source, R.id.save_location_holder, "field 'mSaveLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.save_location, "field 'mSaveLocation' and method 'onSaveLocation'");
    target.mSaveLocation = Utils.castView(view, R.id.save_location, "field 'mSaveLocation'", Button.class);
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveLocation();
      }
    });
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.location_notes, "field 'mNotes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_delete_location, "field 'mRemove' and method 'onClearOrDelete'");
    target.mRemove = Utils.castView(view, R.id.clear_delete_location, "field 'mRemove'", TextView.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearOrDelete();
      }
    });
    // The listener goes on this holder view, not on the mRemoteSwitch bound above.
    view = Utils.findRequiredView(source, R.id.remote_switch_holder, "field 'mRemoteHolder' and method 'onRemoteSwitched'");
    target.mRemoteHolder = Utils.castView(view, R.id.remote_switch_holder, "field 'mRemoteHolder'", ViewGroup.class);
    view2131297589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoteSwitched();
      }
    });
    target.mPhoneHolder = Utils.findRequiredViewAsType(source, R.id.phone_holder, "field 'mPhoneHolder'", ViewGroup.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mLocationForCopy = Utils.findRequiredViewAsType(source, R.id.copy_from, "field 'mLocationForCopy'", TextView.class);
    target.mCopyHolder = Utils.findRequiredViewAsType(source, R.id.copy_from_holder, "field 'mCopyHolder'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.copy_from_location, "field 'mCopyFrom' and method 'onCopyFromLocation'");
    target.mCopyFrom = Utils.castView(view, R.id.copy_from_location, "field 'mCopyFrom'", ViewGroup.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyFromLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.time_zone_layout, "field 'mTimezoneHolder' and method 'onTimeZoneClicked'");
    target.mTimezoneHolder = Utils.castView(view, R.id.time_zone_layout, "field 'mTimezoneHolder'", ViewGroup.class);
    view2131297956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeZoneClicked();
      }
    });
    // Bound only for its listener; no activity field receives this view, so unbind handles it only
    // through view2131296309.
    view = Utils.findRequiredView(source, R.id.add_note, "method 'onAddNote'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding spent, and the local copy is still used to null the
    // activity's fields.
    this.target = null;

    // Nulls every activity field the constructor set, so the activity no longer holds these views
    // after unbind.
    target.mToolbar = null;
    target.mTitle = null;
    target.mTimezone = null;
    target.mName = null;
    target.mAddress = null;
    target.mRemoteSwitch = null;
    target.mNoteHolder = null;
    target.mNameRequired = null;
    target.mSaveLayout = null;
    target.mSaveLocation = null;
    target.mNotes = null;
    target.mRemove = null;
    target.mRemoteHolder = null;
    target.mPhoneHolder = null;
    target.mPhoneNumber = null;
    target.mLocationForCopy = null;
    target.mCopyHolder = null;
    target.mCopyFrom = null;
    target.mTimezoneHolder = null;

    // Removing the listeners breaks the link from each view to its anonymous listener, which holds
    // the activity through target.
    view2131297160.setOnClickListener(null);
    view2131297160 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131297956.setOnClickListener(null);
    view2131297956 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
