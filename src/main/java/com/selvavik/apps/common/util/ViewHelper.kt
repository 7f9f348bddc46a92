/*
 * Gathers stateless view utilities: unit conversion, layout animation, colour state lists,
 * gradient tinting and Glide image loading. loadImage ties the pieces together. It builds a
 * LetterAvatar placeholder bitmap through createPlaceholderDrawable, then lets Glide cross-fade
 * the fetched image into the view through DrawableImageTarget.
 */
package com.selvavik.apps.common.util

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget
import com.selvavik.apps.common.ui.LetterAvatar

object ViewHelper {

    fun dpToPx(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        // Truncates rather than rounds, e.g. 10 dp at density 2.75 gives 27 px.
        return (dp * scale).toInt()
    }

    /** Enables the LayoutTransition on a [ViewGroup] */
    fun enableLayoutTransition(viewGroup: ViewGroup) {
        val layoutTransition = LayoutTransition()
        // Only CHANGING is switched on here, so children resizing in place animate over 300 ms;
        // the other transition types keep their LayoutTransition default settings.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition.setDuration(300)
        viewGroup.layoutTransition = layoutTransition
    }

    /**
     * Creates an [ColorStateList] from a given color
     */
    fun createColorStateList(color: Int): ColorStateList {
        // A ColorStateList uses the first entry that matches the view's state. Every entry maps to
        // the same colour, so the view shows that colour in every state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled), // enabled
            intArrayOf(-android.R.attr.state_enabled), // disabled
            intArrayOf(-android.R.attr.state_checked), // unchecked
            intArrayOf(android.R.attr.state_pressed)  // pressed
        )

        val colors = intArrayOf(
            color,
            color,
            color,
            color
        )

        return ColorStateList(states, colors)
    }

    /**
     * Creates a placeholder drawable that can be used with any image.
     */
    fun createPlaceholderDrawable(context: Context, color: Int, name: String): BitmapDrawable {
        val res = context.resources
        // Fixed 56 dp square; at density 3 that makes a 168 by 168 px ARGB_8888 bitmap.
        val dips = 56
        val size = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips.toFloat(), res.displayMetrics)
            .toInt()

        val letterAvatar = LetterAvatar(color, name)

        val bitmap = Bitmap.createBitmap(
            size,
            size,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The avatar paints straight into the bitmap, so the returned drawable holds a finished
        // image.
        letterAvatar.draw(canvas)
        return BitmapDrawable(res, bitmap)
    }

    // ----------------------------------------------------------------------------------------------
    // Glide Specific ViewHelpers
    // ----------------------------------------------------------------------------------------------

    fun loadImage(context: Context, url: String?, displayName: String, view: ImageView, color: Int) {
        // The placeholder bitmap is drawn anew on every call, before Glide starts the request.
        Glide.with(context)
            .load(url)
            .crossFade()
            .placeholder(ViewHelper.createPlaceholderDrawable(context, color, displayName))
            .into(DrawableImageTarget(view))
    }

    class DrawableImageTarget(view: ImageView): GlideDrawableImageViewTarget(view) {
        override fun onResourceReady(
            resource: GlideDrawable?,
            animation: GlideAnimation<in GlideDrawable>?
        ) {
            super.onResourceReady(resource, animation)
            // Sets the drawable again after the superclass handling, then forces the view to
            // redraw.
            view.setImageDrawable(resource)
            view.invalidate()
        }
    }

    // ----------------------------------------------------------------------------------------------
    //                                       Gradients
    // ----------------------------------------------------------------------------------------------

    fun setGradientColor(view: View, color: Int) {
        // The view's background must already be a GradientDrawable, or this cast throws
        // ClassCastException. The colour is set on that existing drawable.
        val gradientDrawable = view.background as GradientDrawable
        gradientDrawable.setColor(color)
    }
}
