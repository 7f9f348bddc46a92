/*
 * Gives read and write access to the given DashboardFragment's mNumberOfTasks counter, together
 * with the name, getter signature and owner class that reflection reports for that property.
 */
package com.zensato.apps.humandroid.fragment.dashboard

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.MutablePropertyReference0

internal class CheckIfEverythingIsDoneNumberOfTasksRef(fragment: DashboardFragment) : MutablePropertyReference0(fragment) {
    override fun get() = (receiver as DashboardFragment).mNumberOfTasks
    /**
     * The value is cast, so anything that is not an AtomicInteger throws ClassCastException.
     */
    override fun set(value: Any?) { (receiver as DashboardFragment).mNumberOfTasks = value as AtomicInteger }
    override fun getName() = "mNumberOfTasks"
    override fun getSignature() = "getMNumberOfTasks()Ljava/util/concurrent/atomic/AtomicInteger;"
    override fun getOwner() = DashboardFragment::class
}
