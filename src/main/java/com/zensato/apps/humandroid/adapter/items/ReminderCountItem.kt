/*
 * Groupie list item that shows a reminder count with a label. `type` chooses a pair of string
 * resources, and `count` decides whether the plural or singular one is used. `increment` lets
 * callers build up `count` one step at a time before binding.
 */
package com.zensato.apps.humandroid.adapter.items

import android.view.View
import com.zensato.apps.humandroid.ResourceIds2
import com.zensato.apps.humandroid.StringIds
import com.zensato.apps.humandroid.databinding.ReminderCountBinding
import com.xwray.groupie.viewbinding.BindableItem

class ReminderCountItem : BindableItem<ReminderCountBinding>() {

    /**
     * Starts at zero and rises only through `increment` or direct assignment.
     */
    var count:Int = 0
    var text:String? = null
    var type: Int = 0

    override fun getLayout(): Int {
        return StringIds.d4
    }

    fun increment() {
        count++
    }

    override fun bind(viewBinding: ReminderCountBinding, position: Int) {
        // The reminder type picks the plural/singular message pair.
        when(type){
            2 ->{
                // Only counts above one take the plural resource, so 0 and 1 both use the singular
                // one.
                viewBinding.labelText.text = if(count > 1) {
                    // Each resource is formatted with the count first and the text second; a null
                    // `text` is passed as an empty string.
                    String.format(viewBinding.root.context.getString(ResourceIds2.ia), count, text ?: "")
                } else {
                    String.format(viewBinding.root.context.getString(ResourceIds2.ja), count, text ?: "")
                }
            }
            3 ->{
                viewBinding.labelText.text = if(count > 1) {
                    String.format(
                        viewBinding.root.context.getString(ResourceIds2.ka), count, text ?: ""
                    )
                } else {
                    String.format(viewBinding.root.context.getString(ResourceIds2.la), count, text ?: "")
                }
            }
            // Types 5 and 7 share one message pair.
            5,
            7->{
                viewBinding.labelText.text = if(count > 1) {
                    String.format(
                        viewBinding.root.context.getString(ResourceIds2.oa), count, text ?: ""
                    )
                } else {
                    String.format(viewBinding.root.context.getString(ResourceIds2.pa), count, text ?: "")
                }
            }
            6 ->{
                viewBinding.labelText.text = if(count > 1) {
                    String.format(
                        viewBinding.root.context.getString(ResourceIds2.ga), count, text ?: ""
                    )
                } else {
                    String.format(viewBinding.root.context.getString(ResourceIds2.ha), count, text ?: "")
                }
            }

            else -> {
                viewBinding.labelText.text = if(count > 1) {
                    String.format(
                        viewBinding.root.context.getString(ResourceIds2.ma), count, text ?: ""
                    )
                } else {
                    String.format(viewBinding.root.context.getString(ResourceIds2.na), count, text ?: "")
                }
            }
        }
    }

    override fun initializeViewBinding(view: View): ReminderCountBinding {
        return ReminderCountBinding.bind(view)

    }
}
