/*
 * Gives typed, direct access to the views of a detail layout whose root is a FrameLayout. Only
 * bind is offered, so callers supply a root that is already inflated. bind looks up thirty-eight
 * required children by id under that root, uses the root itself for detailRequestLayout, and
 * passes all forty references to the constructor. A missing child ends the process with a
 * NullPointerException naming its resource. The finished object only stores references, and
 * getRoot returns the root FrameLayout.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.ResourceIds;
import com.zensato.apps.humandroid.ui.RoundedImageView;

/**
 * Every field is final and assigned once in the constructor; bind is the only code here that
 * guarantees each one is non-null.
 */
public final class ProfileDetailBinding implements ViewBinding {
  /**
   * Holds the same object as detailRequestLayout, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView viewOpenShiftsNotesRecycler;

  /**
   * A ConstraintLayout Barrier, a helper that positions other views rather than showing content.
   * It is still a required child, found and checked like the rest.
   */
  @NonNull
  public final Barrier breakTypeText;

  @NonNull
  public final TextView actionText;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View verticalDashedLineCopy;

  @NonNull
  public final View verticalDashedLineCopy2;

  @NonNull
  public final LinearLayout breakRow;

  /**
   * Of the app's own RoundedImageView class, so the view under this id must be that class or a
   * subclass.
   */
  @NonNull
  public final RoundedImageView detailEmployeePhoto;

  @NonNull
  public final TextView detailEmployeeText;

  @NonNull
  public final TextView detailJobText;

  /**
   * A second Barrier, required like breakTypeText.
   */
  @NonNull
  public final Barrier detailJobText2;

  @NonNull
  public final LinearLayout detailRequestContentLayout;

  @NonNull
  public final ConstraintLayout detailRequestExtraLayout;

