/*
 * Extends the media player's control view with a close button from a data-bound controls layout
 * and a loading flag. That flag switches a loading indicator on or off and hides a secondary view.
 * The views are looked up in the property initializers, so they must exist in the layout inflated
 * by the superclass.
 */
package com.cyvator.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import androidx.databinding.DataBindingUtil

import com.google.android.exoplayer2.ui.PlayerControlView

import app.ui.binding.PlayerControlsBinding

import waiver.PlayerIds

import com.cyvator.R

class XpoPlayerControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : PlayerControlView(context, attrs, defStyle) {

    private var loading = false

    /**
     * requireNotNull throws during construction if the controls view cannot be bound.
     */
    private val binding: PlayerControlsBinding = requireNotNull(DataBindingUtil.bind(
        findViewById<View>(R.id.playerControls)
    ))

    private val loadingIndicator: View = findViewById(PlayerIds.loadingIndicator)
    private val secondaryView: View = findViewById(PlayerIds.secondaryView)

    /**
     * Only touches visibility while the controls are shown; the indicator is shown while loading
     * and hidden otherwise, and the secondary view is always hidden.
     */
    private fun updateLoadingVisibility() {
        // While the controls are hidden nothing changes, and the stored flag is applied only on
        // the next setLoading call.
        if (isVisible) {
            player
            loadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
            secondaryView.visibility = View.GONE
        }
    }

    val closeButton: Button get() = binding.closeButton

    fun setLoading(loading: Boolean) {
        this.loading = loading
        updateLoadingVisibility()
    }

}
