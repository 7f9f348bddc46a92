/*
 * A list row showing one skill's name with a check mark that follows mIsSelected. Tapping the row
 * flips both the flag and the mark, notifying no one, and callers read the choice back through
 * isSelected.
 */
package com.zensato.apps.humandroid.adapter.items;

import android.view.View;

import com.zensato.app.core.model.Skills;
import com.zensato.apps.humandroid.R;
import com.zensato.apps.humandroid.databinding.SkillItemViewBinding;
import com.xwray.groupie.Item;

public class SkillItemView extends Item<SkillItemViewBinding> {

    public Skills skills;
    public boolean mIsSelected;

    public void setSelect(boolean select) {this.mIsSelected = select; }

    public Skills getSkills() {
        return skills;
    }

    public void setSkills(Skills skills) {
        this.skills = skills;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * The id is concatenated with an empty string to produce its text form.
     */
    public String getSkillId() {
        return skills.getId() + "";
    }

    public String getSkillName() {
        return skills.getName();
    }

    @Override
    public void bind(SkillItemViewBinding viewBinding, int position) {
        viewBinding.skillLabel.setText(skills.getName());
        if(mIsSelected) {
            viewBinding.skillCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check mark's space, so the label does not shift when the
            // selection changes.
            viewBinding.skillCheck.setVisibility(View.INVISIBLE);
        }
        // The click listener is replaced on every bind and captures the current binding, so it
        // updates the view that currently shows this item.
        viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mIsSelected) {
                    mIsSelected = false;
                    viewBinding.skillCheck.setVisibility(View.INVISIBLE);
                } else {
                    mIsSelected = true;
                    viewBinding.skillCheck.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.skill_item_view;
    }
}
