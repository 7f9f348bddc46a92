/*
 * Inflates the action card layout into this LinearLayout and forwards each tap on its action
 * button to the ActionCallback set through setListener.
 */
package com.zensato.apps.humandroid.ui.custom_views.clair_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.zensato.apps.humandroid.databinding.CardActionBinding
import com.zensato.apps.humandroid.ui.interfaces.ActionCallback

class UniversalClairView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  private val binding: CardActionBinding = CardActionBinding.inflate(
    LayoutInflater.from(context), this, true
  )

  /**
   * Starts null, so taps made before setListener is called do nothing.
   */
  private var listener: ActionCallback? = null

  init {
    binding.actionButton.setOnClickListener {
      listener?.onAction()
    }
  }

  fun setListener(listener: ActionCallback) {
    this.listener = listener
  }
}