  /**
   * Never looked up: bind fills it with the root view cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout detailRequestLayout;

  @NonNull
  public final TextView detailRequestRequestedTimeText;

  @NonNull
  public final ImageView detailRequestStatusIcon;

  @NonNull
  public final LinearLayout detailRequestStatusLayout;

  @NonNull
  public final TextView infoRowDescription;

  @NonNull
  public final LinearLayout infoRowLayout;

  @NonNull
  public final TextView moneyAmount;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView notesRowIcon;

  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final LinearLayout notesRow;

  @NonNull
  public final ImageView shiftIntervalArrow;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final LinearLayout shiftRow;

  @NonNull
  public final TextView shiftText;

  @NonNull
  public final LinearLayout startRow;

  @NonNull
  public final TextView breakText;

  @NonNull
  public final ImageView breakTypeIcon;

  @NonNull
  public final LinearLayout totalRow;

  @NonNull
  public final ImageView totalRowIcon;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView endText;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Arguments are matched by position only, and many share a type, fourteen of them TextView.
   * Swapping two therefore compiles without warning, and the call in bind must follow this
   * parameter order. Nothing is checked for null here.
   */
  public ProfileDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView viewOpenShiftsNotesRecycler, @NonNull Barrier breakTypeText,
      @NonNull TextView actionText, @NonNull View verticalDashedLineCopy,
      @NonNull View verticalDashedLineCopy2, @NonNull LinearLayout breakRow,
      @NonNull RoundedImageView detailEmployeePhoto, @NonNull TextView detailEmployeeText,
      @NonNull TextView detailJobText, @NonNull Barrier detailJobText2,
      @NonNull LinearLayout detailRequestContentLayout,
      @NonNull ConstraintLayout detailRequestExtraLayout, @NonNull FrameLayout detailRequestLayout,
      @NonNull TextView detailRequestRequestedTimeText, @NonNull ImageView detailRequestStatusIcon,
      @NonNull LinearLayout detailRequestStatusLayout, @NonNull TextView infoRowDescription,
      @NonNull LinearLayout infoRowLayout, @NonNull TextView moneyAmount,
      @NonNull TextView statusText, @NonNull View separatorView,
      @NonNull ImageView notesRowIcon, @NonNull View bottomSeparatorView,
      @NonNull LinearLayout notesRow, @NonNull ImageView shiftIntervalArrow,
      @NonNull TextView noteText, @NonNull LinearLayout shiftRow, @NonNull TextView shiftText,
      @NonNull LinearLayout startRow, @NonNull TextView breakText,
      @NonNull ImageView breakTypeIcon, @NonNull LinearLayout totalRow,
      @NonNull ImageView totalRowIcon, @NonNull ImageView statusIcon,
      @NonNull TextView totalTime, @NonNull TextView endText, @NonNull View spacer,
      @NonNull TextView extraText, @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.viewOpenShiftsNotesRecycler = viewOpenShiftsNotesRecycler;
    this.breakTypeText = breakTypeText;
    this.actionText = actionText;
    this.verticalDashedLineCopy = verticalDashedLineCopy;
    this.verticalDashedLineCopy2 = verticalDashedLineCopy2;
    this.breakRow = breakRow;
    this.detailEmployeePhoto = detailEmployeePhoto;
    this.detailEmployeeText = detailEmployeeText;
    this.detailJobText = detailJobText;
    this.detailJobText2 = detailJobText2;
    this.detailRequestContentLayout = detailRequestContentLayout;
    this.detailRequestExtraLayout = detailRequestExtraLayout;
    this.detailRequestLayout = detailRequestLayout;
    this.detailRequestRequestedTimeText = detailRequestRequestedTimeText;
    this.detailRequestStatusIcon = detailRequestStatusIcon;
    this.detailRequestStatusLayout = detailRequestStatusLayout;
    this.infoRowDescription = infoRowDescription;
    this.infoRowLayout = infoRowLayout;
    this.moneyAmount = moneyAmount;
    this.statusText = statusText;
    this.separatorView = separatorView;
    this.notesRowIcon = notesRowIcon;
    this.bottomSeparatorView = bottomSeparatorView;
    this.notesRow = notesRow;
    this.shiftIntervalArrow = shiftIntervalArrow;
    this.noteText = noteText;
    this.shiftRow = shiftRow;
    this.shiftText = shiftText;
    this.startRow = startRow;
    this.breakText = breakText;
    this.breakTypeIcon = breakTypeIcon;
    this.totalRow = totalRow;
    this.totalRowIcon = totalRowIcon;
    this.statusIcon = statusIcon;
    this.totalTime = totalTime;
    this.endText = endText;
    this.spacer = spacer;
    this.extraText = extraText;
    this.totalTimeText = totalTimeText;
  }

  /**
   * Returns the same FrameLayout held in detailRequestLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Works through the lookups in a fixed sequence with one shared id variable, set just before
   * each lookup; a null result breaks out with id still naming that view. Only the first absent
   * view in the sequence is reported, so after the missing one is added, a second run may fail on
   * the next. For instance, if only actionText and spacer are missing, the first failure names
   * actionText.
   */
  @NonNull
  public static ProfileDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block's only exits are the return after a full set of lookups and the breaks
    // that lead to the throw below.
    missingId: {
      id = ResourceIds.viewOpenShiftsNotesRecycler;
      // findChildViewById searches the views below rootView, never rootView itself, and gives null
      // when none has the id.
      RecyclerView viewOpenShiftsNotesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenShiftsNotesRecycler == null) {
        break missingId;
      }

      id = ResourceIds.breakTypeText;
      // The generic result is assigned to a Barrier local. A view of another class under this id
      // therefore throws ClassCastException here instead of the missing-view exception.
      Barrier breakTypeText = ViewBindings.findChildViewById(rootView, id);
      if (breakTypeText == null) {
        break missingId;
      }

      id = ResourceIds.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = ResourceIds.verticalDashedLineCopy;
      // A plain View local takes any view class, so this lookup can fail only by being absent.
      View verticalDashedLineCopy = ViewBindings.findChildViewById(rootView, id);
      if (verticalDashedLineCopy == null) {
        break missingId;
      }

      id = ResourceIds.verticalDashedLineCopy2;
      View verticalDashedLineCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (verticalDashedLineCopy2 == null) {
        break missingId;
      }

      id = ResourceIds.breakRow;
      LinearLayout breakRow = ViewBindings.findChildViewById(rootView, id);
      if (breakRow == null) {
        break missingId;
      }

      id = ResourceIds.detailEmployeePhoto;
      // Assigning to RoundedImageView enforces the app class; a plain ImageView under this id
      // would throw ClassCastException.
      RoundedImageView detailEmployeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (detailEmployeePhoto == null) {
        break missingId;
      }

      id = ResourceIds.detailEmployeeText;
      TextView detailEmployeeText = ViewBindings.findChildViewById(rootView, id);
      if (detailEmployeeText == null) {
        break missingId;
      }

      id = ResourceIds.detailJobText;
      TextView detailJobText = ViewBindings.findChildViewById(rootView, id);
      if (detailJobText == null) {
        break missingId;
      }

      id = ResourceIds.detailJobText2;
      Barrier detailJobText2 = ViewBindings.findChildViewById(rootView, id);
      if (detailJobText2 == null) {
        break missingId;
      }

      id = ResourceIds.detailRequestContentLayout;
      LinearLayout detailRequestContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailRequestContentLayout == null) {
        break missingId;
      }

      id = ResourceIds.detailRequestExtraLayout;
      // This ConstraintLayout is a nested container found by id, a different object from the root.
      ConstraintLayout detailRequestExtraLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailRequestExtraLayout == null) {
        break missingId;
      }

      // The root itself is taken, cast to FrameLayout, because findChildViewById never matches
      // rootView. There is no null check, and id keeps detailRequestExtraLayout's id until the
      // next lookup. A root that is not a FrameLayout throws ClassCastException here, before the
      // remaining children are checked.
      FrameLayout detailRequestLayout = (FrameLayout) rootView;

      id = ResourceIds.detailRequestRequestedTimeText;
      TextView detailRequestRequestedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (detailRequestRequestedTimeText == null) {
        break missingId;
      }

      id = ResourceIds.detailRequestStatusIcon;
      ImageView detailRequestStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailRequestStatusIcon == null) {
        break missingId;
      }

      id = ResourceIds.detailRequestStatusLayout;
      LinearLayout detailRequestStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailRequestStatusLayout == null) {
        break missingId;
      }

      id = ResourceIds.infoRowDescription;
      TextView infoRowDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoRowDescription == null) {
        break missingId;
      }

      id = ResourceIds.infoRowLayout;
      LinearLayout infoRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoRowLayout == null) {
        break missingId;
      }

      id = ResourceIds.moneyAmount;
      TextView moneyAmount = ViewBindings.findChildViewById(rootView, id);
      if (moneyAmount == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.separatorView;
      // Another plain View; only its presence is checked.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = ResourceIds.notesRowIcon;
      ImageView notesRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (notesRowIcon == null) {
        break missingId;
      }

      id = ResourceIds.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = ResourceIds.notesRow;
      LinearLayout notesRow = ViewBindings.findChildViewById(rootView, id);
      if (notesRow == null) {
        break missingId;
      }

      id = ResourceIds.shiftIntervalArrow;
      ImageView shiftIntervalArrow = ViewBindings.findChildViewById(rootView, id);
      if (shiftIntervalArrow == null) {
        break missingId;
      }

      id = ResourceIds.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ResourceIds.shiftRow;
      LinearLayout shiftRow = ViewBindings.findChildViewById(rootView, id);
      if (shiftRow == null) {
        break missingId;
      }

      id = ResourceIds.shiftText;
      TextView shiftText = ViewBindings.findChildViewById(rootView, id);
      if (shiftText == null) {
        break missingId;
      }

      // Rows such as startRow are checked only for presence and class. Their own children are
      // looked up separately by id from the root, not through the row.
      id = ResourceIds.startRow;
      LinearLayout startRow = ViewBindings.findChildViewById(rootView, id);
      if (startRow == null) {
        break missingId;
      }

      id = ResourceIds.breakText;
      TextView breakText = ViewBindings.findChildViewById(rootView, id);
      if (breakText == null) {
        break missingId;
      }

      id = ResourceIds.breakTypeIcon;
      ImageView breakTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (breakTypeIcon == null) {
        break missingId;
      }

      id = ResourceIds.totalRow;
      LinearLayout totalRow = ViewBindings.findChildViewById(rootView, id);
      if (totalRow == null) {
        break missingId;
      }

      id = ResourceIds.totalRowIcon;
      ImageView totalRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalRowIcon == null) {
        break missingId;
      }

      id = ResourceIds.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ResourceIds.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = ResourceIds.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = ResourceIds.spacer;
      // spacer is kept as a plain View, so any class under its id passes.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = ResourceIds.totalTimeText;
      // Last check; when it passes, all thirty-eight looked-up views are non-null, and the
      // constructor call below receives no null.
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // The root appears twice: first as rootView and again in the fourteenth position as
      // detailRequestLayout, matching the constructor's parameter order.
      return new ProfileDetailBinding(detailRequestLayout, viewOpenShiftsNotesRecycler,
          breakTypeText, actionText, verticalDashedLineCopy, verticalDashedLineCopy2, breakRow,
          detailEmployeePhoto, detailEmployeeText, detailJobText, detailJobText2,
          detailRequestContentLayout, detailRequestExtraLayout, detailRequestLayout,
          detailRequestRequestedTimeText, detailRequestStatusIcon, detailRequestStatusLayout,
          infoRowDescription, infoRowLayout, moneyAmount, statusText, separatorView, notesRowIcon,
          bottomSeparatorView, notesRow, shiftIntervalArrow, noteText, shiftRow, shiftText,
          startRow, breakText, breakTypeIcon, totalRow, totalRowIcon, statusIcon, totalTime,
          endText, spacer, extraText, totalTimeText);
    }
    // getResourceName converts the failing id into its resource name, which is appended to the
    // message. The exception is a NullPointerException because the lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
