/*
 * Binds a card with no state of its own: it tints the holder with the primary color and starts
 * WhatsNewActivity when its button is tapped, so every bind produces the same view.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.activity.whatsnew.WhatsNewActivity;
import com.zensato.apps.humandroid.databinding.DashboardContactUsItemBinding;
import com.zensato.apps.humandroid.ui.DateViewUtils;
import com.xwray.groupie.Item;

/**
 * This item is used for user to contact us
 *
 */
public class DashboardContactUs extends Item<DashboardContactUsItemBinding> {

    @Override
    public void bind(final DashboardContactUsItemBinding viewBinding, int position) {
        Context context = viewBinding.getRoot().getContext();

        // The color is resolved through the bound view's context on each bind rather than stored
        // in the item.
        DateViewUtils.setBackgroundColor(viewBinding.contactUsHolder,
                ContextCompat.getColor(context, R.color.colorPrimary));

        viewBinding.contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The context is read from the view again at click time, so the intent is started
                // from whatever context the view has when it is tapped.
                Context context = viewBinding.getRoot().getContext();

                Intent intent = new Intent(context, WhatsNewActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_contact_us_item;
    }
}
