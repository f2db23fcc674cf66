package com.cyvator.widget

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The pull-to-refresh container of the schedule screens. */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    /** Called when the user pulls the content down far enough to refresh it. */
    interface OnRefreshListener : SwipeRefreshLayout.OnRefreshListener
}
