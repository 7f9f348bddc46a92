/*
 * Shows one password rule as an icon beside a text label and switches both between a default look
 * and a positive look.
 */
package com.zensato.apps.humandroid.ui.custom_views.password_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zensato.apps.humandroid.ColorIds
import com.zensato.apps.humandroid.StyleIds
import com.zensato.apps.humandroid.databinding.ImageFrameBinding

class PasswordPolicyView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

  private val binding: ImageFrameBinding = ImageFrameBinding.inflate(
    LayoutInflater.from(context), this, true
  )

  /**
   * Both style methods set the text colour and the icon together, so a row never shows one state's
   * colour with the other state's icon.
   */
  fun applyDefaultStyle() {
    binding.textView.setTextColor(ContextCompat.getColor(context, ColorIds.password_policy_default))
    binding.imageView.setImageResource(StyleIds.password_policy_default_icon)
  }

  fun applyPositiveStyle() {
    binding.textView.setTextColor(ContextCompat.getColor(context, ColorIds.password_policy_positive))
    binding.imageView.setImageResource(StyleIds.password_policy_positive_icon)
  }

  fun setText(text: String) {
    binding.textView.text = text
  }
}
