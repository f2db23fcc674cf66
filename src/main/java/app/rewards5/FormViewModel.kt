/*
 * Exposes bindable visibility, enabled state, title, subtitle and query to a data-bound view. Each
 * setter notifies on every assignment, even when the value is unchanged.
 */
package app.rewards5

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

 class FormViewModel : BaseObservable() {

	/**
	 * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
	 */
	lateinit var context: Context

	@get:Bindable
	var visible = false
		set(value) {
			field = value
			notifyPropertyChanged(87)
		}

	@get:Bindable
	var subtitle: String? = null
		set(value) {
			field = value
			notifyPropertyChanged(290)
		}

	@get:Bindable
	var enabled = false
		set(value) {
			field = value
			notifyPropertyChanged(324)
		}

	@get:Bindable
	var title: String? = null
		set(value) {
			field = value
			notifyPropertyChanged(357)
		}

	@get:Bindable
	var query: String = ""
		set(value) {
			field = value
			notifyPropertyChanged(371)
		}

	var error: String? = null
		private set

	var checked = false
		private set

	/**
	 * True only when error is non-null, and error can be set only inside this class.
	 */
	fun hasError(): Boolean {
		return error != null
	}
}
