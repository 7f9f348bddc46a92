/*
 * Button that switches its background and text color between default, selected and disabled looks
 * whenever selectButton is assigned. The drawables and colors are read once in the constructor
 * from styled attributes. Without attrs nothing is loaded, so both colors stay 0 and every
 * background stays null.
 */
package com.zensato.apps.humandroid.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StyleableAttrs

class SelectableButton : AppCompatButton {

    private var selectedBackground: Drawable? = null
    private var selectedTextColor = 0
    private var defaultBackground: Drawable? = null
    private var defaultTextColor = 0
    private var disabledBackground: Drawable? = null

    /**
     * Must be assigned before it is first read, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemId: Any

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.SelectableButton,
                defStyle,
                0
            )
            selectedBackground = typedArray.getDrawable(StyleableAttrs.selectableButton_selectedBackground)
            selectedTextColor = typedArray.getColor(
                StyleableAttrs.selectableButton_selectedTextColor,
                ContextCompat.getColor(context, ColorIds.primary0)
            )
            defaultBackground = typedArray.getDrawable(StyleableAttrs.selectableButton_defaultBackground)
            defaultTextColor = typedArray.getColor(
                StyleableAttrs.selectableButton_defaultTextColor,
                ContextCompat.getColor(context, ColorIds.black)
            )
            disabledBackground = typedArray.getDrawable(StyleableAttrs.selectableButton_disabledBackground)
            // Called only after all reads, since the typed array must not be used once it is
            // recycled.
            typedArray.recycle()
            // The button starts out with the unselected look.
            background = defaultBackground
        }
        DateViewUtils.applyCardElevation(context, this)
    }

    var selectButton = false
        set(selected) {
            field = selected

            setTextColor(if (field) selectedTextColor else defaultTextColor)
            // A button that is selected but not clickable shows disabledBackground. Clickability
            // is checked only here, so a later isClickable change shows up only after selectButton
            // is assigned again.
            background = if (field) (if (isClickable) selectedBackground else disabledBackground) else defaultBackground
        }

}
