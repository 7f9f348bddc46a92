package com.selvavik.apps.tcp_employee.ui.custom_views

import android.content.Context
import android.util.AttributeSet

/**
 * The time-clock module's avatar view: the app's circular image view under this module's name.
 */
class RoundedImageView(context: Context, attrs: AttributeSet?) :
    com.zensato.apps.humandroid.ui.RoundedImageView(context, attrs)
