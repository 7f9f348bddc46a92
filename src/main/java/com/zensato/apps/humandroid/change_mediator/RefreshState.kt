/*
 * Describes a pending refresh as a kind plus an optional list of target ids. The kinds are ordered
 * NONE < SECOND < FULL, and ChangeMediator compares them with < to raise a state but never lower
 * it. The companion extensions test the kind, or whether a given target id is in the list.
 */
package com.zensato.apps.humandroid.change_mediator

/**
 * Without explicit targets the list is empty, which hasNoTargets and isFullWithNoTargets treat as
 * a refresh not aimed at any particular target.
 */
class RefreshState(val kind: Int, val refreshTargets: List<Int> = mutableListOf()) {

    companion object {
        const val NONE = -1
        const val SECOND = 1
        const val FULL = 2

        fun createNone() = RefreshState(NONE)

        fun createFull() = RefreshState(FULL)

        fun RefreshState.isActive() = kind != NONE

        /**
         * A list that reloads on any pending change: true for every state but NONE.
         */
        fun requiresRefresh(state: RefreshState) = state.isActive()
        fun RefreshState.isFull() = kind == FULL

        /**
         * A screen reloads its data from the server only on a full refresh.
         */
        fun shouldRefresh(state: RefreshState) = state.isFull()
        /**
         * True only for FULL with an empty target list, as produced by createFull or by
         * updateFromShift for every id other than 1.
         */
        fun RefreshState.isFullWithNoTargets() = isFull() && hasNoTargets()
        fun RefreshState.hasNoTargets() = refreshTargets.isEmpty()

        fun RefreshState.refreshesTarget1() = refreshTargets.contains(1)

        fun RefreshState.refreshesTarget2() = refreshTargets.contains(2)

        fun RefreshState.refreshesTarget3() = refreshTargets.contains(3)

        fun RefreshState.refreshesTarget4() = refreshTargets.contains(4)

        fun RefreshState.refreshesTarget5() = refreshTargets.contains(5)

        fun RefreshState.refreshesTarget6() = refreshTargets.contains(6)

        fun RefreshState.refreshesTarget7() = refreshTargets.contains(7)

        fun RefreshState.refreshesTarget8() = refreshTargets.contains(8)
    }
}
