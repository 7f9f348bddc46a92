/*
 * Hosts one screen whose fragment is picked by the "extra:open_mode" value in the launching
 * intent: 1 shows a text editor and 2 shows a location picker. The static factories write the
 * extras that onCreate reads back, so the extra keys must stay the same on both sides. The finish
 * methods send the picked data back with the open mode as an extra and the caller's tag as the
 * result code, in place of RESULT_OK.
 */
package com.zensato.apps.humandroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zensato.app.core.model.Position;
import com.zensato.apps.humandroid.HumanityApplication;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.StyleIds;
import com.zensato.apps.humandroid.adapter.items.LocationWrapper;
import com.zensato.apps.humandroid.databinding.AddingActivityBinding;
import com.zensato.apps.humandroid.fragment.BaseFragment;
import com.zensato.apps.humandroid.fragment.adding.AddingTextFragment;
import com.zensato.apps.humandroid.fragment.bottomsheet.LocationPickerFragment;

public class AddingActivity extends BaseActivity {

  /**
   * Set in onCreate and null before it runs.
   */
  public AddingActivityBinding binding;

  /**
   * Builds an intent for open mode 2; showNone is stored under "show_none" and passed as the last
   * argument to LocationPickerFragment.newInstanceWithNone.
   */
  public static Intent createBottomSheetIntent(
    Context context, String title, boolean showNone
  ) {
    Intent intent = new Intent(context, AddingActivity.class);
    intent.putExtra("extra:title", title);
    intent.putExtra("extra:open_mode", 2);
    intent.putExtra("show_none", showNone);
    return intent;
  }

  /**
   * Builds an intent for open mode 1; onCreate reads these extras back into
   * AddingTextFragment.newInstance(text, type, mandatory).
   */
  @NonNull
  public static Intent createTextIntent(
    Context context, String title, int textType, String text,
    boolean mandatory
  ) {
    Intent intent = new Intent(context, AddingActivity.class);
    intent.putExtra("extra:title", title);
    intent.putExtra("extra:text_type", textType);
    intent.putExtra("extra:text", text);
    intent.putExtra("extra:open_mode", 1);
    intent.putExtra("extra:mandatory_text", mandatory);
    return intent;
  }

  @Override
  public void onBackPressed() {
    // Back closes the whole activity instead of popping the fragment back stack, so the one
    // fragment added in onCreate is never popped on its own.
    finishAfterTransition();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = AddingActivityBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    BaseFragment fragment = null;
    Intent intent = getIntent();

    int mode = intent.getIntExtra("extra:open_mode", -1);
    String title = intent.getStringExtra("extra:title");

    // The toolbar's own title is blanked so the title shows only in titleText.
    binding.toolbar.setTitle("");
    binding.titleText.setText(title);

    // Open mode 1 edits a text, open mode 2 shows the location picker.
    switch (mode) {
      case 1:
        int type = intent.getIntExtra("extra:text_type", -1);
        String init = intent.getStringExtra("extra:text");
        boolean mandatory = intent.getBooleanExtra("extra:mandatory_text", false);
        fragment = AddingTextFragment.newInstance(init, type, mandatory);
        break;

      case 2:
        // This key has no "extra:" prefix and must match the key written by
        // createBottomSheetIntent.
        boolean isPickerNeeded = intent.getBooleanExtra("show_none", false);

        fragment = LocationPickerFragment.newInstanceWithNone(
          null, false, false,
          isPickerNeeded);
        break;
    }

    setSupportActionBar(binding.toolbar);

    ActionBar ab = getSupportActionBar();

    if (ab != null) {
      ab.setHomeAsUpIndicator(StyleIds.home_as_up_indicator);
      ab.setDisplayHomeAsUpEnabled(true);
    }

    // After recreation the fragment manager restores the earlier fragment, so adding a new one
    // here would place a second copy in the container.
    if (savedInstanceState != null) return;
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();

    ft.replace(R.id.container, fragment);
    ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

    ft.addToBackStack(null);
    ft.commit();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // The up arrow takes the same path as the back key.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void injectDependencies() {
    HumanityApplication.getInstance(this).getAppComponent().inject(this);
  }

  /**
   * Returns the picked location for open mode 2; the tag becomes the result code, so the caller
   * must tell outcomes apart by tag.
   */
  public void finishWithRemote(LocationWrapper newLocation, int tag) {
    Intent resultDataIntent = new Intent();

    resultDataIntent.putExtra("extra:open_mode", 2);
    resultDataIntent.putExtra("extra:remote", newLocation);

    setResult(tag, resultDataIntent);
    finish();
  }

  /**
   * The position picker's result: the picked position goes back with open mode 3, the tag as
   * result code.
   */
  public void handleAddPosition(Position position, int tag) {
    Intent resultDataIntent = new Intent();

    resultDataIntent.putExtra("extra:open_mode", 3);
    resultDataIntent.putExtra("extra:position", position);

    setResult(tag, resultDataIntent);
    finish();
  }

  /**
   * Ends the screen without data: the open mode goes back with the tag as result code.
   */
  public void handleResult(int openMode, int tag) {
    Intent resultDataIntent = new Intent();

    resultDataIntent.putExtra("extra:open_mode", openMode);

    setResult(tag, resultDataIntent);
    finish();
  }

  /**
   * Returns the edited text and echoes its text type under open mode 1. Unlike the other finish
   * methods, it ends through onBackPressed, so it uses finishAfterTransition.
   */
  public void finishWithText(int returnWhat, String resultString, int tag) {
    Intent resultDataIntent = new Intent();

    resultDataIntent.putExtra("extra:open_mode", 1);
    resultDataIntent.putExtra("extra:text", resultString);
    resultDataIntent.putExtra("extra:text_type", returnWhat);

    setResult(tag, resultDataIntent);
    onBackPressed();
  }
}
