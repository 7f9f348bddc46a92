/*
 * Static Android UI helpers: an API-level check, a dialog dismiss callback, a generated initials
 * avatar used as a Glide placeholder, image loading into ImageViews, fragment replacement with
 * custom animations and a back stack entry, and a one-button message dialog. The avatar helper
 * feeds loadImageWithPlaceholder, and dismissDialog serves as the button listener for
 * showMessageDialog.
 */
package com.zensato.app.core.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zensato.app.core.AttrIds;
import com.selvavik.apps.common.logging.Logger;

public class UiHelper {
    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Its parameters match DialogInterface.OnClickListener so it can be passed as a method
     * reference; the button id is ignored.
     */
    public static void dismissDialog(final DialogInterface dialog, final int id) {
        dialog.dismiss();
    }

    /**
     * Creating avatar from a color and string initials
     */
    public static BitmapDrawable createPlaceholderDrawable(Context ctx, int color, String initials) {
        final Resources resources = ctx.getResources();

        // Placeholder is 56dp square
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                resources.getDisplayMetrics());
        InitialsAvatar avatar = new InitialsAvatar(color, initials);
        // Size is in pixels after the dp conversion, for example 112 by 112 on a screen with
        // density 2.0; the avatar draws onto this bitmap through the canvas.
        Bitmap bm = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        avatar.draw(c);
        return new BitmapDrawable(resources, bm);
    }

    /**
     * Replaces a fragment
     */
    public static void replaceFragment(FragmentManager fm, Fragment fragment, int containerId, String tag) {
        try {
            final FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(AttrIds.attrFirst, AttrIds.attrSecond,
                                            AttrIds.attrFirst, AttrIds.attrSecond);
            transaction.replace(containerId, fragment, tag);
            transaction.addToBackStack(fragment.getTag());
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity has saved its state, at the cost of possibly losing this change on restore;
            // any other IllegalStateException from the transaction is logged and the replacement
            // skipped.
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.logError("Cannot replace fragment: " + e.getMessage());
        }
    }

    /**
     * Loads an image with an initials placeholder
     */
    public static void loadImageWithPlaceholder(Context ctx, String url, String initials, ImageView targetView, int color) {
        // A new placeholder bitmap is drawn on every call; the custom target also sets the loaded
        // drawable and invalidates the view once the image is ready.
        Glide.with(ctx)
                .load(url)
                .crossFade()
                .placeholder(UiHelper.createPlaceholderDrawable(ctx, color, initials))
                .into(new GlideDrawableImageViewTarget(targetView) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
                        super.onResourceReady(drawable, anim);
                        view.setImageDrawable(drawable);
                        view.invalidate();
                    }
                });
    }

    /**
     * Loads an image with a resource id as a placeholder
     */
    public static void loadImage(Context ctx, String url, ImageView targetView, int placeholderResId) {
        Glide.with(ctx)
             .load(url)
             .crossFade()
             .placeholder(placeholderResId)
             .into(targetView);
    }

    /**
     * Displays a simple alert with a message and a "OK" button
     */
    public static void showMessageDialog(final Context ctx, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // Not cancelable, so only the OK button closes the dialog.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", UiHelper::dismissDialog);
        AlertDialog alert = builder.create();
        alert.show();
    }
}
