/*
 * Stores one employee's break within a shift as an ORMLite row with numeric start and end
 * timestamps, and lets it cross an Android Parcel. It is built empty, from an EmployeeBreaks value
 * tied to a shift id, or from a Parcel. The Parcel constructor must read the fields in the exact
 * order writeToParcel writes them.
 */
package com.zensato.app.core.model

import android.os.Parcel
import android.os.Parcelable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable
class EmployeeBreak() : CoreModel(), Parcelable {

    @DatabaseField(generatedId = true)
    internal var id: Long = 0

    @DatabaseField(columnName = SHIFT_COLUMN)
    var shiftId: Long = 0

    @DatabaseField(columnName = BREAK_COLUMN)
    var breakId: Long = 0

    @DatabaseField(columnName = EMPLOYEE_COLUMN)
    var employeeId: Long = 0

    @DatabaseField(columnName = START_COLUMN)
    var startTS: Long = 0

    @DatabaseField(columnName = END_COLUMN)
    var endTS: Long = 0

    @DatabaseField(columnName = PAID_COLUMN)
    var paid: Int = 0

    /**
     * Copies the break's fields and divides the start and end time values by 1000, e.g.
     * 1700000000500 becomes 1700000000.
     */
    constructor(shiftId: Long, employeeBreak: EmployeeBreaks) : this() {
        this.shiftId = shiftId
        this.breakId = employeeBreak.id
        this.employeeId = employeeBreak.employee_id
        this.startTS = employeeBreak.start.time / 1000
        this.endTS = employeeBreak.end.time / 1000
        this.paid = employeeBreak.paid
    }

    override fun describeContents(): Int {
        return 0
    }

    fun endTimestamp(): Long {
        return endTS
    }

    /**
     * True when breakId is still 0, the value the no-argument constructor leaves unless it is set.
     */
    fun isFake(): Boolean {
        return this.breakId == 0L
    }

    /**
     * Only a paid value of exactly 1 counts as paid; any other number, including 0, does not.
     */
    val isPaidBreak: Boolean
        get() = this.paid == PAID_BREAK

    fun startTimestamp(): Long {
        return startTS
    }

    /**
     * The order here must match the Parcel constructor read for read; id is included, so a
     * parceled copy keeps its row key.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(this.id)
        parcel.writeLong(this.shiftId)
        parcel.writeLong(this.breakId)
        parcel.writeLong(this.employeeId)
        parcel.writeLong(this.startTS)
        parcel.writeLong(this.endTS)
        parcel.writeInt(this.paid)
    }

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        shiftId = parcel.readLong()
        breakId = parcel.readLong()
        employeeId = parcel.readLong()
        startTS = parcel.readLong()
        endTS = parcel.readLong()
        paid = parcel.readInt()
    }

    companion object {
        const val SHIFT_COLUMN = "shift_id"
        const val BREAK_COLUMN = "break_id"
        const val EMPLOYEE_COLUMN = "employee_id"
        const val START_COLUMN = "start"
        const val END_COLUMN = "end"
        const val PAID_COLUMN = "paid"

        private const val PAID_BREAK: Int = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmployeeBreak> {
            override fun createFromParcel(parcel: Parcel): EmployeeBreak {
                return EmployeeBreak(parcel)
            }

            override fun newArray(size: Int): Array<EmployeeBreak?> {
                return arrayOfNulls(size)
            }
        }
    }
}
