/*
 * Declares an empty interface with no endpoint methods.
 */
package com.zensato.app.core.content.controllers

interface MockController
