/*
 * Reads DataBinderMapperImpl's private static layoutIdToCode table by reflection and inflates
 * every layout in it three ways. The first inflates raw and hands the view to getDataBinder, the
 * second uses DataBindingUtil.inflate, and the third inflates raw and calls DataBindingUtil.bind.
 * All three must give the same binding class. Each mismatch or RuntimeException is collected as a
 * line naming the layout, and the final assertEquals reports them together rather than stopping at
 * the first.
 */
package com.cyvator

import android.app.Application
import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.di2.BindingComponent
import com.bumptech.glide.Glide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.binding.Binder
import ui.binding.ScreenViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBinderMapperImplTest {

    @Test
    fun dataBindingUtilInflatesEachMappedLayoutIntoItsOwnBindingClass() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val context = ContextThemeWrapper(application, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // This BindingComponent, with a ScreenViewModel and a Glide-backed Binder, is the
        // component passed to every inflate, bind and getDataBinder call.
        val component = BindingComponent(ScreenViewModel(), Binder(Glide.with(application)))
        val inflater = LayoutInflater.from(context)
        val mapper = DataBinderMapperImpl()
        val table = DataBinderMapperImpl::class.java.getDeclaredField("layoutIdToCode")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        // The table must hold exactly 234 layouts, so adding or removing a binding layout changes
        // this number.
        assertEquals(234, table.size())
        val wrong = mutableListOf<String>()
        for (i in 0 until table.size()) {
            val layoutId = table.keyAt(i)
            // The entry name lets each failure line name its layout file.
            val name = context.resources.getResourceEntryName(layoutId)
            try {
                // The class that the mapper's own case picks for this layout's root tag.
                val expected = mapper.getDataBinder(component, inflater.inflate(layoutId, null, false), layoutId)?.javaClass
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false, component)
                // Binding an inflated view finds its layout by the root tag.
                val bound = DataBindingUtil.bind<ViewDataBinding>(inflater.inflate(layoutId, null, false), component)
                // A null from the mapper counts as a failure, as does either DataBindingUtil path
                // giving another class.
                if (expected == null || binding?.javaClass != expected || bound?.javaClass != expected) {
                    wrong += "$name: ${binding?.javaClass} and ${bound?.javaClass} for $expected"
                }
            } catch (e: RuntimeException) {
                // generateSequence walks the cause chain, and last() is the root cause, which
                // names the underlying inflation error rather than its wrappers.
                wrong += "$name: ${generateSequence<Throwable>(e) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), wrong)
    }
}
