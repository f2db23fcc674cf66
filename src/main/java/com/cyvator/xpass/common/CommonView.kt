package com.cyvator.xpass.common

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The constraint container that the xpass layouts use as their root and panels. */
open class CommonView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, set, defStyleAttr)
