/*
 * Ties a HomeworkActivity to its layout. The constructor looks up six views by resource id and
 * stores them in the activity's fields. It also wires the send button and the add-file view to the
 * activity's click handlers through debouncing listeners. Both clickable views are kept in fields
 * so that unbind can later detach their listeners. unbind nulls the activity's view fields and
 * those listeners, and works only once; a second call throws.
 */
package com.zensato.apps.humandroid.activity.training;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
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

public class HomeworkActivity_ViewBinding implements Unbinder {
  private HomeworkActivity target;

  /**
   * Holds the send button view so its listener can be removed in unbind.
   */
  private View view2131297741;

  /**
   * Holds the add-file view. No activity field points at it, so this is the only kept reference
   * for detaching its listener.
   */
  private View view2131296298;

  @UiThread
  public HomeworkActivity_ViewBinding(HomeworkActivity target) {
    // Searches the whole window from its decor view. The activity's content must already be set,
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkActivity_ViewBinding(final HomeworkActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field in the description string when the id
    // is absent or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mHomeworkText = Utils.findRequiredViewAsType(source, R.id.homework_text, "field 'mHomeworkText'", EditText.class);
    target.mAddedFilesRecyclerView = Utils.findRequiredViewAsType(source, R.id.added_files, "field 'mAddedFilesRecyclerView'", RecyclerView.class);
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_panel, "field 'mButtonPanel'", ViewGroup.class);
    // One lookup serves both the mSendHomework field and the onSendHomeworkClicked handler. The
    // description names both, for the error message.
    view = Utils.findRequiredView(source, R.id.send_homework, "field 'mSendHomework' and method 'onSendHomeworkClicked'");
    target.mSendHomework = Utils.castView(view, R.id.send_homework, "field 'mSendHomework'", Button.class);
    view2131297741 = view;
    // The debouncing listener drops a second click that comes in quick succession, so a fast
    // double tap calls onSendHomeworkClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendHomeworkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_file, "method 'onUploadFileClicked'");
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadFileClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of nulling
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mHomeworkText = null;
    target.mAddedFilesRecyclerView = null;
    target.mButtonPanel = null;
    target.mSendHomework = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping it
    // reachable after unbind.
    view2131297741.setOnClickListener(null);
    view2131297741 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
  }
}
