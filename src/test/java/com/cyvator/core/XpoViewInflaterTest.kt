package com.cyvator.core

import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.testing.AppTestRunner
import com.cyvator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import widget.SlantedButton

/**
 * The app theme names XpoViewInflater as its view inflater: a button whose attributes set the
 * slanted flag is built as a SlantedButton, any other as Material's own button.
 */
@RunWith(AppTestRunner::class)
class XpoViewInflaterTest {

    @Test
    fun onlyASlantedButtonIsInflatedAsSlantedButton() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val factory = activity.layoutInflater.factory2
        val slanted = Robolectric.buildAttributeSet().addAttribute(R.attr.slanted, "true").build()
        val plain = Robolectric.buildAttributeSet().build()

        assertEquals(SlantedButton::class.java, factory.onCreateView(null, "Button", activity, slanted)?.javaClass)
        val other = factory.onCreateView(null, "Button", activity, plain)
        assertTrue(other is Button && other !is SlantedButton)
    }
}
