/*
 * A Date built from epoch milliseconds, which defaults to the epoch itself.
 */
package com.zensato.app.core.deserialization

import java.util.Date

class ISODate(val timestamp: Long = 0) : Date(timestamp){
}
