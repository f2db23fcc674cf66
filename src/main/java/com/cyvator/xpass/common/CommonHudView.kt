/*
 * A progress overlay view that inflates its layout into itself at construction and shows or hides
 * the overlay container. Hiding uses GONE, so the hidden container takes no layout space.
 */
package com.cyvator.xpass.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.ProgressOverlayBinding

class CommonHudView(context: Context, set: AttributeSet?) : CommonView(context, set) {

    private val binding = ProgressOverlayBinding.inflate(LayoutInflater.from(context), this, true)
    fun hide() { binding.container.visibility = View.GONE }
    fun show() { binding.container.visibility = View.VISIBLE }
    fun setVisible(visible: Boolean) { if (visible) show() else hide()}
}
