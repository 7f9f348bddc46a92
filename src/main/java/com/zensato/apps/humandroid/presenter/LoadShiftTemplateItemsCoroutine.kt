/*
 * Builds the grouped shift-template list for a picker. Positions are gathered from both the given
 * ids and the templates' own positions, then loaded with their locations through the presenter's
 * repositories. They are nested as location sections that hold expandable position groups of
 * template items. The selected template is checked and its group expanded. An SQLException is
 * logged and stops the building of sections, but a section group with the none item is still
 * delivered. The repository reads run in the caller's coroutine context; only the listener call is
 * switched to the main dispatcher.
 */
package com.zensato.apps.humandroid.presenter

import com.zensato.app.core.model.Location
import com.zensato.app.core.model.ShiftTemplate
import com.zensato.app.core.util.AppPrefs
import com.zensato.apps.humandroid.adapter.items.NoneShiftTemplateItem
import com.zensato.apps.humandroid.adapter.items.PositionExpandableItem
import com.zensato.apps.humandroid.adapter.items.ShiftTemplateItem
import com.zensato.apps.humandroid.adapter.items.TextItem
import com.zensato.apps.humandroid.ui.ValueCallback
import com.selvavik.apps.common.logging.Logger
import com.xwray.groupie.ExpandableGroup
import java.sql.SQLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadShiftTemplateItemsCoroutine(
    private val templates: ArrayList<ShiftTemplate>,
    private val positionIds: HashSet<Long>,
    private val presenter: ShiftsPresenter,
    private val selectedTemplate: ShiftTemplate,
    private val selectionCallback: ValueCallback<ShiftTemplate>,
    private val groupListener: ShiftsPresenter.TemplateGroupListener
) {
    suspend fun run() {
        // Declared outside the try so that the sections built so far still reach the listener
        // after a database error.
        var groups: ArrayList<ShiftsPresenter.TemplateSection> = ArrayList()
        try {
            val positionIdFromTemplates = templates.map { it.position }.distinct()
            // Merges both id sources, so a position used by a template but missing from
            // positionIds is still loaded. For example, positionIds {1, 2} with templates on
            // positions 2 and 3 gives {1, 2, 3}.
            val allPositionIds = ArrayList(positionIds).union(positionIdFromTemplates.toSet())
            val allPositions = presenter.persistence.positionRepository.getPositionsByIds(allPositionIds.toList())
            // Keys each position by its locationId; groupBy keeps the order in which the
            // repository returned them.
            val positionsInLocations = allPositions.groupBy { it.locationId }

            val locationIds = allPositions.map { it.locationId }.distinct()
            val locations = presenter.persistence.locationRepository.getLocationsByIds(locationIds)

            // Id 0 stands for positions without a location
            if (locationIds.contains(0L)) {
                // Positions grouped under key 0 only get a section if a location with a matching
                // id is in this list.
                locations.add(Location.getDefaultLocation(AppPrefs.getBusinessPrefs().name))
            }

            val templatesInPositions = templates.groupBy { it.position }
            // Sections appear in location name order; the positions inside each keep repository
            // order.
            locations.sortedWith(LocationNameComparator()).forEach { location ->
                var positionGroups: ArrayList<ExpandableGroup> = ArrayList()

                val positions = positionsInLocations[location.id] ?: emptyList()
                positions.forEach { position ->
                    val positionItem = PositionExpandableItem()
                    positionItem.setPosition(position)
                    positionItem.setLocation(location)

                    val group = ExpandableGroup(positionItem)

                    val templatesInPosition = templatesInPositions[position.id] ?: emptyList()
                    // Favorites come first, and ties are ordered by ascending startOffset. For
                    // example, a favorite starting later still precedes a non-favorite starting
                    // earlier.
                    templatesInPosition.sortedWith(StartOffsetFallbackComparator(FavoriteComparator())).forEach { shiftTemplate ->
                        positionItem.addShiftTemplate(shiftTemplate)

                        val item = ShiftTemplateItem()
                        item.setShiftTemplate(shiftTemplate)
                        item.setPosition(position)
                        item.setListener(selectionCallback)
                        // Matching is by id, so a different instance of the selected template is
                        // still recognised and its position group is opened.
                        if (selectedTemplate.id == shiftTemplate.id) {
                            item.setChecked(true)
                            group.onToggleExpanded()
                        }
                        group.add(item)
                    }

                    positionGroups.add(group)
                }

                // A position with no templates still adds a group, but a location without
                // positions is skipped.
                if (positionGroups.isNotEmpty()) {
                    val locationItem = TextItem()
                    locationItem.setText(location.name)
                    groups.add(
                        ShiftsPresenter.TemplateSection(
                            locationItem,
                            positionGroups
                        )
                    )
                }
            }
        } catch (e: SQLException) {
            Logger.logError("Database corrupt. Cannot read values: ${e.message}")
        }

        // The none item is always part of the result, even when loading failed, and is checked
        // only when the selected template is the none template.
        val noneTemplateItem = NoneShiftTemplateItem()
        if (selectedTemplate.isNoneTemplate()) {
            noneTemplateItem.checked = true
        }
        noneTemplateItem.listener = selectionCallback

        val ret = ShiftsPresenter.TemplateSectionGroup(noneTemplateItem, groups)
        // The listener is called on the main dispatcher, so it may touch views.
        withContext(Dispatchers.Main) { groupListener.onTemplatesLoaded(ret) }
    }
}
