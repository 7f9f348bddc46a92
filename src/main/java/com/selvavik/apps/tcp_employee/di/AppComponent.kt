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

/**
 * Dagger generates DaggerAppComponent from this interface. Because ApplicationModule takes
 * constructor arguments, the caller builds the module and hands it to the builder, as
 * AppComponentHolder.init does.
 */
@Component(
        modules = [
            ApplicationModule::class
        ]
)
interface AppComponent {
    fun injectAccruals(target: TcpAccrualsActivity)
    fun injectAccrualsFragment(target: AccrualsFragment)
    fun injectCustomFieldList(target: TcpCustomFieldListActivity)
    fun injectAddingFragment(target: TextInputFragment)

    fun injectNewLeave(target: TcpNewLeaveActivity)
    fun injectBreakFragment(target: BreakFragment)
    fun injectBreakOnClockOut(target: BreakOnClockOutActivity)

    fun injectLeavesFragment(target: LeavesFragment)
    fun injectFilterLeave(target: TcpFilterLeaveActivity)

    fun injectLeaveRequestDetails(target: TcpLeaveRequestDetailsActivity)
    fun injectLeaveExceptions(target: TcpLeaveExceptionsActivity)

    fun injectHoursFragment(target: TcpHoursFragment)
    fun injectSegmentNotes(target: SegmentNotesActivity)

    fun injectClockOutFragment(target: ClockOutFragment)

    fun injectLastPunch(target: TcpLastPunchActivity)

    fun injectListSelection(target: ListSelectionActivity)
    fun injectSelection(target: TcpSelectionActivity)
    fun injectPagedSelection(target: TcpPagedSelectionActivity)
    fun injectSingleSelection(target: TcpSingleSelectionActivity)
    fun injectLedger(target: TcpLedgerActivity)
    fun injectLedgerFilter(target: TcpLedgerFilterActivity)

    fun injectMissedClock(target: MissedClockActivity)

    fun injectQrScanner(target: TcpQrScannerActivity)

    fun injectBaseActivity(target: BaseActivity)
    fun injectEmployeeMessages(target: TcpEmployeeMessagesActivity)
    fun injectMessagesFragment(target: MessagesFragment)

    fun injectTakePhoto(target: TcpTakePhotoActivity)
    fun injectCustomFieldDateTime(target: CustomFieldDateTimeActivity)
    fun injectPhotoAttestation(target: PhotoAttestationActivity)

    fun injectInputFields(target: TcpInputFieldsActivity)

    fun injectEmployeeAttestation(target: TcpEmployeeAttestationActivity)
    fun injectQuestion(target: QuestionActivity)

    fun injectLogin(target: TcpLoginActivity)
}
