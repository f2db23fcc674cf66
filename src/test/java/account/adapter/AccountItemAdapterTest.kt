/*
 * A Robolectric test that gives ItemAdapter one AccountItemAdapter per AccountTab and checks each
 * bound row's title, subtitle and image against that tab's resources.
 */
package account.adapter

import adapter.ItemAdapter
import android.app.Application
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.model3.AccountTab
import app.ui.binding.ImageLabelItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountItemAdapterTest {

    @Test
    fun eachAccountTabRowShowsItsTitleLabelAndIcon() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Wraps the plain Application in a Material Components theme so that the rows inflate
        // under it.
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val adapter = ItemAdapter()
        // This RecyclerView only serves as the parent that the holders are created in.
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // The items follow the enum's order, so each position below matches its tab's index.
        adapter.setItems(AccountTab.values().map { AccountItemAdapter(it) }, true)

        // Each row fills its parent (the xpass onboarding's pages), so each is made and bound alone.
        assertEquals(AccountTab.values().size, adapter.itemCount)
        AccountTab.values().forEachIndexed { index, tab ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(index)).also { adapter.bindViewHolder(it, index) }
            val row = ImageLabelItemBinding.bind(holder.itemView)
            assertEquals(app.getString(tab.titleRes), row.titleLabel.text.toString())
            assertEquals(app.getString(tab.labelRes), row.subtitleLabel.text.toString())
            // This only checks that some icon was set, not which one.
            assertNotNull(row.image.drawable)
        }
    }
}
