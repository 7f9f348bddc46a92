package com.zensato.apps.humandroid.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zensato.app.core.permissions.PermissionsManager;

/**
 * Builds small views shared by the request screens.
 */
public final class UiHelpers {

    private UiHelpers() {
    }

    /**
     * The line that tells who asks for the request. State 5 means the request waits for this user's
     * answer, so the line is shown in bold.
     */
    public static View createPermissionView(Context context, PermissionsManager permissions,
                                            String message, int calculatedState) {
        TextView view = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(message);
        if (calculatedState == 5) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
        return view;
    }
}
