/*
 * Paints a rectangle filled with a given color, with one or two uppercase initials in white
 * centered on it. init builds both paints and derives the initials from the name. draw sizes the
 * text from the canvas height on each call, so one instance can draw at any size.
 */
package com.zensato.app.core.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

public class InitialsAvatar {
	public Paint textPaint, backgroundPaint;
	public String initials;

	public InitialsAvatar(int backgroundColor, String name) {
		init(backgroundColor, name);
	}

	public final void init(int backgroundColor, String name) {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xffffffff);

		backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(backgroundColor);

		computeInitials(name);
	}

	public final void computeInitials(String name) {
		if(TextUtils.isEmpty(name)) {
			initials = "";
			return;
		}

		// Splits on single spaces after trimming the ends: "maria" gives "MA", "jo" gives "J", and
		// "ann van lee" uses the first and last words to give "AL".
		String[] names = name.trim().split(" ");
		if(names.length == 0) {
			initials = "";
		} else if(names.length == 1 && names[0].length() > 2) {
			initials = names[0].substring(0, 2).toUpperCase();
		} else if(names.length == 1 && (names[0].length() == 1 || names[0].length() == 2)) {
			initials = names[0].substring(0, 1).toUpperCase();
		} else if(names.length > 1) {
			initials = "";

			if(!TextUtils.isEmpty(names[0].trim())) {
				initials = Character.valueOf(names[0].charAt(0)).toString().toUpperCase();
			}

			if(!TextUtils.isEmpty(names[names.length - 1].trim()))
				initials += Character.valueOf(names[names.length - 1].charAt(0)).toString().toUpperCase();

			initials = initials.trim();
		}
	}

	public void draw(Canvas canvas) {
		if(initials == null) {
			return;
		}

		// The text size is the height minus 2 × height / 3.5, about 43% of the height, so a height
		// of 70 gives 70 − 40 = 30.
		textPaint.setTextSize((float) (canvas.getHeight() - canvas.getHeight()/3.5 * 2));
		canvas.drawRect(0f, 0f, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
		Rect r = new Rect();
		textPaint.getTextBounds(initials, 0, initials.length(), r);
		float x = textPaint.measureText(initials);
		float y = r.height();
		// drawText takes y as the baseline, so adding half the glyph bounds' height puts the
		// text's box on the vertical center.
		canvas.drawText(initials, (canvas.getWidth()/2f) - (x/2), (canvas.getHeight()/2f) + (y/2), textPaint);
	}
}
