package com.zensato.apps.humandroid.change_mediator

import com.zensato.app.core.model.Shift
import com.zensato.apps.humandroid.analytics.editing.ShiftEditEvent

/**
 * Class that acts as a mediator between state changes and individual components
 * that display those states.
 */
class ChangeMediator {

    /**
     * Only ids present here receive refreshes; resetState and takeState register an id,
     * removeState drops it.
     */
    private val states = HashMap<Int, RefreshState>()


    val shiftGroup = ShiftTargetGroup(listOf(1))

    val targetTwo = TargetGroup(listOf(2))

    val targetThree = TargetGroup(listOf(3))

    val targetFour = TargetGroup(listOf(4))

    val targetFive = TargetGroup(listOf(5))

    val targetSeven = TargetGroup(listOf(7))

    val targetSixEight = TargetGroup(listOf(6, 8))

    val targetNine = TargetGroup(listOf(9))

    /**
     * Should be called after a shift is edited
     *
     * @param shift
     * @param diffCalculation
     */
    fun updateFromShift(shift: Shift, diffCalculation: ShiftEditEvent) {

        // SECOND only when the shift has no repeat and repeat_options changed to 0; any other
        // edit, including no repeat_options entry, gives FULL.
        val refreshLevel = when {
            // shiftRepeat is null and repeat options changed to zero.
            shift.shiftRepeat == null && diffCalculation.changed["repeat_options"] as Int? == 0 -> RefreshState.SECOND  // Refresh short shift list only
            else -> RefreshState.FULL
        }

        // Only existing keys are replaced, so the map's structure does not change while iterating.
        states.entries.forEach { (id, state) ->
            if (state.kind < refreshLevel) {
                // Only id 1 gets itself as target; every other id gets an empty target list.
                val targets = mutableListOf<Int>()
                if (id == 1) {
                    targets.add(1)
                }
                states[id] = RefreshState(refreshLevel, targets)
            }
        }
    }

    /**
     * Marks the short shift list target for a full refresh, if it is registered.
     */
    fun resetTargetOne() {
        if (states.containsKey(1)) {
            // Replaces any pending state and its targets with a full refresh that names none.
            states[1] = RefreshState.createFull()
        }
    }

    /**
     * Take the current state and set the latest to none
     *
     * @return the state that was registered
     */
    fun takeState(id: Int): RefreshState {
        // An id that was not registered becomes registered as NONE once taken.
        val state = states[id] ?: RefreshState.createNone()
        states[id] = RefreshState.createNone()
        return state
    }

    fun removeState(targetId: Int) {
        states.remove(targetId)
    }

    /**
     * Resets the state of the given id to none if it is not registered yet or if forced.
     */
    fun resetState(id: Int, force: Boolean) {
        if (!states.containsKey(id) || force) {
            states[id] = RefreshState.createNone()
        }
    }

    /**
     * Helper function that takes the current state of components and attempts
     * to raise them up to the provided refreshLevel.
     */
    private fun raiseRefreshLevel(refreshLevel: Int, refreshTargets: List<Int>) {
        // Raises every registered state, not only the group's ids, and each gets refreshTargets.
        // States already FULL keep their old targets: a pending FULL [2] stays [2] after
        // targetThree.refresh().
        states.entries.forEach { (id, value) ->
            if (value.kind < refreshLevel) {
                states[id] = RefreshState(refreshLevel, refreshTargets)
            }
        }
    }

    /**
     * Inner so refresh() acts on the enclosing mediator's states.
     */
    open inner class TargetGroup(private val targets: List<Int>) {

        fun refresh() {
            raiseRefreshLevel(RefreshState.FULL, targets)
        }
    }

    inner class ShiftTargetGroup(private val targets: List<Int>) : TargetGroup(targets) {

        fun refreshShift() {
            raiseRefreshLevel(RefreshState.FULL, targets)
        }

    }
}
