/*
 * Row with master switches for push, SMS and email notifications, whose fields mirror the
 * switches. bind copies the fields onto the switches and then attaches listeners that write every
 * toggle back into the item, so the fields hold the user's latest choice. The push row and its
 * divider appear only when the stored push preference is enabled.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import android.widget.CompoundButton

import com.zensato.app.core.util.PrefHelper
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.databinding.NotificationSettingsMainItemBinding
import com.xwray.groupie.Item

class NotificationSettingsMainItem: Item<NotificationSettingsMainItemBinding>() {

    /**
     * Defaults are SMS and push on and email off until the owner sets them before binding.
     */
    var isSMS: Boolean = true
    var isMail: Boolean = false
    var isPush: Boolean = true

    override fun bind(holder: NotificationSettingsMainItemBinding, position: Int) {
        // When push is hidden, no push listener is attached and isPush keeps whatever value it
        // had.
        if (PrefHelper.isStorePushEnabled()) {
            holder.pushHolder.visibility = View.VISIBLE
            holder.pushDivider.visibility = View.VISIBLE
            holder.pushSwitch.isChecked = isPush

            holder.pushSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
                    isPush = isChecked
                }
            })
        } else {
            holder.pushHolder.visibility = View.GONE
            holder.pushDivider.visibility = View.GONE
        }

        // Switch states come from the fields on every bind, so a rebound row shows the item's
        // stored choice.
        holder.smsSwitch.isChecked = isSMS
        holder.emailSwitch.isChecked = isMail

        holder.emailSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
                isMail = isChecked
            }
        })

        holder.smsSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
                isSMS = isChecked
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.notification_settings_main_item
    }

}
