package com.zensato.apps.humandroid.analytics.editing

object ChangeFlags
{
    /**
     * Stores 1 under the key when the flag is false, 0 when it is true.
     */
    @JvmStatic
    fun putChangeFlag(map: HashMap<String, Int>, key: String, isChanged: Boolean) {
        // Same behaviour as putChangeFlagValue; an existing entry under the key is overwritten.
        putChangeFlagValue(map, key, isChanged)
    }

    @JvmStatic
    fun putChangeFlagValue(map: HashMap<String, Int>, key: String, isChanged: Boolean) {
        map[key] = if(!isChanged) 1 else 0
    }

}
