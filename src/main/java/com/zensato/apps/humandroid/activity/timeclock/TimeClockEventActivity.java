/*
 * Hosts one fragment chosen by the OpenMode in the intent: a note, a tip, a location picker or a
 * position picker, each with its own toolbar title. Callers build the intent with createIntent,
 * which also passes the employee and a send-update flag on to the note, tip and location
 * fragments. The three setResult methods end the screen with a caller-chosen result code and an
 * intent that always echoes the mode, so the caller can tell which kind of screen answered.
 */
package com.zensato.apps.humandroid.activity.timeclock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.zensato.app.core.model.Employee;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.ColorIds;
import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ResourceIds2;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.activity.BaseActivity;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.databinding.TimeClockEventBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.LocationPickerFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.NoteFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.PositionPickerFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.TipFragment;

public class TimeClockEventActivity extends BaseActivity {

    /**
     * Passed as a Serializable extra in both directions, so onCreate and the caller compare
     * against these constants.
     */
    public enum OpenMode {
        ADD_NOTE,
        ADD_LOCATION,
        ADD_TIP,
        ADD_POSITION;

        /**
         * Builds a new array on each call, in declaration order, holding the same four constants
         * as values().
         */
        public static OpenMode[] allModes() {
            return new OpenMode[] {ADD_NOTE, ADD_LOCATION, ADD_TIP, ADD_POSITION};
        }
    }

    public TimeClockEventBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TimeClockEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();

        OpenMode openMode = (OpenMode) intent.getSerializableExtra("extra:open_mode");
        Employee employee = intent.getParcelableExtra("extra:employee");
        boolean sendUpdate = intent.getBooleanExtra("extra:send_event",false);

        BaseFragment fragment = null;
        if (OpenMode.ADD_NOTE.equals(openMode)) {
            // Note and tip prefill from extra:text, which createIntent never sets. A caller that
            // wants preset text must add that extra itself; otherwise the fragments receive null.
            String content = intent.getStringExtra("extra:text");
            fragment = NoteFragment.newInstance(employee,sendUpdate,content);
            binding.toolbar.setTitle(getString(ResourceIds2.s));
        } else if (OpenMode.ADD_TIP.equals(openMode)) {
            String tip = intent.getStringExtra("extra:text");
            fragment = TipFragment.newInstance(employee,sendUpdate,tip);
            binding.toolbar.setTitle(getString(ResourceIds2.y));
        } else if (OpenMode.ADD_LOCATION.equals(openMode)) {
            fragment = LocationPickerFragment.newInstanceWithNone(employee,sendUpdate,false,false);
            binding.toolbar.setTitle(getString(ResourceIds2.o));
        } else if (OpenMode.ADD_POSITION.equals(openMode)) {
            // The position picker is the only fragment built without the employee or the
            // send-update flag.
            fragment = PositionPickerFragment.newInstance();
            binding.toolbar.setTitle(getString(ResourceIds2.t));
        }

        binding.toolbar.setTitleTextColor(ContextCompat.getColor(this,ColorIds.U));
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(StyleIds.z);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The fragment is added to the back stack, but onBackPressed finishes the activity without
        // calling super, so the back key closes the whole screen instead of popping this entry.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ResourceIds.l,fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Puts the three extras that onCreate reads; extra:text is not included.
     */
    public static Intent createIntent(Context context, OpenMode mode,Employee employee, boolean sendUpdate) {
        Intent intent = new Intent(context,TimeClockEventActivity.class);
        intent.putExtra("extra:open_mode",mode);
        intent.putExtra("extra:employee",employee);
        intent.putExtra("extra:send_event",sendUpdate);
        return intent;
    }

    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void injectDependencies() {
        HumanityApplication
                .getInstance(this)
                .getAppComponent()
                .injectTimeClockEvent(this);
    }

    /**
     * The result intent carries the mode plus the chosen LocationWrapper; the result code is
     * whatever the caller passes, and the activity finishes at once.
     */
    public void setResultWithRemoteSite(OpenMode mode, LocationWrapper remoteSite,int result) {
        Intent intent = new Intent();
        intent.putExtra("extra:open_mode", mode);
        intent.putExtra("extra:remote_site",remoteSite);
        setResult(result,intent);
        finish();
    }

    /**
     * Same shape as the location result, with the text under extra:text, the key onCreate also
     * reads for prefill.
     */
    public void setResultWithText(OpenMode mode, String text,int result) {
        Intent intent = new Intent();
        intent.putExtra("extra:open_mode", mode);
        intent.putExtra("extra:text",text);
        setResult(result, intent);
        finish();
    }

    /**
     * Mode only, for results that need no payload.
     */
    public void setResultWithMode(OpenMode mode, int result) {
        Intent intent = new Intent();
        intent.putExtra("extra:open_mode", mode);
        setResult(result, intent);
        finish();
    }
}
