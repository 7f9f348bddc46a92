/*
 * Declares the Dagger component that performs field injection into the app's activities and
 * fragments, built from a single ApplicationModule instance. AppComponentHolder builds the
 * generated DaggerAppComponent, passing it the module, and hands the component to callers. Each
 * caller then calls the inject overload matching its own class. A new screen that needs injected
 * fields needs its own inject overload here, from which Dagger generates the code that assigns its
 * @Inject members.
 */
package com.selvavik.apps.tcp_employee.di

import com.selvavik.apps.tcp_employee.activities.BaseActivity
import com.selvavik.apps.tcp_employee.activities.BreakOnClockOutActivity
import com.selvavik.apps.tcp_employee.activities.CustomFieldDateTimeActivity
import com.selvavik.apps.tcp_employee.activities.MissedClockActivity
import com.selvavik.apps.tcp_employee.activities.PhotoAttestationActivity
import com.selvavik.apps.tcp_employee.activities.QuestionActivity
import com.selvavik.apps.tcp_employee.activities.TcpAccrualsActivity
import com.selvavik.apps.tcp_employee.activities.TcpCustomFieldListActivity
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeAttestationActivity
import com.selvavik.apps.tcp_employee.activities.TcpEmployeeMessagesActivity
import com.selvavik.apps.tcp_employee.activities.TcpInputFieldsActivity
import com.selvavik.apps.tcp_employee.activities.TcpLastPunchActivity
import com.selvavik.apps.tcp_employee.activities.TcpLoginActivity
import com.selvavik.apps.tcp_employee.activities.TcpPagedSelectionActivity
import com.selvavik.apps.tcp_employee.activities.TcpQrScannerActivity
import com.selvavik.apps.tcp_employee.activities.TcpSelectionActivity
import com.selvavik.apps.tcp_employee.activities.TcpSingleSelectionActivity
import com.selvavik.apps.tcp_employee.activities.TcpTakePhotoActivity
import com.selvavik.apps.tcp_employee.activities.hours.SegmentNotesActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpFilterLeaveActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveExceptionsActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpLeaveRequestDetailsActivity
import com.selvavik.apps.tcp_employee.activities.leave.TcpNewLeaveActivity
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerActivity
import com.selvavik.apps.tcp_employee.activities.ledger.TcpLedgerFilterActivity
import com.selvavik.apps.tcp_employee.activities.pickers.ListSelectionActivity
import com.selvavik.apps.tcp_employee.di.modules.ApplicationModule
import com.selvavik.apps.tcp_employee.fragments.AccrualsFragment
import com.selvavik.apps.tcp_employee.fragments.BreakFragment
import com.selvavik.apps.tcp_employee.fragments.ClockOutFragment
import com.selvavik.apps.tcp_employee.fragments.LeavesFragment
import com.selvavik.apps.tcp_employee.fragments.MessagesFragment
import com.selvavik.apps.tcp_employee.fragments.adding.TextInputFragment
import com.selvavik.apps.tcp_employee.fragments.hours.TcpHoursFragment
import dagger.Component

@Component(
        modules = [
            ApplicationModule::class
        ]
)
interface AppComponent {
    fun inject(target: TcpAccrualsActivity)
    fun inject(target: AccrualsFragment)
    fun inject(target: TcpCustomFieldListActivity)
    fun inject(target: TextInputFragment)

    fun inject(target: TcpNewLeaveActivity)
    fun inject(target: BreakFragment)
    fun inject(target: BreakOnClockOutActivity)

    fun inject(target: LeavesFragment)
    fun inject(target: TcpFilterLeaveActivity)

    fun inject(target: TcpLeaveRequestDetailsActivity)
    fun inject(target: TcpLeaveExceptionsActivity)

    fun inject(target: TcpHoursFragment)
    fun inject(target: SegmentNotesActivity)

    fun inject(target: ClockOutFragment)

    fun inject(target: TcpLastPunchActivity)

    fun inject(target: ListSelectionActivity)
    fun inject(target: TcpSelectionActivity)
    fun inject(target: TcpPagedSelectionActivity)
    fun inject(target: TcpSingleSelectionActivity)
    fun inject(target: TcpLedgerActivity)
    fun inject(target: TcpLedgerFilterActivity)

    fun inject(target: MissedClockActivity)

    fun inject(target: TcpQrScannerActivity)

    /**
     * A subclass of BaseActivity that has no overload of its own gets only BaseActivity's members
     * injected through this method. Where a more specific overload exists, Kotlin picks it when
     * the argument is typed as that subclass.
     */
    fun inject(target: BaseActivity)
    fun inject(target: TcpEmployeeMessagesActivity)
    fun inject(target: MessagesFragment)

    fun inject(target: TcpTakePhotoActivity)
    fun inject(target: CustomFieldDateTimeActivity)
    fun inject(target: PhotoAttestationActivity)

    fun inject(target: TcpInputFieldsActivity)

    fun inject(target: TcpEmployeeAttestationActivity)
    fun inject(target: QuestionActivity)

    /**
     * The order of overloads does not matter, but each parameter type may appear only once, since
     * two identical signatures would not compile.
     */
    fun inject(target: TcpLoginActivity)
}
