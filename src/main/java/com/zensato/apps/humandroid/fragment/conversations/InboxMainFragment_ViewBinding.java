/*
 * Connects InboxMainFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and attaches click listeners that call the fragment's
 * handlers. It keeps its own references to every clicked view so unbind can detach those
 * listeners, and unbind also clears the fragment's fields. The fragment creates it in onCreateView
 * and releases it in onDestroyView, after which the fragment's view fields are null.
 */
package com.zensato.apps.humandroid.fragment.conversations;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensato.apps.humandroid.R;

public class InboxMainFragment_ViewBinding implements Unbinder
{
  /**
   * Cleared by unbind; a null target marks the binding as released.
   */
  private InboxMainFragment target;

  /**
   * The views that received click listeners, kept only so unbind can remove those listeners.
   */
  private View filterView;
  private View fabView;
  private View additionalOverlayView;
  private View newMessageFabTextView;
  private View newMessageFabView;
  private View newConversationFabTextView;
  private View newConversationFabView;

  @UiThread
  public InboxMainFragment_ViewBinding(final InboxMainFragment target, View source)
  {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has another type, and the quoted text
    // names the field in the error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_inbox_layout, "field 'mTabLayout'", TabLayout.class);
    target.mInboxViewPager = Utils.findRequiredViewAsType(source, R.id.inbox_viewpager, "field 'mInboxViewPager'", ViewPager.class);
    // The filter container is both stored and clickable, so it is looked up once, cast to
    // ViewGroup, and given a listener that calls onFilterClicked.
    view = Utils.findRequiredView(source, R.id.messages_filter, "field 'mFilter' and method 'onFilterClicked'");
    target.mFilter = Utils.castView(view, R.id.messages_filter, "field 'mFilter'", ViewGroup.class);
    filterView = view;
    // Debouncing listeners drop a click that arrives while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onFilterClicked();
      }
    });
    target.mFilterIcon = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'mFilterIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.main_fab, "field 'mFab' and method 'onFabPressed'");
    target.mFab = Utils.castView(view, R.id.main_fab, "field 'mFab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onFabPressed();
      }
    });
    target.mFabHolder = Utils.findRequiredViewAsType(source, R.id.main_fab_holder, "field 'mFabHolder'", ViewGroup.class);
    // Clicks on the overlay go to additionalOverlayAction, which closes the action menu.
    view = Utils.findRequiredView(source, R.id.additional_fab_holder, "field 'mFabAdditional' and method 'additionalOverlayAction'");
    target.mFabAdditional = Utils.castView(view, R.id.additional_fab_holder, "field 'mFabAdditional'", ViewGroup.class);
    additionalOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.additionalOverlayAction();
      }
    });
    target.mFabAdditionalMessages = Utils.findRequiredViewAsType(source, R.id.new_message_holder, "field 'mFabAdditionalMessages'", ViewGroup.class);
    target.mFabAdditionalConversation = Utils.findRequiredViewAsType(source, R.id.new_conversation_fab_holder, "field 'mFabAdditionalConversation'", ViewGroup.class);
    // Each text label and its mini button share one handler, so tapping either does the same
    // thing.
    view = Utils.findRequiredView(source, R.id.new_message_fab_text, "method 'onNewMessages'");
    newMessageFabTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onNewMessages();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_message_fab, "method 'onNewMessages'");
    newMessageFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onNewMessages();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_conversation_fab_text, "method 'onNewConversationClicked'");
    newConversationFabTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onNewConversationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_conversation_fab, "method 'onNewConversationClicked'");
    newConversationFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0)
      {
        target.onNewConversationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Calling unbind twice throws, because the first call sets target to null.
    InboxMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any later code that reads the fragment's view fields, such as delayed
    // animation work, sees null.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mInboxViewPager = null;
    target.mFilter = null;
    target.mFilterIcon = null;
    target.mFab = null;
    target.mFabHolder = null;
    target.mFabAdditional = null;
    target.mFabAdditionalMessages = null;
    target.mFabAdditionalConversation = null;

    // Each clicked view has its listener removed before the reference is dropped.
    filterView.setOnClickListener(null);
    filterView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    additionalOverlayView.setOnClickListener(null);
    additionalOverlayView = null;
    newMessageFabTextView.setOnClickListener(null);
    newMessageFabTextView = null;
    newMessageFabView.setOnClickListener(null);
    newMessageFabView = null;
    newConversationFabTextView.setOnClickListener(null);
    newConversationFabTextView = null;
    newConversationFabView.setOnClickListener(null);
    newConversationFabView = null;
  }
}
