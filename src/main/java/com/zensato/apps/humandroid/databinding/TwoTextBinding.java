/*
 * Binds a label text and a value text to typed fields under a LinearLayout root. There is no
 * inflate here, so callers pass an already inflated view to bind. bind requires label_text then
 * value_text and throws a NullPointerException naming the first one absent.
 */
package com.zensato.apps.humandroid.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zensato.apps.humandroid.R;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;

    public TwoTextBinding(@NonNull LinearLayout rootLayout, @NonNull TextView labelText,
                          @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    /**
     * root must be a LinearLayout holding both IDs; a root of the wrong type throws
     * ClassCastException at the final cast.
     */
    @NonNull
    public static TwoTextBinding bind(@NonNull View root) {
        int id;
        missingId:
        {
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(root, id);
            if (labelText != null) {
                id = R.id.value_text;
                TextView valueText = ViewBindings.findChildViewById(root, id);
                if (valueText != null) {
                    return new TwoTextBinding((LinearLayout) root, labelText, valueText);
                }
            }
            break missingId;
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(
                missingId));
    }

    @NonNull
  @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
