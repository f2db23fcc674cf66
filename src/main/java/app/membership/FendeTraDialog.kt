/*
 * Shows a bottom sheet whose texts and inner layout come from a DialogContent subclass, and relays
 * its callbacks to a caller's handler. createAndShow sets the content and the handler, then shows
 * the fragment. onCreateView gives the content's layout to the view stub. onViewCreated fills the
 * binding, inflates the stub and, when membership details exist, fills the bronze, silver and gold
 * sections from the content's tiers. The fragment is itself a FendeTraDialogHandler:
 * onDialogAction and onConfirm forward to the stored handler and then dismiss the sheet.
 */
package app.membership

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.LayoutIds
import app.res.ResourceIds
import app.ui.binding.SettingsItemBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvator.api.entities.response.MembershipDetails
import com.cyvator.api.entities.response.Tier
import com.cyvator.fendetra.milestone.PointsMilestone
import viewbinding.FragmentBindingDelegate

/**
 * Bottom sheet for class points messages. Instances come from createAndShow, which sets content
 * and handler before showing; the public constructor is only for the system's recreation.
 */
class FendeTraDialog : BottomSheetDialogFragment(), FendeTraDialogHandler {

    private val binding by FragmentBindingDelegate<SettingsItemBinding>(LayoutIds.fendeTraDialog)
    /**
     * Set only by the factory; a fragment the system recreates from saved state does not have
     * this set, so it closes in onCreate before anything reads it.
     */
    private lateinit var dialogContent: DialogContent
    /**
     * Receives every forwarded callback. Like dialogContent, only the factory sets it.
     */
    private lateinit var handler: FendeTraDialogHandler

    enum class DialogType {
        CANADA,
        JOIN_SUCCESS,
        EXPLANATION,
        TIER_INFO
    }

    /**
     * Subclasses read their strings from the context in their property initializers, so the text
     * is fixed when the content object is built, not when the sheet is shown.
     */
    abstract class DialogContent(private val context: Context) {
        abstract val type: DialogType
        abstract val title: String
        abstract val body: String
        abstract val footer: String
        abstract val layoutResId: Int
        /**
         * onViewCreated fills the tier sections only when this is non-null.
         */
        abstract val membershipDetails: MembershipDetails?
        abstract val tiers: List<Tier>?
        abstract val isDismissable: Boolean
    }

    companion object FendeTraDialogFactory {
        fun createAndShow(
            content: DialogContent,
            handler: FendeTraDialogHandler,
            fragmentManager: FragmentManager
        ) = FendeTraDialog().apply {
            setDialogContent(content)
            setHandler(handler)
            // show commits a fragment transaction, so the lifecycle callbacks that read both
            // fields run after these setters have run.
            show(fragmentManager, "FendeTraDialogFragment")
        }

        /**
         * Private extensions inside the companion let the factory assign the private lateinit
         * fields without exposing public setters.
         */
        private fun FendeTraDialog.setDialogContent(content: DialogContent) {
            dialogContent = content
        }

        private fun FendeTraDialog.setHandler(handler: FendeTraDialogHandler) {
            this.handler = handler
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::dialogContent.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.setLevel(dialogContent.layoutResId)
        binding.setOption(dialogContent.type)
        // The stub's layout has to be set here, before onViewCreated inflates it. When viewStub is
        // null, the assignment is skipped.
        binding.switchView.viewStub?.layoutResource = dialogContent.layoutResId
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes this fragment to the binding. As a FendeTraDialogHandler, it forwards to handler
        // in onDialogAction and onConfirm below.
        binding.setCategory(this)
        binding.setDescription(dialogContent.title)
        binding.setLabel(dialogContent.body)
        binding.setHint(dialogContent.footer)
        binding.setChecked(dialogContent.isDismissable)

        // Null when there is no stub to inflate, and then no tier section is bound.
        val inflatedView = binding.switchView.viewStub?.inflate()

        val details = dialogContent.membershipDetails
        // Each bind method below also returns early when its tier is missing from the content's
        // tiers.
        if (dialogContent.membershipDetails != null && inflatedView != null) {
            val membershipText = inflatedView.findViewById<TextView>(ResourceIds.membershipText)
            membershipText.text = details?.subtitle

            bindBronzeTier(inflatedView)
            bindSilverTier(inflatedView)
            bindGoldTier(inflatedView)
        }

        // Open the sheet fully expanded
        val dialog = requireDialog()
        // onCreateDialog returns a BottomSheetDialog, so this check passes for sheets built by
        // this class.
        if (dialog is BottomSheetDialog) {
            dialog.behavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Returns the first tier whose key matches. It returns null when tiers is null, empty or has
     * no match. With duplicate keys, the first one wins.
     */
    private fun findTier(tierKey: String): Tier? {
        return dialogContent.tiers?.firstOrNull { it.tierKey == tierKey }
    }

    /**
     * The ?. calls skip any view the inflated layout does not contain, so a layout without bronze
     * views is left unchanged.
     */
    private fun bindBronzeTier(view: View) {
        val tier = findTier(PointsMilestone.BRONZE.tier) ?: return
        val benefits = tier.benefits

        view.findViewById<TextView>(ResourceIds.bronzeTitle)?.text = tier.title
        view.findViewById<RecyclerView>(ResourceIds.bronzeBenefits)?.apply {
            // Each tier list gets its own vertical LinearLayoutManager; a RecyclerView lays out no
            // rows without one.
            layoutManager = LinearLayoutManager(view.context)
            adapter = BenefitsAdapter(benefits)
        }
    }

    /**
     * Same steps as bindBronzeTier, using the silver key and view ids.
     */
    private fun bindSilverTier(view: View) {
        val tier = findTier(PointsMilestone.SILVER.tier) ?: return
        val benefits = tier.benefits

        view.findViewById<TextView>(ResourceIds.silverTitle)?.text = tier.title
        view.findViewById<RecyclerView>(ResourceIds.silverBenefits)?.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = BenefitsAdapter(benefits)
        }
    }

    /**
     * Same steps as bindBronzeTier, using the gold key and view ids.
     */
    private fun bindGoldTier(view: View) {
        val tier = findTier(PointsMilestone.GOLD.tier) ?: return
        val benefits = tier.benefits

        view.findViewById<TextView>(ResourceIds.goldTitle)?.text = tier.title
        view.findViewById<RecyclerView>(ResourceIds.goldBenefits)?.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = BenefitsAdapter(benefits)
        }
    }

    /**
     * Built on requireContext() so the sheet takes that context's theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = BottomSheetDialog(requireContext())

    /**
     * The type argument goes to handler. The when switches on the content's own type, and every
     * branch dismisses, so each action closes the sheet after forwarding.
     */
    override fun onDialogAction(type: DialogType) {
        handler.onDialogAction(type)
        when (dialogContent.type) {
            DialogType.CANADA,
            DialogType.JOIN_SUCCESS,
            DialogType.EXPLANATION,
            DialogType.TIER_INFO -> dismiss()
        }
    }

    /**
     * The handler runs before dismiss, while the fragment is still attached.
     */
    override fun onConfirm() {
        handler.onConfirm()
        dismiss()
    }
}
