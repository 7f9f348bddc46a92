/*
 * Shows one skill as a selectable row: the skill name plus a check mark that a tap flips in place.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.view.View;

import androidx.annotation.NonNull;

import com.zensato.app.core.model.Skills;
import com.zensato.apps.humandroid.LayoutIds;
import com.zensato.apps.humandroid.databinding.ItemSkillBinding;
import com.xwray.groupie.viewbinding.BindableItem;

public class SkillItem extends BindableItem<ItemSkillBinding> {

    /**
     * Selection state that bind reads and toggleSelected flips.
     */
    public boolean selected;
    public Skills skill;

    @Override
    public int getLayout() {
        return LayoutIds.item_skill;
    }

    @Override
    public void bind(@NonNull ItemSkillBinding binding, int position) {
        binding.nameText.setText(skill.getName());

        if (selected) {
            binding.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check icon's space, so the row layout does not
            // shift.
            binding.checkIcon.setVisibility(View.INVISIBLE);
        }

        binding.getRoot().setOnClickListener(__ -> toggleSelected(binding, __));
    }

    /**
     * Concatenating with an empty string turns the id into text; for example, id 42 gives "42".
     */
    public String getSkillId() {
        return skill.getId() + "";
    }

    public String getSkillName() {
        return skill.getName();
    }

    public Skills getSkill() {
        return skill;
    }

    @Override
    @NonNull
    public ItemSkillBinding initializeViewBinding(@NonNull View view) {
        return ItemSkillBinding.bind(view);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Flips selected and updates the icon directly on this binding, without asking the adapter to
     * rebind.
     */
    public final void toggleSelected(ItemSkillBinding binding, View __) {
        if (selected) {
            selected = false;
            binding.checkIcon.setVisibility(View.INVISIBLE);
        } else {
            selected = true;
            binding.checkIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSkill(Skills skill) {
        this.skill = skill;
    }
}
