/*
 * Extension helpers that change how Android views look and respond: visibility, enabled state with
 * an alpha dim, error text, underline, toasts, fade animations and hiding the keyboard. Most
 * enable and disable helpers change alpha only when isEnabled actually flips, so the enabled flag
 * also records whether a view is currently dimmed. Toggle helpers such as setVisible,
 * setViewEnabled and setTextEnabled only pick one of the paired single-purpose helpers, so changes
 * to the alpha or interaction rules belong in those paired helpers.
 */
@file:JvmName("ViewExtensionsKt")
package com.selvavik.apps.common.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.selvavik.apps.common.CommonAnimations
import com.selvavik.apps.common.setup.SetupFlag
import com.selvavik.apps.common.testing.TestDescriptor
import com.selvavik.apps.common.ui.ClickDebouncer

/**
 * Passing null drops the current listener, so later setChecked calls change the state without
 * running any earlier callback.
 */
fun SwitchCompat.clearCheckedListener()
        {
        setOnCheckedChangeListener(null)
        }




// clicks are passed through a debouncing listener
fun View.setClickListener(delayMillis: Long = 100L, doClick: (View) -> Unit)
    {
    // Every click goes through a ClickDebouncer built with the given delay, which replaces any
    // listener set before; the default delay is 100 ms.
    this.setOnClickListener(ClickDebouncer(delayMillis, doClick))
    }

fun SearchView.setSearchTextColor(color: Int)
    {
    val searchPlateId     : Int                 = androidx.appcompat.R.id.search_src_text
    // Looks up the inner text field of the AppCompat SearchView by its library id; when it is not
    // found the call changes nothing.
    val searchTextInput   : EditText?            = this.findViewById(searchPlateId)

    if  (searchTextInput != null)
        {
        searchTextInput.setTextColor(color)
        }
    }




fun TextView.setTextOrHide(input: String?)
    {
    // Both null and an empty string hide the view with GONE, so it takes no layout space; a string
    // of only spaces is still shown.
    if  (input == null || input.length == 0)
        {
            this.visibility = View.GONE
        }
    else
        {
            this.text = input
            this.visibility = View.VISIBLE
        }
    }


// these are for TextInputLayout; the parent level of an EditText
fun TextInputLayout.showError(errMsg: String)
    {
    // Error display is turned on before the message is set; clearError turns it off again and
    // blanks the text.
    this.isErrorEnabled = true
    this.error = errMsg
    }
fun TextInputLayout.clearError()
    {
    this.isErrorEnabled = false
    this.error = ""
    }

fun TextView.underline()
    {
    val underneath : Int = Paint.UNDERLINE_TEXT_FLAG
    // ORs the underline flag into the existing paint flags, so other flags such as strike-through
    // stay set.
    this.setPaintFlags(this.paintFlags or  underneath)
    }


fun View.show()
    {
    this.visibility = View.VISIBLE
    }
fun View.setVisible(vis: Boolean)
    {
    if  (vis)
        this.show()
   else
        this.hide()
    }
fun View.hide()
    {
    // GONE removes the view from layout, while fadeOut leaves the view INVISIBLE and still taking
    // space.
    this.visibility = View.GONE
    }


fun View.setAccessibilityDescription(testDescriptor: TestDescriptor?)
    {
    // The content description is set only while SetupFlag is on and a descriptor is given;
    // otherwise any existing description is left unchanged.
    if  (SetupFlag.isEnabled && testDescriptor != null)
        this.contentDescription = testDescriptor.describe()
    }


fun Button.disableButton()
    {
    // Alpha and the enabled flag change only when the button is enabled, so repeated calls do
    // nothing and the enabled flag decides whether the button counts as dimmed.
    if  (this.isEnabled)
        {
        this.alpha = 0.3f
        this.isEnabled = false
        }
    }
fun Button.enableButton()
    {
    if  (!this.isEnabled)
        {
        this.alpha = 1.0f
        this.isEnabled = true
        }
    }
fun ImageButton.disableImageButton()
    {
    if  (this.isEnabled)
        {
        this.alpha = 0.3f
        this.isEnabled = false
        }
    }
fun ImageButton.enableImageButton()
    {

    if  (!this.isEnabled)
        {
        this.alpha = 1.0f
        this.isEnabled = true
        }
    }
fun List<Button>.disableButtons()
    {
    this.forEach{ button -> button.disableButton() }
    }
