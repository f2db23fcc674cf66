/*
 * Shows a profile's performance history as a RecyclerView list driven by ProfileViewModel state.
 * Each state update rebuilds the whole item list and hands it to one ItemAdapter. When
 * attendanceHistory is false, each entry is grouped as a label, its stats, an optional playlist
 * link and an instructor row. Otherwise each entry becomes one summary row, with dividers between
 * rows. refresh sends the Idle event to the view model, and playlist rows open their URL through
 * an ACTION_VIEW intent.
 */
package com.cyvator.account

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.inject.AbstractFragment
import com.cyvator.core.RefreshableScreen
import app.ui.binding.RecyclerBinding6
import app.di2.ViewModelProviderFactory
import app.insets.addItemDecorationOnce
import app.ui.home.ActivityInstructorItem
import app.ui.home.PerformanceHistoryLabelItem
import app.ui.home.PlaylistLinkItem
import app.ui.home.SessionStatsListItem
import app.ui.home.StatSummaryItem
import app.ui.adapter.BindingItem
import adapter.ItemAdapter
import app.res.DrawableIds
import app.res.LayoutIds
import app.res.ResourceIds2
import viewbinding.FragmentBindingDelegate
import app.performance.ProfileState
import app.performance.ProfileViewModel
import app.performance.ScreenEvent

class PerformanceHistoryFragment
constructor(viewModelFactory: ViewModelProviderFactory<ProfileViewModel>)
    : AbstractFragment<ProfileState, ScreenEvent>(),
      RefreshableScreen {

    override val logTag: String
        get() = "PerformanceHistoryFragment"
    override val viewModel: ProfileViewModel by viewModels { viewModelFactory }
    override val binding: RecyclerBinding6 by FragmentBindingDelegate(LayoutIds.fragment_performance_history)
    // One adapter instance lives as long as the fragment and is reused on every state update;
    // onViewInflated attaches it to the RecyclerView.
    private val adapter = ItemAdapter()

    override fun refresh() {
        sendEvent(ScreenEvent.Idle)
    }

    override fun onViewInflated() {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The qualified this is required because inside run a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@PerformanceHistoryFragment.adapter
        }

        binding.setAdapter(this)
        binding.setSubtitleText(getString(ResourceIds2.performance_history_subtitle))
    }

    // Hands the URL to whichever activity handles ACTION_VIEW; startActivity throws
    // ActivityNotFoundException if none can.
    private fun launchPlaylist(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onViewStateUpdate(state: ProfileState) {
        binding.run {
            setShowItems(state.isLoading)
            setEmptyVisible(state.errorMessage != null)
            emptyLayout.setSubtitle(state.errorMessage)
        }

        // Built from scratch on each update, so when state.data is null the adapter receives an
        // empty list and the previous rows disappear.
        val items = mutableListOf<BindingItem<*>>()
        state.data?.run {
            if (!attendanceHistory) {
                for (stats in data) {
                    val label = stats.sessionName ?: getString(ResourceIds2.session_name_fallback)
                    // A missing start time gives an empty date, so the title ends in a bare
                    // separator, for example "Spin - "; a missing name falls back to the string
                    // resource.
                    val date = stats.lastSessionStartsAt?.let {
                        it.toString("E MMM dd")
                    } ?: ""
                    val title = "${label} - ${date}"

                    items += PerformanceHistoryLabelItem(title)
                    items += SessionStatsListItem(stats)
                    val playlistUrl = stats.spotifyPlaylistUrl
                    if (playlistUrl != null) {
                        items += PlaylistLinkItem(stats.className, playlistUrl, ::launchPlaylist)
                    }
                    // The selected flag comes from isLocationInfoHidden on the whole data object,
                    // so every instructor row gets the same value.
                    items += ActivityInstructorItem(Pair(stats.instructor, stats.studio), selected = isLocationInfoHidden)
                }
            } else {
                // This branch runs on every state update, so the divider goes through
                // addItemDecorationOnce rather than a plain addItemDecoration call.
                binding.recyclerView.addItemDecorationOnce(DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                    setDrawable(requireContext().resources.getDrawable(DrawableIds.list_divider))
                })

                items += data.map(::StatSummaryItem)
            }
        }

        adapter.setItems(items, true)
    }
}
