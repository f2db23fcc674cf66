package app.studios2

import android.view.View
import android.widget.Button
import app.extensions.dp
import app.extensions.setImageState
import app.extensions.setTextOrBlank
import com.cyvator.R
import app.ui.base.BaseViewHolder
import app.ui.base.DebouncedClickListener
import com.cyvator.xpass.common.CommonImageView
import com.cyvator.xpass.common.CommonLabel
import com.cyvator.xpass.models.common.XpassStudioModel

/**
 * ViewHolder for displaying a single studio in a RecyclerView list.
 *
 * Binds a [XpassStudioModel] to the corresponding UI components.
 * Uses helper functions to handle placeholders, loading images, and click listeners.
 *
 * @property titleLabel Label displaying the studio's brand name.
 * @property subtitleLabel Label displaying the studio's name.
 * @property imageView ImageView showing the brand image.
 * @property priceLabel Label displaying the studio's distance.
 * @property bookButton Button to book this studio.
 */
class StudioViewHolder(view: View) : BaseViewHolder(view) {

    private val titleLabel: CommonLabel = view.findViewById(R.id.studio_brand)
    private val subtitleLabel: CommonLabel = view.findViewById(R.id.studio_name)
    private val imageView: CommonImageView = view.findViewById(R.id.studio_image)
    private val priceLabel: CommonLabel = view.findViewById(R.id.studio_distance)
    private val bookButton: Button = view.findViewById(R.id.book_button)
    private val divider: View = view.findViewById(R.id.divider)

    /**
     * Binds a [XpassStudioModel] to this ViewHolder.
     *
     * @param model Studio model containing all display information.
     * @param listener Listener to handle book button clicks.
     * @param divider Whether the divider below this item is shown.
     */
    fun bind(
        model: XpassStudioModel,
        listener: StudioClickListener,
        divider: Boolean
    ) {
        // Configure label sizes
        titleLabel.ensureIconView(WIDTH.dp, HEIGHT.dp)
        subtitleLabel.ensureIconView(WIDTH2.dp, HEIGHT2.dp)
        priceLabel.ensureIconView(WIDTH3.dp, HEIGHT3.dp)

        // Bind text content
        titleLabel.setTextAndVisibility(model.placeholder, model.brand.getBrandLabel())
        subtitleLabel.setTextAndVisibility(model.placeholder, model.name)
        imageView.setImageState(
            clear = model.placeholder,
            url = model.bannerImageName
        )

        // The distance is formatted into the studio_miles string, so its format argument must
        // match the type of distanceMiles.
        priceLabel.setTextAndVisibility(model.placeholder,
            priceLabel.context.getString(R.string.studio_miles, model.distanceMiles))
        bookButton.setTextOrBlank(model.placeholder, bookButton.context.getString(R.string.book_button))

        // Set click listener
        if (!model.placeholder) {
            bookButton.setOnClickListener(
                DebouncedClickListener(
                    delayMillis = 500L,
                    scope = scope,
                    action = { listener.onStudioClick(model) }
                )
            )
        }

        // The parameter shadows the divider view, so this.divider names the view and divider alone
        // is the flag.
        this.divider.visibility = if (divider.not()) View.GONE else View.VISIBLE
    }

    companion object {
        // ================= Size Constants =================
        // These define default widths and heights for labels, used when binding studio data.

        /** Default width for the primary title label. */
        private const val WIDTH = 90

        /** Default height for the primary title label. */
        private const val HEIGHT = 20

        /** Default width for the secondary subtitle label. */
        private const val WIDTH2 = 60

        /** Default height for the secondary subtitle label. */
        private const val HEIGHT2 = 15

        /** Default width for the distance label. */
        private const val WIDTH3 = 90

        /** Default height for the distance label. */
        private const val HEIGHT3 = 15
    }
}
