/*
 * Shows a performance chart card with a category selector popup, two duration arrows and a nested
 * list holding one chart row per category. Binding keeps a weak reference to the view holder, sets
 * up the selector, then fills the nested list through the holder's adapter. A highlight reported
 * by any row is saved on the holder, and all rows are rebuilt so that each one shows it. Category,
 * duration and show-all choices go to the constructor callbacks.
 */
package app.ui.home

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import app.insets.PopupClickListener
import app.insets.PopupItemClickListener
import app.insets.PopupLayoutListener
import app.model4.MonthViewModel
import com.cyvator.R
import com.github.mikephil.charting.highlight.Highlight
import performance.StatCategory
import performance.StatChartDataSet
import performance.StatChartDto
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import java.lang.ref.WeakReference

class PerformanceChartItem(private val statData: StatChartDto
                           , private val showAllCategories: Boolean
                           , private val topCount: Int
                           , private val categoryListener: ((StatCategory) -> Unit)
                           , private val durationListener: ((Boolean) -> Unit)
                           , private val onToggleChartsVisibility: (() -> Unit)) : BindingItem<PerformanceChartViewHolder>() {

    /**
     * Stays null until the first popup pick, so that first pick always notifies categoryListener.
     */
    private var selectedCategory: StatCategory? = null
    /**
     * Weak so that the item does not keep a view holder alive; highlight callbacks do nothing once
     * the reference is cleared.
     */
    private var viewHolderRef: WeakReference<PerformanceChartViewHolder>? = null
    private val colorPalette = MonthViewModel()

    /**
     * Every category other than the two special ids must carry a non-null name.
     */
    private fun resolveCategoryName(category: StatCategory, context: Context): String = when (category.id) {
        "id_all" -> context.getString(R.string.heart_summary)
        "id_others" -> context.getString(R.string.other)
        else -> category.name!!
    }

    private fun bindTopCategories(adapter: ItemAdapter, list: List<StatChartDataSet>) {
        val applyChartHighlight = this::onChartHighlighted

        // Example: showAllCategories false, topCount 3 and five data sets give three chart rows
        // plus a toggle row; topCount 10 with four sets takes all four.
        val limit = if (showAllCategories) list.size else topCount
        val categories = list.take(Math.min(list.size, limit))
        val rows = mutableListOf<BindingItem<*>>()

        // first() needs at least one data set; if the first set has no stats, one empty row is
        // shown instead of any chart.
        if (categories.first().stats.isNotEmpty()) {
            // Each row receives the holder's current highlight, whether several rows exist,
            // whether it is first or last, and the callback that rebuilds all rows.
            rows.addAll(categories.mapIndexed { i, category ->
                PerformanceChartItem2(category,
                        statData.date,
                        viewHolderRef?.get()?.selectedHighlight,
                        categories.size > 1,
                        i == 0,
                        i == categories.size - 1,
                        applyChartHighlight
                )
            })


            if (topCount < list.size) {
                rows.add(ToggleItem("", showAllCategories) { _, _ -> onToggleChartsVisibility() })
            }
        } else {
            rows.add(EmptyItem())
        }

        adapter.setItems(rows, true)
    }

    private fun setupCategorySpinner(classSelector: TextView, classTypeSuffix: TextView, statData: StatChartDto) {

        val ctx = classSelector.context

        // The text updates on every pick, but categoryListener fires only when the pick differs
        // from the previous one.
        val listener = { category: StatCategory ->
            classSelector.text = resolveCategoryName(category, ctx)

            if (selectedCategory != category) {
                categoryListener.invoke(category)
            }

            selectedCategory = category
        }

        // One array feeds both the popup labels and the click lookup, so a clicked position maps
        // to the category at the same index.
        val supportedCategories = statData.categories.toTypedArray()

        val listPopupWindow = ListPopupWindow(classSelector.context)
        val adapter: ArrayAdapter<String> = ArrayAdapter(classSelector.context, android.R.layout.simple_spinner_dropdown_item, supportedCategories.map { resolveCategoryName(it, ctx) })
        listPopupWindow.setAdapter(adapter)
        listPopupWindow.setAnchorView(classSelector)
        listPopupWindow.setModal(true)

        // The measured width is used only when the selector has been laid out and no layout is
        // pending.
        if (classSelector.isLaidOut && !classSelector.isLayoutRequested) {
            listPopupWindow.setContentWidth(classSelector.measuredWidth)
        } else {
            // The popup width is taken from the selector once it has been laid out
            val listener = PopupLayoutListener(listPopupWindow, classSelector)
            classSelector.addOnLayoutChangeListener(listener)
        }

        listPopupWindow.setOnItemClickListener(PopupItemClickListener(listPopupWindow, { listener(it as StatCategory) }, supportedCategories as Array<Any>))
        classSelector.setOnClickListener(PopupClickListener(listPopupWindow))
        // A tap on the suffix runs the selector's click listener, so both views open the popup.
        classTypeSuffix.setOnClickListener {
            classSelector.performClick()
        }

        // Shows the preselected category, or empty text when none is set.
        classSelector.text = statData.selectedCategory?.let { resolveCategoryName(it, ctx) }
    }


    /**
     * Given to every row; storing the highlight and then rebuilding the rows passes it to each of
     * them.
     */
    private fun onChartHighlighted(highlight: Highlight?) {
        val viewHolder = viewHolderRef?.get()
        viewHolder?.let {
            it.selectedHighlight = highlight
            bindTopCategories(it.statsAdapter, statData.stats)
        }
    }


    override val layoutId: Int = R.layout.item_performance_chart

    override fun createViewHolder(view: View): PerformanceChartViewHolder = PerformanceChartViewHolder(view)

    override fun bindViewHolder(viewHolder: PerformanceChartViewHolder) = viewHolder.itemBinding.let {binding ->

        viewHolderRef = WeakReference(viewHolder)

        val context = binding.root.context
        colorPalette.context = context

        binding.setData(colorPalette)
        colorPalette.setData(statData)

        val classType = binding.titleView
        val classTypeSuffix = binding.countView
        setupCategorySpinner(classType, classTypeSuffix, statData)

        bindTopCategories(viewHolder.statsAdapter, statData.stats)

        // The right arrow reports true and the left arrow reports false.
        binding.rightIcon.setOnClickListener {
            durationListener(true)
        }

        binding.leftIcon.setOnClickListener {
            durationListener.invoke(false)
        }
    }


    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = if (newItem is PerformanceChartItem) {
        newItem.statData == statData && newItem.showAllCategories == showAllCategories
    } else {
        false
    }

    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is PerformanceChartItem
}
