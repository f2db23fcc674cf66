package app.fragments

import androidx.databinding.BaseObservable

// Property changes are reported with the generated data-binding ids.
class MetricsObservable(private val onMetricsChecked: (Boolean) -> Unit) : BaseObservable() {

    /**
     * Each setter notifies only its own id; the ids must match the generated binding ids, so they
     * change if the bindable properties change.
     */
    var notes: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(39)
        }

    var metricsChecked: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(156)
            // The callback runs after the binding is notified and fires on every assignment, even
            // when the value is unchanged.
            onMetricsChecked.invoke(value)
        }

    var metricsAvailable: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(236)
        }

    // Metrics can only be shown while they are available.
    var showMetrics: Boolean = false
        set(value) {
            // Turning this on while metricsAvailable is false stores false, so set
            // metricsAvailable before showMetrics.
            field = value && metricsAvailable
            notifyPropertyChanged(238)
        }

    var enabled: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(242)
        }

    // The switch row reads this under the same id as enabled and takes input only while false.
    var isLoading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(242)
        }

    var secondaryText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(357)
        }

    var primaryText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(371)
        }

}
