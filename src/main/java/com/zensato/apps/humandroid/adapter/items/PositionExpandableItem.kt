/*
 * Header row of a Groupie ExpandableGroup for one position, showing its color and name plus an
 * expand or collapse icon. The group passes itself in through setExpandableGroup, and setPosition
 * must run before bind. The item also carries a location and the shift templates added with
 * addShiftTemplate. toggleExpanded flips the group and redraws the icon through the binding kept
 * from the last bind.
 */
package com.zensato.apps.humandroid.adapter.items

import com.zensato.app.core.model.Location
import com.zensato.app.core.model.Position
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.PositionItemBinding
import com.zensato.apps.humandroid.ui.ColorResolver
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.viewbinding.BindableItem

class PositionExpandableItem : BindableItem<PositionItemBinding>(), com.xwray.groupie.ExpandableItem {
    private lateinit var position: Position
    private lateinit var location: Location
    /**
     * Returned as-is by getShiftTemplates, so callers see and can change this live list.
     */
    private val shiftTemplates = ArrayList<ShiftTemplate>()
    private lateinit var expandableGroup: ExpandableGroup
    /**
     * Kept from the last bind so the icon can be updated outside bind; calling toggleExpanded
     * before the first bind throws because it is still uninitialized.
     */
    private lateinit var binding: PositionItemBinding

    override fun getLayout(): Int = StringIds.position_item

    fun addShiftTemplate(shiftTemplate: ShiftTemplate) {
        shiftTemplates.add(shiftTemplate)
    }

    override fun bind(viewBinding: PositionItemBinding, position: Int) {
        val context = viewBinding.root.context
        // The bind parameter named position shadows the field, hence this.position for the
        // Position model.
        val colorResId = ColorResolver.resolveColor(context, this.position.color)
        binding = viewBinding
        viewBinding.colorIndicator.setBackgroundColor(colorResId)
        binding.nameText.text = this.position.name
        updateExpandIcon()
    }

    fun updateExpandIcon() {
        val resId = if (expandableGroup.isExpanded) StyleIds.ic_expanded else StyleIds.ic_collapsed
        binding.expandIcon.setImageResource(resId)
    }

    fun getLocation(): Location = location

    fun getPosition(): Position = position

    fun getShiftTemplates(): ArrayList<ShiftTemplate> = shiftTemplates

    override fun initializeViewBinding(view: android.view.View): PositionItemBinding = PositionItemBinding.bind(view)

    fun toggleExpanded() {
        // The group flips its state first, so updateExpandIcon reads the new isExpanded value.
        expandableGroup.onToggleExpanded()
        updateExpandIcon()
    }

    fun setLocation(location: Location) {
        this.location = location
    }

    fun setPosition(position: Position) {
        this.position = position
    }

    override fun setExpandableGroup(group: ExpandableGroup) {
        this.expandableGroup = group
    }
}
