/*
 * Wraps a card view and its four required children (title text, icon image, subtitle text, detail
 * text) so callers reach them as typed fields instead of repeated lookups. bind is the only
 * factory: it finds each child by id beneath the given view and keeps the passed view itself as
 * the CardView root that getRoot returns.
 */
package com.selvavik.apps.tcp_employee.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.selvavik.apps.tcp_employee.ViewIds;

public final class CardItemBinding implements ViewBinding {
	@NonNull
	public final CardView cardView;
	@NonNull
	public final TextView titleText;
	@NonNull
	public final ImageView iconImage;
	@NonNull
	public final TextView subtitleText;
	@NonNull
	public final TextView detailText;

	public CardItemBinding(@NonNull CardView cardView, @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText,
			@NonNull TextView detailText){
		this.cardView = cardView;
		this.titleText = titleText;
		this.iconImage = iconImage;
		this.subtitleText = subtitleText;
		this.detailText = detailText;
	}

	@NonNull
	@Override
	public CardView getRoot(){
		return cardView;
	}

	@NonNull
	public static CardItemBinding bind(@NonNull View view){
		// id is reassigned before each lookup, so when a lookup fails it still holds the id that
		// was missing and the final exception names it; for example, with the title and icon found
		// but no subtitle, id equals ViewIds.subtitleText.
		int id;
		id = ViewIds.cardTitle;{
			android.widget.TextView titleText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
			if (titleText != null) {
				id = ViewIds.cardIcon;{
					android.widget.ImageView iconImage = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
					if (iconImage != null) {
						id = ViewIds.subtitleText;{
							android.widget.TextView subtitleText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
							if (subtitleText != null) {
								id = ViewIds.detailText;{
									android.widget.TextView detailText = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
									if (detailText != null) {
										// The root cast happens only after all four children were
										// found, so a root that is not a CardView fails here with
										// ClassCastException and not with the missing-view
										// exception.
										return new CardItemBinding((androidx.cardview.widget.CardView) view, titleText, iconImage, subtitleText, detailText);
									} // detailText
								} // ViewIds.detailText
							} // subtitleText
						} // ViewIds.subtitleText
					} // iconImage
				} // ViewIds.cardIcon
			} // titleText
		} // ViewIds.cardTitle

		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
