/*
 * Event whose message is the joined message of an AppError.
 */
package com.zensato.app.core.client.bus

import com.selvavik.apps.common.content.AppError

class AppErrorEvent(val appErrorObject: AppError) : MessageEvent(appErrorObject.joinedMessage)
