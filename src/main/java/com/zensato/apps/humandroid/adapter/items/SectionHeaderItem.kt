/*
 * Section header with a label and an optional subtitle that can stick while highlighted. The label
 * shows a month and year, a count, or free text, chosen by whichever of setBeginDate, setCount or
 * setValueText ran last.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.apps.humandroid.R
import com.zensato.apps.humandroid.adapter.StickyItem
import com.zensato.apps.humandroid.databinding.TwoTextBinding
import com.zensato.apps.humandroid.ui.DateViewUtils
import com.xwray.groupie.viewbinding.BindableItem
import java.text.SimpleDateFormat
import java.util.Date

class SectionHeaderItem : BindableItem<TwoTextBinding>(), StickyItem {

    companion object {
        private const val BEGIN_DATE = 0
        private const val COUNT = 1
        private const val VALUE_TEXT = 2
    }

    /**
     * Begin-date mode is the default, so this must be set, normally through a non-null
     * setBeginDate, before bind runs; otherwise reading it throws.
     */
    lateinit var beginTime: String
    private var beginDate: Date? = null
    private var count = 0
    private var valueText: String = ""
    private var displayMode = BEGIN_DATE
    var subtitle = ""
    var highlighted = false

    override fun isSticky(): Boolean {
        return highlighted
    }

    fun setBeginDate(value: Date?) {
        beginDate = value
        // A null date is stored, but the previous mode and label text stay unchanged.
        if (value != null) {
            displayMode = BEGIN_DATE
            // Formats as the full month name followed by a four-digit year, in the locale from
            // DateViewUtils.
            beginTime = SimpleDateFormat("MMMM yyyy", DateViewUtils.getLocale()).format(beginDate!!.time)
        }
    }

    fun setValueText(value: String) {
        valueText = value
        displayMode = VALUE_TEXT
    }

    fun setCount(count: Int) {
        this.count = count
        displayMode = COUNT
    }

    override fun getLayout(): Int {
        return R.layout.two_text
    }

    override fun bind(viewBinding: TwoTextBinding, position: Int) {
        if (subtitle.isNotEmpty()) {
            viewBinding.valueText.visibility = View.VISIBLE
            viewBinding.valueText.text = subtitle
        } else {
            viewBinding.valueText.visibility = View.GONE
        }

        if (displayMode == BEGIN_DATE) {
            viewBinding.labelText.text = beginTime
        } else if (displayMode == COUNT) {
            viewBinding.labelText.setText(count)
        } else {
            viewBinding.labelText.text = valueText
        }
    }

    override fun initializeViewBinding(view: View): TwoTextBinding {
        return TwoTextBinding.bind(view)
    }
}
