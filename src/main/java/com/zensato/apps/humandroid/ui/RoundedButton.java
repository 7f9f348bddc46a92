/*
 * Button that fills its background with a color from its RoundedButton attribute and, when a
 * TypefacedView font name is given, applies that font from FontManager.
 */
package com.zensato.apps.humandroid.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.zensato.apps.humandroid.R;

public class RoundedButton extends Button {

    public RoundedButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor preview the constructor stops here, so neither color nor font is
        // applied.
        if(isInEditMode()) {
            return;
        }

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundedButton);
        final String color = arr.getString(0);
        arr.recycle();

        changeColor(color);

        FontManager fontManager = FontManager.getInstance();
        arr = context.obtainStyledAttributes(attrs, R.styleable.TypefacedView);
        final String fontName = arr.getString(0);
        arr.recycle();

        if (fontName != null) {
            setTypeface(fontManager.getFont(context, fontName));
        }
    }

    public void changeColor(String color) {
        // The background must be a GradientDrawable or the cast throws; mutate() keeps the color
        // change from spreading to other views sharing the same drawable state.
        GradientDrawable background = (GradientDrawable) getBackground().mutate();
        background.setColor(Color.parseColor(color));
    }

}
