/*
 * Captures the full VersionResponse type for Gson, which needs it at runtime to deserialize
 * responses.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import com.google.gson.reflect.TypeToken
import com.zensato.app.core.deserialization.VersionResponse

class AnnouncementsTypeToken internal constructor() : TypeToken<VersionResponse>()
