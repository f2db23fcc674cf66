package app.studios2

import android.view.View
import app.extensions.dp
import com.cyvator.R
import app.ui.base.BaseViewHolder
import app.xpass.models.StudioHeader
import com.cyvator.xpass.common.CommonLabel
import com.cyvator.xpass.common.CommonRecyclerView
import kotlinx.coroutines.CoroutineScope

/**
 * ViewHolder responsible for rendering a single studio section.
 * Binds section metadata (title, subtitle) and the list of studios
 * into their respective UI components.
 *
 * @property titleLabel Displays the section title text.
 * @property subtitleLabel Displays the secondary text/description for the section.
 * @property recyclerView Nested RecyclerView containing studios for this section.
 * @property adapter Internal adapter for rendering studio items.
 */
class StudioSectionViewHolder(view: View) : BaseViewHolder(view) {

    private val titleLabel: CommonLabel = view.findViewById(R.id.section_title)
    private val subtitleLabel: CommonLabel = view.findViewById(R.id.section_subtitle)
    private val recyclerView: CommonRecyclerView = view.findViewById(R.id.studio_list)
    private var adapter: StudioListAdapter? = null

    fun bind(
        model: StudioHeader,
        listener: StudioClickListener,
        scopeProvider: () -> CoroutineScope
    ) {
        // Configure label sizes
        titleLabel.ensureIconView(
            width = TITLE_WIDTH.dp,
            height = TITLE_HEIGHT.dp
        )
        subtitleLabel.ensureIconView(
            width = SUBTITLE_WIDTH.dp,
            height = SUBTITLE_HEIGHT.dp
        )

        // Bind text content
        titleLabel.setTextAndVisibility(model.isSkeleton, titleLabel.context.getString(model.getTopText()))
        subtitleLabel.setTextAndVisibility(model.isSkeleton, subtitleLabel.context.getString(model.getBottomText()))

        // Initialize nested adapter
        adapter = StudioListAdapter(
            listener = listener,
            scopeProvider = scopeProvider
        )
        recyclerView.adapter = adapter

        // Fill the nested list with the section's studios
        adapter?.setItems(model.studios)
    }

    companion object {
        private const val TITLE_WIDTH = 120
        private const val TITLE_HEIGHT = 20
        private const val SUBTITLE_WIDTH = 90
        private const val SUBTITLE_HEIGHT = 15
    }
}
