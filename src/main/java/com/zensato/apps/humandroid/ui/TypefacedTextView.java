/*
 * TextView that applies the FontManager font named by its TypefacedView attribute when built from
 * XML attributes.
 */
package com.zensato.apps.humandroid.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zensato.apps.humandroid.R;

public class TypefacedTextView extends TextView {

    /**
     * This constructor only passes its arguments on, so no custom font is applied when it is used.
     */
    public TypefacedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Layout editor previews skip the font lookup and show the default typeface.
        if(isInEditMode()) {
            return;
        }

        FontManager fontManager = FontManager.getInstance();
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.TypefacedView);
        final String fontName = arr.getString(0);
        arr.recycle();

        if (fontName != null) {
            setTypeface(fontManager.getFont(context, fontName));
        }
    }

}
