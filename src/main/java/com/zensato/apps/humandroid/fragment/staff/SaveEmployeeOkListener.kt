package com.zensato.apps.humandroid.fragment.staff

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.zensato.apps.humandroid.activity.staff.StaffDetailsActivity
import com.zensato.apps.humandroid.adapter.items.StaffItem
import java.util.Locale

internal class SaveEmployeeOkListener(fragment: SaveEmployeeListener, item: StaffItem) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        // Contacts remain queued: the counter advances (for example 1 of 3 shows "2/3"), then the
        // form is cleared and the next contact is loaded.
        if (outer.fragment.mSelectedContacts.size > 0) {
            outer.fragment.mCurrentItem = outer.fragment.mCurrentItem + 1
            outer.fragment.mImportedNum
                    .text = String.format(Locale.getDefault(), "%d/%d", Integer.valueOf(outer.fragment.mCurrentItem), Integer.valueOf(outer.fragment.mSelectedItemSize))
            outer.fragment.clearAll(false)
            outer.fragment.updateEmployeeData()
        } else if (outer.fragment.mOnBoardingListener != null) {
            val listener = outer.fragment.mOnBoardingListener
            listener?.onNewEmployeeCreated()
        } else {
            // The details screen opens only when mCurrentItem is 0.
            if (outer.fragment.mCurrentItem == 0) {
                val intent = StaffDetailsActivity.newInstance(outer.fragment.activity, item)
                outer.fragment.startActivity(intent)
            }
            val activity: FragmentActivity? = outer.fragment.activity
            // -1 is Activity.RESULT_OK and is reported to the caller before finish.
            activity?.setResult(-1)
            val activityToFinish: FragmentActivity? = outer.fragment.activity
            activityToFinish?.finish()
        }
    }
    private val outer : SaveEmployeeListener
    private val  item : StaffItem
    init {
        outer = fragment
        this.item = item
    }
}
