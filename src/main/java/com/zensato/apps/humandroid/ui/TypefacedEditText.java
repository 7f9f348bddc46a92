/*
 * EditText that applies a FontManager font named by its TypefacedView attribute, skipping the
 * lookup in the layout editor preview.
 */
package com.zensato.apps.humandroid.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zensato.apps.humandroid.R;

public class TypefacedEditText extends EditText {

    public TypefacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if(isInEditMode()) {
            return;
        }

        FontManager fontManager = FontManager.getInstance();
        // The TypedArray is recycled right after index 0 is read and before the font is fetched,
        // since obtained arrays must be released once read.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TypefacedView);
        final String fontName = arr.getString(0);
        arr.recycle();

        if (fontName != null) {
            setTypeface(fontManager.getFont(context, fontName));
        }
    }

}
