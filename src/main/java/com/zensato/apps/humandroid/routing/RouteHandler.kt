package com.zensato.apps.humandroid.routing

/**
 * Marker for objects that receive routed navigation.
 */
interface RouteHandler
