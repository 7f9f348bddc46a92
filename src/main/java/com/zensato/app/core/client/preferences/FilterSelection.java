/*
 * Mutable holder for a filter: the chosen locations and positions, plus a flag for showing
 * unassigned entries. Lists are stored as passed, not copied, so a caller's later changes show
 * through the getters.
 */
package com.zensato.app.core.client.preferences;

import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;

import java.util.ArrayList;
import java.util.List;

public class FilterSelection {
    private List<Location> locations;
    private List<Position> positions;
    private boolean showUnassigned;

    public FilterSelection() {
    }

    public FilterSelection(List<Location> locations, List<Position> positions) {
        this.locations = locations;
        this.positions = positions;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    /**
     * Unlike the constructors and single setters, this replaces a null list with a new empty one,
     * so the getters return non-null lists afterwards; for example, setValues(null, list, true)
     * leaves locations empty.
     */
    public void setValues(List<Location> locations, List<Position> positions, boolean showUnassigned) {
        if (locations == null) {
            locations = new ArrayList<>();
        }
        if (positions == null) {
            positions = new ArrayList<>();
        }
        this.locations = locations;
        this.positions = positions;
        this.showUnassigned = showUnassigned;
    }

    public boolean isShowUnassigned() {
        return showUnassigned;
    }

    public void setShowUnassigned(boolean showUnassigned) {
        this.showUnassigned = showUnassigned;
    }
}