fun List<Button>.enableButtons()
    {
    this.forEach { button -> button.enableButton() }
    }

/**
 * Clears clickable and focusable but not isEnabled; setViewEnabled and setTextEnabled pair this
 * with the alpha helpers.
 */
fun View.disableInteraction()
    {
    this.isClickable = false
    this.isFocusable = false
    }
fun View.enableInteraction()
    {
    this.isClickable = true
    this.isFocusable = true
    }
fun View.setViewEnabled(enabled: Boolean)
    {
    if  (enabled)
        {
        this.enableView()
        this.enableInteraction()
        }
    else
        {
        // Disabling dims to 0.3 and marks the view disabled; enabling restores alpha 1.0 and also
        // clickable and focusable, which enableView alone does not touch.
        this.dimView(0.3f)
        this.disableInteraction()
        }
    }



fun TextView.dimText()                              { this.dimView(0.5f) }
fun TextView.dimLabel()                             { this.dimView(0.5f) }
/**
 * Acts only on an enabled view, so the first dim wins: dimView(0.3f) followed by dimText() leaves
 * alpha at 0.3, because the second call sees isEnabled false and returns.
 */
fun View.dimView(alpha: Float)
    {
    if  (this.isEnabled)
        {
        this.alpha = alpha
        this.isEnabled = false
        }
    }

fun TextView.enableText()                           { this.enableView() }
fun TextView.enableLabel()                          { this.enableView() }
fun View.enableView()
    {
    if  (!this.isEnabled)
        {
        this.alpha = 1.0f
        this.isEnabled = true
        }
    }
fun TextView.setTextEnabled(enabled: Boolean)
    {
    if  (enabled)
        {
        this.enableLabel()
        this.enableInteraction()
        }
    else
        {
        this.dimLabel()
        this.disableInteraction()
        }
    }
/**
 * Unlike setViewEnabled, only alpha and isEnabled change here; clickable and focusable are left as
 * they are.
 */
fun FloatingActionButton.setFabEnabled(enabled: Boolean)
    {
    if  (enabled)
        this.enableView()
    else
        this.dimView(0.3f)
    }
fun Button.setButtonEnabled(enabled: Boolean)
    {
    if  (enabled)
        this.enableButton()
    else
        this.disableButton()
    }



fun Context.showToast(text: CharSequence) : Toast
    {
    // Uses the long toast duration; the toast is returned so the caller can cancel it.
    val duration             : Int   = Toast.LENGTH_LONG

    val toast                : Toast = Toast.makeText(this, text, duration)
    toast.show()
    return  toast
    }



fun View.fadeIn(duration: Long = 250L)
    {
    // Loads the shared fade-in animation and overrides its duration, which defaults to 250 ms.
    val animation: Animation = AnimationUtils.loadAnimation(this.context, CommonAnimations.fadeIn)
    animation.duration = duration
    animation.setAnimationListener(
            object: Animation.AnimationListener
                {
                override fun onAnimationStart(animation: Animation)  {  }
                override fun onAnimationEnd(animation: Animation)
                    {
                    val visible : Int = View.VISIBLE
                    // Visibility becomes VISIBLE only when the animation ends, not when it starts.
                    this@fadeIn.visibility =  visible
                    }
                override fun onAnimationRepeat(animation: Animation) { }
                }
        )

    this.startAnimation(animation)
    }

fun View.fadeOut(duration: Long = 250L)
    {
    val animation: Animation = AnimationUtils.loadAnimation(this.context, CommonAnimations.fadeOut)
    animation.duration = duration
    animation.setAnimationListener(
            object: Animation.AnimationListener
                {
                override fun onAnimationStart(animation: Animation)  {}
                // At the end the view is made INVISIBLE, so it keeps its layout space, unlike
                // hide().
                override fun onAnimationEnd(animation: Animation)
                    { this@fadeOut.visibility = View.INVISIBLE  }
                override fun onAnimationRepeat(animation: Animation) {}
                }
        )

    this.startAnimation(animation)
    }

/**
 * Hides the soft keyboard from the view that has the focus, if any.
 */
fun Activity.hideKeyboard()
    {
    // Falls back to the window's decor view when nothing has focus, so a window token is always
    // available; no hide flags are passed.
    val view                 : View  = currentFocus ?: window.decorView
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }
