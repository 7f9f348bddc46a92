/*
 * Lists shift templates in sections of headers and position groups, and supports picking one
 * template and filtering the list by text. addTemplateSections fills both the adapter and a
 * private copy of every group. The filter searches and restores from that copy, since publishing
 * results clears the adapter. setListener must run before selectTemplate, because the listener is
 * lateinit.
 */
package com.zensato.apps.humandroid.adapter

import android.widget.Filter
import android.widget.Filterable
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.apps.humandroid.adapter.items.NoneShiftTemplateItem
import com.zensato.apps.humandroid.adapter.items.PositionExpandableItem
import com.zensato.apps.humandroid.adapter.items.ShiftTemplateItem
import com.zensato.apps.humandroid.adapter.items.TextItem
import com.zensato.apps.humandroid.presenter.ShiftsPresenter
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter

class ShiftTemplateAdapter : GroupieAdapter(), Filterable {
    /**
     * Full unfiltered group list, kept apart because the adapter's own groups are replaced on each
     * filter result.
     */
    private val items = ArrayList<Group>()
    private lateinit var listener: ShiftTemplateListener

    interface ShiftTemplateListener {
        fun onTemplateSelected(shiftTemplate: ShiftTemplate)
    }

    /**
     * Order matters: the none item comes first, then each section's header followed by its
     * expandable groups, because filtering links each group to the header seen just before it.
     */
    fun addTemplateSections(templateSectionsGroup: ShiftsPresenter.TemplateSectionGroup) {
        add(templateSectionsGroup.noneItem)
        items.add(templateSectionsGroup.noneItem)
        for (templateSection in templateSectionsGroup.templateSections) {
            add(templateSection.dividerHeader)
            items.add(templateSection.dividerHeader)
            for (group in templateSection.expandablePositions) {
                add(group)
                items.add(group)
            }
        }
    }

    /**
     * Walks every flat adapter position. It notifies the listener when the chosen template belongs
     * to a position item, and unchecks any other checked template row, refreshing just that row.
     */
    fun selectTemplate(shiftTemplate: ShiftTemplate) {
        (0 until itemCount).forEach { index ->
            val item = getItem(index)
            if (item is NoneShiftTemplateItem) {
                listener.onTemplateSelected(ShiftTemplate.getNoneShiftTemplate())
            } else if (item is PositionExpandableItem) {
                item.getShiftTemplates().forEach {
                    if (shiftTemplate.id == it.id) {
                        listener.onTemplateSelected(shiftTemplate)
                    }
                }
            } else if (item is ShiftTemplateItem) {
                if (item.isChecked() && item.getShiftTemplate().id != shiftTemplate.id) {
                    item.setChecked(false)
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filteredResults = ArrayList<Group>()
                if (constraint.isNotEmpty()) {
                    var textItem: TextItem? = null
                    var expandableItem: ExpandableGroup
                    // Trims spaces and control characters at both ends, so a query of "  nurse "
                    // is matched as "nurse", case-insensitively, against the position or location
                    // name.
                    val filterPattern: String = constraint.toString().trim { it <= ' ' }

                    for (item in items) {
                        if (item is TextItem) {
                            // Remembers the latest header so it can be added once, before the
                            // first matching group under it.
                            textItem = item
                        }
                        if (item is ExpandableGroup) {
                            expandableItem = item
                            for (i in 0 until expandableItem.itemCount) {
                                val expandableGroup = item.getItem(i)
                                if (expandableGroup is PositionExpandableItem) {
                                    if (expandableGroup.getPosition().getName().contains(filterPattern, true)
                                        ||expandableGroup.getLocation().getName().contains(filterPattern, true)) {
                                        textItem?.let {
                                            if (!filteredResults.contains(textItem)) {
                                                filteredResults.add(textItem)
                                            }
                                        }
                                        filteredResults.add(item)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An empty query restores every stored group.
                    filteredResults.addAll(items)
                }

                return FilterResults().apply {
                    values = filteredResults
                    count = filteredResults.size
                }
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                val groups = results.values as MutableList<Group>
                if (constraint.isNotEmpty()) {
                    // Collapses expanded groups in a filtered result before showing it.
                    groups.forEach { if (it is ExpandableGroup && it.isExpanded) it.onToggleExpanded() }
                }
                // clear and addAll act on the adapter only, so the stored list stays complete for
                // the next query.
                clear()
                addAll(groups)
            }
        }
    }

    fun setListener(listener: ShiftTemplateListener) {
        this.listener = listener
    }
}
