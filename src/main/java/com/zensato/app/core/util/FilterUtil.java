/*
 * Keeps per-terminal employee filter choices in preferences and tests employees against them.
 * Selections live in one map keyed by the terminal key. Saving reads the whole map, changes the
 * single entry for that terminal and writes the map back. fitsFilterCondition then uses a
 * selection to decide whether an employee is shown, looking up the employee's position assignments
 * and their positions through the database repositories.
 */
package com.zensato.app.core.util;

import com.zensato.app.core.client.logging.Dump;
import com.zensato.app.core.client.preferences.FilterSelection;
import com.zensato.app.core.database.DatabaseManager;
import com.zensato.app.core.model.Employee;
import com.zensato.app.core.model.EmployeePosition;
import com.zensato.app.core.model.Location;
import com.zensato.app.core.model.Position;
import com.zensato.app.core.model.Terminal;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class FilterUtil {
	
	/**
	 * Creates the map or the terminal's entry when missing, so the first save for a terminal still
	 * works. The whole map is written back, which keeps the other terminals' entries.
	 */
	public static void saveFilterValues(Terminal t, List<Location> locations, List<Position> positions, boolean showUnassigned){
		HashMap<String, FilterSelection> map = PrefHelper.getFilterSettings();
		if (map == null){
			map = new HashMap<String, FilterSelection>();
		}
		FilterSelection filterSelection = map.get(t.getKey());
		if (filterSelection == null){
			filterSelection = new FilterSelection(); 
		}
		filterSelection.setValues(locations, positions, showUnassigned);
		map.put(t.getKey(), filterSelection);
		PrefHelper.putSelectedFilter(map);
	}
	
	/**
	 * Returns a new empty selection only when no map is stored at all. If a map exists but has no
	 * entry for this terminal, it returns null, which fitsFilterCondition treats as matching
	 * everyone.
	 */
	public static FilterSelection getFilterForTerminal(Terminal t){
		HashMap<String, FilterSelection> filter = PrefHelper.getFilterSettings();
		if (filter == null){
			filter = new HashMap<String, FilterSelection>();
			filter.put(t.getKey(), new FilterSelection());
		}
		return filter.get(t.getKey());
	}

    /**
     * Any database error returns false. An employee with no assignments gets showUnassigned. A
     * non-empty assignment list with a null positions list gives false. Otherwise a position whose
     * location is selected gives true at once. If no assigned position could be loaded, the result
     * is showUnassigned. If some loaded, the result is whether any selected position id is among
     * the assignments.
     */
    public static boolean fitsFilterCondition(DatabaseManager db, Employee e, FilterSelection selection) {
        if (selection == null) return true;
        List<Location> locations = selection.getLocations();
        List<Position> positions = selection.getPositions();
        boolean showUnassigned = selection.isShowUnassigned();

        List<EmployeePosition> ePositionList;

        try {
            ePositionList = db.getEmployeePositionRepository().getAllEmployeePositions(e);
        } catch (SQLException ex) {
            Dump.error("Database corrupt. Cannot read values");
            return false;
        }

        if (ePositionList != null && ePositionList.size() != 0) {
            if (positions == null) {
                return false;
            } else {
                boolean isAssigned = false;

                for (int i = 0; i < ePositionList.size(); ++i) {
                    Position position;
                    try {
                        position = db.getPositionRepository().getById(ePositionList.get(i).getPositionId());
                    } catch (SQLException ex) {
                        return false;
                    }

                    // Skips assignments whose position row is missing, so an employee whose
                    // positions all fail to load is handled like an unassigned one.
                    if (position == null) {
                        Dump.error("Null for : " + ePositionList.get(i).toString());
                        continue;
                    } else {
                        if (Location.containsLocationID(locations, position.getLocationId())) {
                            return true;
                        }
                        // Set only after at least one position loaded, which makes the result
                        // depend on the position list rather than on showUnassigned.
                        isAssigned = true;
                    }
                }

                if (!isAssigned) {
                    return showUnassigned;
                } else {
                    for (int i = 0; i < positions.size(); ++i) {
                        if (Position.containsPositionID(ePositionList, positions.get(i).getId())) {
                            return true;
                        }
                    }

                    return false;
                }
            }
        } else {
            return showUnassigned;
        }
    }
}
