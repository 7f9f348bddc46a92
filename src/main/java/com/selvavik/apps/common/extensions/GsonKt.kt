/*
 * Turns Gson JSON trees into typed objects. The plain helpers share the Gson from
 * GsonProvider.instance. The adapter helpers build a new Gson on every call from GsonProvider's
 * builder, using the given Date adapter and serializeNulls. The reified overloads pass
 * T::class.java on to the Class-based versions.
 */
package com.selvavik.apps.common.extensions

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.selvavik.apps.common.content.GsonProvider
import java.util.Date

fun <T> JsonObject.parseObject(clazz: Class<T>): T {
    return GsonProvider.instance.gson.fromJson(this, clazz)
}

fun <T> JsonArray.parseList(clazz: Class<T>): List<T> {
    val gson = GsonProvider.instance.gson
    // Converts each element in order, so an empty array gives an empty list.
    return this.map { e -> gson.fromJson(e, clazz) }
}

fun <T> JsonArray.parseElementAt(position: Int, clazz: Class<T>): T {
    val gson = GsonProvider.instance.gson
    // An out-of-range position throws IndexOutOfBoundsException from JsonArray.get.
    return gson.fromJson(get(position), clazz)
}

fun <T> JsonArray.parseElementWithAdapter(position: Int, clazz: Class<T>, dateTypeAdapter: TypeAdapter<Date>): T {
    val gson = GsonProvider.createBuilderWithDateAdapter(dateTypeAdapter).serializeNulls().create()
    return gson.fromJson(get(position), clazz)
}

fun <T> JsonObject.parseObjectWithAdapter(clazz: Class<T>, dateTypeAdapter: TypeAdapter<Date>): T {
    val gson = GsonProvider.createBuilderWithDateAdapter(dateTypeAdapter).serializeNulls().create()
    return gson.fromJson(this, clazz)
}

inline fun <reified T> JsonObject.parseObject(): T = parseObject(T::class.java)

inline fun <reified T> JsonObject.parseObjectWithAdapter(dateTypeAdapter: TypeAdapter<Date>): T =
    parseObjectWithAdapter(T::class.java, dateTypeAdapter)
