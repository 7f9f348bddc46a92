/*
 * Finds each view the topic screen uses under a root view, checks its widget type and stores it in
 * the activity's fields. It also routes clicks on the homework/comment button and the edit icon to
 * activity methods through debouncing listeners. The one-argument constructor uses the window's
 * decor view as that root. Calling unbind clears every field and both listeners; calling it a
 * second time throws.
 */
package com.zensato.apps.humandroid.activity.training;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value is what marks this binding as already cleared.
   */
  private TopicActivity target;

  /**
   * Keeps the homework/comment button so unbind can remove its click listener later.
   */
  private View view2131296710;

  /**
   * Keeps the edit/write-comment icon so unbind can remove its click listener later.
   */
  private View view2131296730;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // Because the search runs from the decor view, the activity's content view must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content_webview, "field 'mContent'", WebView.class);
    // The view is fetched untyped first so that one reference serves as the cast field, the stored
    // listener host and the click target.
    view = Utils.findRequiredView(source, R.id.do_homework_or_leave_comment, "field 'mAddHomework' and method 'onAlmightyButtonClicked'");
    target.mAddHomework = Utils.castView(view, R.id.do_homework_or_leave_comment, "field 'mAddHomework'", Button.class);
    view2131296710 = view;
    // A debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // fast double tap runs onAlmightyButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlmightyButtonClicked();
      }
    });
    target.mButtonPanel = Utils.findRequiredViewAsType(source, R.id.button_homework_comment_panel, "field 'mButtonPanel'", ViewGroup.class);
    target.mHomeworkCommentsLayout = Utils.findRequiredViewAsType(source, R.id.homework_comments_layout, "field 'mHomeworkCommentsLayout'", ViewGroup.class);
    target.mHomeworkLayout = Utils.findRequiredViewAsType(source, R.id.homework_layout, "field 'mHomeworkLayout'", ViewGroup.class);
    target.mCommentsLayout = Utils.findRequiredViewAsType(source, R.id.comments_layout, "field 'mCommentsLayout'", ViewGroup.class);
    target.mManagerFiles = Utils.findRequiredViewAsType(source, R.id.manager_files, "field 'mManagerFiles'", RecyclerView.class);
    target.mHomeworkText = Utils.findRequiredViewAsType(source, R.id.homework_text, "field 'mHomeworkText'", TextView.class);
    target.mAddedFiles = Utils.findRequiredViewAsType(source, R.id.added_files, "field 'mAddedFiles'", RecyclerView.class);
    target.mCommentsList = Utils.findRequiredViewAsType(source, R.id.comments, "field 'mCommentsList'", RecyclerView.class);
    target.mHomeworkLabel = Utils.findRequiredViewAsType(source, R.id.homework_label, "field 'mHomeworkLabel'", TextView.class);
    // Dividers are bound as plain View with no type check, so any widget type under this id is
    // accepted.
    target.mHomeworkDivider = Utils.findRequiredView(source, R.id.homework_divider, "field 'mHomeworkDivider'");
    target.mCommentLabel = Utils.findRequiredViewAsType(source, R.id.comment_label, "field 'mCommentLabel'", TextView.class);
    target.mCommentDivider = Utils.findRequiredView(source, R.id.comment_divider, "field 'mCommentDivider'");
    view = Utils.findRequiredView(source, R.id.edit_homework_write_comment, "field 'mEditHomeworkOrWriteCommentIcon' and method 'onEditHomeworkWriteCommentClicked'");
    target.mEditHomeworkOrWriteCommentIcon = Utils.castView(view, R.id.edit_homework_write_comment, "field 'mEditHomeworkOrWriteCommentIcon'", ImageView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditHomeworkWriteCommentClicked();
      }
    });
    target.mAlertView = Utils.findRequiredView(source, R.id.outdated_alert, "field 'mAlertView'");
    target.mAlertText = Utils.findRequiredViewAsType(source, R.id.alert_text, "field 'mAlertText'", TextView.class);
    target.mIconAlert = Utils.findRequiredViewAsType(source, R.id.icon_alert, "field 'mIconAlert'", ImageView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.alert_divider, "field 'mDivider'");
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.topic_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // Guards against a second unbind, which would otherwise act on a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mContent = null;
    target.mAddHomework = null;
    target.mButtonPanel = null;
    target.mHomeworkCommentsLayout = null;
    target.mHomeworkLayout = null;
    target.mCommentsLayout = null;
    target.mManagerFiles = null;
    target.mHomeworkText = null;
    target.mAddedFiles = null;
    target.mCommentsList = null;
    target.mHomeworkLabel = null;
    target.mHomeworkDivider = null;
    target.mCommentLabel = null;
    target.mCommentDivider = null;
    target.mEditHomeworkOrWriteCommentIcon = null;
    target.mAlertView = null;
    target.mAlertText = null;
    target.mIconAlert = null;
    target.mDivider = null;
    target.mRefresh = null;

    // Removing the anonymous listeners, which capture target, stops the views from keeping the
    // activity reachable.
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
  }
}
