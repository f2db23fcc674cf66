/*
 * A home-list row for one promo card. promoCard.googleAd decides what it shows. If set, it sizes a
 * container and fills it with a native ad image from NativeAdHolder, and it hides the card when
 * there is no image or the load fails. Otherwise it shows the card's texts, its background image
 * and an action button.
 */
package app.home2

import app.ui.adapter.BindingItem
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cyvator.NativeAdHolder
import com.cyvator.api.entities.HomePromoCard
import com.cyvator.core.DimensionUtils
import app.home3.HomeView
import app.insets.getScreenWidth
import app.res.LayoutIds
import app.core.utils.logInfo

class PromoCardAdapter(private val promoCard: HomePromoCard, private val listener: HomeView) : BindingItem<PromoCardViewHolder>() {
    private val viewType = LayoutIds.item_home_promo_card

    private fun onPromoCardClick(view: View) {
        listener.showHomePromoCard(promoCard)
    }

    override val layoutId: Int get() = viewType
    /**
     * Content matches only when both the promo card and the listener are equal.
     */
    override fun areContentsTheSame(newItem: BindingItem<*>): Boolean = if (newItem is PromoCardAdapter && newItem.promoCard == promoCard && newItem.listener == listener) true else false
    override fun areItemsTheSame(newItem: BindingItem<*>): Boolean = newItem is PromoCardAdapter
    override fun createViewHolder(view: View): PromoCardViewHolder = PromoCardViewHolder(view)

    override fun bindViewHolder(viewHolder: PromoCardViewHolder) {
        val binding = viewHolder.itemBinding
        // Reset first, because a recycled holder may still have its card hidden from an earlier
        // failed ad load.
        binding.cardView.visibility = View.VISIBLE
        binding.contentLayout.visibility = if (promoCard.googleAd) View.GONE else View.VISIBLE
        binding.cardLayout.visibility = if (promoCard.googleAd) View.VISIBLE else View.GONE
        val templateId = promoCard.nativeTemplateId ?: ""
        if (promoCard.googleAd) {
            // Clears ad images left by an earlier bind, so binding again does not add a second
            // image.
            binding.cardLayout.removeAllViews()
            // The screen width less 16 dp on each side. For example, if dpToPx(16f) gives 42 on a
            // 1080 px screen, the width is 1080 - 84 = 996.
            val width = binding.cardLayout.context.getScreenWidth() - (DimensionUtils.dpToPx(16f) * 2)
            var height = width
            if (promoCard.width != null && promoCard.height != null) {
                // Keeps the card's aspect ratio in integer math, multiplying first: 996 * 250 /
                // 300 = 830. If either size is missing, the height stays equal to the width.
                height = width * promoCard.height!! / promoCard.width!!
            }
            NativeAdHolder.loadAd(binding.cardLayout.context, promoCard.slotPath ?: "", templateId, { getImage, performClick, recordImpression ->
                val layoutParams = binding.cardLayout.layoutParams
                layoutParams.width = width
                layoutParams.height = height
                binding.cardLayout.requestLayout()
                val adImage = ImageView(binding.cardLayout.context)
                adImage.adjustViewBounds = true
                val mainImage = getImage("MainImage")
                if (mainImage != null) {
                    adImage.setImageDrawable(mainImage)
                    adImage.setOnClickListener { performClick("MainImage") }
                    binding.cardLayout.addView(adImage)
                    // An impression is recorded only after the image is added. When there is no
                    // main image, none is recorded.
                    recordImpression()
                } else {
                    binding.cardView.visibility = View.GONE
                }
            }, { code, msg ->
                logInfo(LOG_TAG, "error loading Google Ad (code=$code, msg=$msg)")
                binding.cardView.visibility = View.GONE
            })
        } else {
            binding.setDescription(promoCard.title)
            binding.setSubtitle(promoCard.description)
            binding.setTitle(promoCard.cta)
            Glide.with(viewHolder.itemView).load(promoCard.backgroundImageUrl).into(binding.iconImage)
            binding.actionButton.setOnClickListener(this::onPromoCardClick)
        }
    }
    companion object {
        private const val LOG_TAG = "HomePromoCardAdapterItem"
    }
}
