package account.adapter

import adapter.ItemAdapter
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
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
        val context = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val adapter = ItemAdapter()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        adapter.setItems(AccountTab.values().map { AccountItemAdapter(it) }, true)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(AccountTab.values().size, list.childCount)
        AccountTab.values().forEachIndexed { index, tab ->
            val row = ImageLabelItemBinding.bind(list.getChildAt(index))
            assertEquals(app.getString(tab.titleRes), row.titleLabel.text.toString())
            assertEquals(app.getString(tab.labelRes), row.subtitleLabel.text.toString())
            assertNotNull(row.image.drawable)
        }
    }
}
