/*
 * Displays a training section's title.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.TrainingSection;
import com.zensato.apps.humandroid.StringIds;
import com.zensato.apps.humandroid.databinding.TrainingSectionBinding;
import com.xwray.groupie.viewbinding.BindableItem;

public class TrainingSectionItem extends BindableItem<TrainingSectionBinding> {

    /**
     * Set through setSection before binding, since bind reads its title without a null check.
     */
    public TrainingSection section;

    @Override
    public int getLayout() {
        return StringIds.item_training_section;
    }

    @Override
    public void bind(TrainingSectionBinding binding, int i) {
        binding.sectionTitle.setText(section.getTitle());
    }

    @NonNull
    @Override
    public TrainingSectionBinding initializeViewBinding(@NonNull View view) {
        return TrainingSectionBinding.bind(view);
    }

    public TrainingSection getSection() {
        return section;
    }

    public void setSection(TrainingSection section) {
        this.section = section;
    }
}
