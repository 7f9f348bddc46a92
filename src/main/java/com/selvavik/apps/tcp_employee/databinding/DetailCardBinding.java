/*
 * Holds typed references to a root LinearLayout and twenty-three required descendant views of a
 * detail card: several text fields, six MaterialButtons, nested linear layouts, a frame, an image,
 * a CardView and a RelativeLayout overlay. bind looks up every child by id in a fixed order and
 * stops at the first one that is missing. When all are present, it builds the binding with the
 * passed view as the root. The constructor only stores what it is given, so bind is the path that
 * guarantees every field is filled.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.selvavik.apps.tcp_employee.ViewIds;

public final class DetailCardBinding implements ViewBinding {
	/**
	 * Not looked up by id: this is the view handed to bind, cast to LinearLayout, and getRoot
	 * returns it.
	 */
	@NonNull
	public final LinearLayout rootLayout;
	@NonNull
	public final LinearLayout headerLayout;
	@NonNull
	public final LinearLayout contentLayout;
	@NonNull
	public final TextView labelText;
	@NonNull
	public final TextView valueText;
	@NonNull
	public final MaterialButton primaryButton;
	@NonNull
	public final MaterialButton secondaryButton;
	@NonNull
	public final LinearLayout actionsLayout;
	@NonNull
	public final MaterialButton actionButton;
	@NonNull
	public final FrameLayout frameContainer;
	@NonNull
	public final MaterialButton cancelButton;
	@NonNull
	public final LinearLayout infoLayout;
	@NonNull
	public final TextView infoText;
	@NonNull
	public final LinearLayout dateLayout;
	@NonNull
	public final LinearLayout timeLayout;
	@NonNull
	public final TextView timeText;
	@NonNull
	public final ImageView iconImage;
	/**
	 * Here the CardView is a descendant found by ViewIds.cardView, not the root as in
	 * CardItemBinding.
	 */
	@NonNull
	public final CardView cardView;
	@NonNull
	public final RelativeLayout overlayLayout;
	@NonNull
	public final TextView nameText;
	@NonNull
	public final TextView statusText;
	@NonNull
	public final TextView amountText;
	@NonNull
	public final MaterialButton editButton;
	@NonNull
	public final MaterialButton deleteButton;

	public DetailCardBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout, @NonNull TextView labelText,
			@NonNull TextView valueText, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull LinearLayout actionsLayout,
			@NonNull MaterialButton actionButton, @NonNull FrameLayout frameContainer, @NonNull MaterialButton cancelButton, @NonNull LinearLayout infoLayout,
			@NonNull TextView infoText, @NonNull LinearLayout dateLayout, @NonNull LinearLayout timeLayout, @NonNull TextView timeText,
			@NonNull ImageView iconImage, @NonNull CardView cardView, @NonNull RelativeLayout overlayLayout, @NonNull TextView nameText,
			@NonNull TextView statusText, @NonNull TextView amountText, @NonNull MaterialButton editButton, @NonNull MaterialButton deleteButton){
		this.rootLayout = rootLayout;
		this.headerLayout = headerLayout;
		this.contentLayout = contentLayout;
		this.labelText = labelText;
		this.valueText = valueText;
		this.primaryButton = primaryButton;
		this.secondaryButton = secondaryButton;
		this.actionsLayout = actionsLayout;
		this.actionButton = actionButton;
		this.frameContainer = frameContainer;
		this.cancelButton = cancelButton;
		this.infoLayout = infoLayout;
		this.infoText = infoText;
		this.dateLayout = dateLayout;
		this.timeLayout = timeLayout;
		this.timeText = timeText;
		this.iconImage = iconImage;
		this.cardView = cardView;
		this.overlayLayout = overlayLayout;
		this.nameText = nameText;
		this.statusText = statusText;
		this.amountText = amountText;
		this.editButton = editButton;
		this.deleteButton = deleteButton;
	}

	@NonNull
	@Override
	public LinearLayout getRoot(){
		return rootLayout;
	}

	@NonNull
	public static DetailCardBinding bind(@NonNull View view){
		// Always holds the id of the lookup in progress; if a lookup returns null, control falls
		// straight to the throw with id unchanged, so the error message names exactly that view.
		int id;
		// Each lookup sits inside the non-null branch of the one before it, and the brace block
		// after each assignment only limits the scope of its local. Control reaches the return
		// only when every lookup succeeded in order, and a failure at any depth skips all later
		// lookups.
		id = ViewIds.headerLayout;{
		android.widget.LinearLayout headerLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (headerLayout != null) {
		id = ViewIds.contentLayout;{
		android.widget.LinearLayout contentLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (contentLayout != null) {
		id = ViewIds.labelText;{
		android.widget.TextView labelText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (labelText != null) {
		id = ViewIds.valueText;{
		android.widget.TextView valueText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (valueText != null) {
		id = ViewIds.primaryButton;{
		// Each found view is cast to the field's type; a view with the right id but another class
		// throws ClassCastException here instead of the missing-view exception.
		com.google.android.material.button.MaterialButton primaryButton = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (primaryButton != null) {
		id = ViewIds.secondaryButton;{
		com.google.android.material.button.MaterialButton secondaryButton = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (secondaryButton != null) {
		id = ViewIds.actionsLayout;{
		android.widget.LinearLayout actionsLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (actionsLayout != null) {
		id = ViewIds.actionButton;{
		com.google.android.material.button.MaterialButton actionButton = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (actionButton != null) {
		id = ViewIds.frameContainer;{
		android.widget.FrameLayout frameContainer = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (frameContainer != null) {
		id = ViewIds.cancelButton;{
		com.google.android.material.button.MaterialButton cancelButton = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (cancelButton != null) {
		id = ViewIds.infoLayout;{
		android.widget.LinearLayout infoLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (infoLayout != null) {
		id = ViewIds.infoText;{
		android.widget.TextView infoText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (infoText != null) {
		id = ViewIds.dateLayout;{
		android.widget.LinearLayout dateLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (dateLayout != null) {
		id = ViewIds.timeLayout;{
		android.widget.LinearLayout timeLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (timeLayout != null) {
		id = ViewIds.timeText;{
		android.widget.TextView timeText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (timeText != null) {
		id = ViewIds.iconImage;{
		android.widget.ImageView iconImage = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (iconImage != null) {
		id = ViewIds.cardView;{
		// Searched beneath the root like every other child, so the root itself is never matched by
		// this id.
		androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (cardView != null) {
		id = ViewIds.overlayLayout;{
		android.widget.RelativeLayout overlayLayout = (android.widget.RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (overlayLayout != null) {
		id = ViewIds.nameText;{
		android.widget.TextView nameText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (nameText != null) {
		id = ViewIds.statusText;{
		android.widget.TextView statusText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (statusText != null) {
		id = ViewIds.amountText;{
		android.widget.TextView amountText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (amountText != null) {
		id = ViewIds.editButton;{
		com.google.android.material.button.MaterialButton editButton = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (editButton != null) {
		id = ViewIds.deleteButton;{
		com.google.android.material.button.MaterialButton deleteButton = (com.google.android.material.button.MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
		if (deleteButton != null) {
		// Reached only when all twenty-three lookups returned non-null; the root is cast to
		// LinearLayout last, so a root of another type fails only after every child was found.
		return new DetailCardBinding((android.widget.LinearLayout) view, headerLayout, contentLayout, labelText, valueText, primaryButton, secondaryButton, actionsLayout, actionButton, frameContainer, cancelButton, infoLayout, infoText, dateLayout, timeLayout, timeText, iconImage, cardView, overlayLayout, nameText, statusText, amountText, editButton, deleteButton);
		}} // deleteButton
		}} // editButton
		}} // amountText
		}} // statusText
		}} // nameText
		}} // overlayLayout
		}} // cardView
		}} // iconImage
		}} // timeText
		}} // timeLayout
		}} // dateLayout
		}} // infoText
		}} // infoLayout
		}} // cancelButton
		}} // frameContainer
		}} // actionButton
		}} // actionsLayout
		}} // secondaryButton
		}} // primaryButton
		}} // valueText
		}} // labelText
		}} // contentLayout
		}} // headerLayout

		// Joins a fixed prefix with the resource name of id. For example, if every view through
		// timeLayout was found but timeText was not, id equals ViewIds.timeText and its resource
		// name is reported. A NullPointerException is thrown even though view itself is non-null;
		// the null stands for the missing child.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
