/*
 * Groupie list item that shows one fixed hint message from a string resource in the single_text
 * layout, and it keeps no state of its own.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.SingleTextBinding;
import com.xwray.groupie.viewbinding.BindableItem;

/**
 * An Item for the GroupieAdapter.
 * It shows a single hint message to the user.
 */
public class HintItem extends BindableItem<SingleTextBinding> {

    @Override
    public int getLayout() {
        return R.layout.single_text;
    }

    @Override
    public void bind(SingleTextBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        // getText is used instead of getString, so any styling in the hint resource stays in the
        // displayed text.
        viewBinding.messageText.setText(context.getText(R.string.hint_text));
    }

    @NonNull
    @Override
    public SingleTextBinding initializeViewBinding(@NonNull View view) {
        return SingleTextBinding.bind(view);
    }
}
