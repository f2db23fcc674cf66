package app.rating

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di2.ViewModelProviderFactory
import app.review.ReviewViewModel
import com.cyvator.core.rating.ReviewItem

/**
 * The class rating sheet's pages: a stars-and-tags page for each question, and an empty page for
 * the closing step (the sheet itself shows its confirmation text there).
 */
class ClassRatingPagerAdapter(
    fragment: Fragment,
    private val viewModelFactory: ViewModelProviderFactory<ReviewViewModel>,
    private val tabs: List<ReviewItem>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment =
        if (tabs[position] is ReviewItem.Question) ClassRatingTagsTabFragment(viewModelFactory) else Fragment()
}
