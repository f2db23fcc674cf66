package xpass.alert

import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.cache.DialogNavigator
import app.ui2.BaseFragment
import com.cyvator.R
import com.cyvator.xpass.models.common.XpassAlertModel

/**
 * The xpass alert: shows the XpassAlertModel that its opener hands over (a title, the message, two
 * buttons; one without text stays hidden). A button with an action closes the alert and runs it; one
 * without only closes it. Back runs the action the model names for it, or closes the alert.
 */
class XpassAlertFragment : BaseFragment(R.layout.xpass_fragment_alert) {

    private val viewModel: XpassAlertViewModel by viewModels()

    override fun initViews() {
        val view = requireView()
        val primary = view.findViewById<Button>(R.id.btnPrimary)
        val secondary = view.findViewById<Button>(R.id.btnSecondary)
        viewModel.modelCallback().observe(viewLifecycleOwner) { model ->
            view.findViewById<TextView>(R.id.titleLabel).text = text(model.statusCode)
            view.findViewById<TextView>(R.id.subtitleLabel).text = model.message
            primary.text = text(model.getPrimaryText())
            secondary.text = text(model.getSecondaryText())
            primary.isVisible = primary.text.isNotEmpty()
            secondary.isVisible = secondary.text.isNotEmpty()
        }
        viewModel.primaryActionCallback().observe(viewLifecycleOwner) { closeAndRun(it) }
        viewModel.secondaryActionCallback().observe(viewLifecycleOwner) { closeAndRun(it) }
        viewModel.errorCallback().observe(viewLifecycleOwner) { DialogNavigator.instance.close(this) }
        primary.setOnClickListener { viewModel.onPrimaryClick() }
        secondary.setOnClickListener { viewModel.onSecondaryClick() }
        viewModel.updateModel(DialogNavigator.instance.getArgs(this) as XpassAlertModel)
    }

    override fun onBackPressed() = viewModel.routeAction()

    /** A text id of 0 leaves the view without text. */
    private fun text(textRes: Int): String = if (textRes == 0) "" else getString(textRes)

    private fun closeAndRun(action: () -> Unit) {
        DialogNavigator.instance.close(this)
        // The screen under the alert is back (with its view) before the action runs on it.
        parentFragmentManager.executePendingTransactions()
        action()
    }
}
