package app.xpass.viewmodel

import app.model3.AccountTab
import app.ui2.BaseViewModel
import livedata.EventLiveData
import studios.Brand
import java.util.Locale

/**
 * The xpass onboarding: one page for each AccountTab, the next button labelled with the page's
 * message, the move to the next page, and, past the last page, the redeem-offer step. Sign-in
 * hands on the app's brand for the members' login page; close finishes.
 */
class OnboardingViewModel(private val brand: Brand) : BaseViewModel() {

    val viewLoadedEvent = EventLiveData<Void>()
    val brandSlugEvent = EventLiveData<String>()
    val finishEvent = EventLiveData<Void>()
    val pageEvent = EventLiveData<Int>()
    val nextEvent = EventLiveData<Void>()
    val categoryEvent = EventLiveData<Int>()

    private val lastPage = AccountTab.values().lastIndex
    private var handedOn = false

    fun loadView() = viewLoadedEvent.call()

    fun selectCategory(position: Int) = categoryEvent.setValue(AccountTab.values()[position].messageRes)

    fun onPageAdvanced(currentPage: Int) = if (currentPage < lastPage) pageEvent.setValue(currentPage + 1) else handOn()

    /** A drag on the last page, past its end, goes on as the next button does there. */
    fun onLastPageReached(lastPosition: Int, position: Int, dragging: Boolean) {
        if (dragging && lastPosition == lastPage && position == lastPage) handOn()
    }

    fun emitBrandSlug() = brandSlugEvent.setValue(brand.key.lowercase(Locale.ROOT))

    fun onFinishRequested() = finishEvent.call()

    /** Once only: the scroll reports every frame of a drag. */
    private fun handOn() {
        if (handedOn) return
        handedOn = true
        nextEvent.call()
    }
}
