/*
 * Carries an alert's status code, message, result state and the string resources of its two
 * buttons, and can be parcelled to pass between screens. The button actions and backAction are set
 * after construction and are not written to the parcel, so a restored copy has them null and keeps
 * only the codes, text and state. The companion builders fill in the state and message for common
 * cases.
 */
package com.cyvator.xpass.models.common

import android.os.Parcel
import android.os.Parcelable
import xpass.alert.AlertType
import app.model3.OperationResult
import com.cyvator.R

class XpassAlertModel(
    var statusCode: Int = 0,
    var message: String = "",
    var state: OperationResult = OperationResult.SUCCESS,
    primaryTextRes: Int = R.string.empty_string,
    secondaryTextRes: Int = R.string.empty_string
) : Parcelable {

    /**
     * String resource for the primary button, empty_string by default. It is replaced only through
     * setPrimary.
     */
    private var primaryTextRes: Int = primaryTextRes
    private var primaryAction: (() -> Unit)? = null


    private var secondaryTextRes: Int = secondaryTextRes
    private var secondaryAction: (() -> Unit)? = null

    var backAction: AlertType? = null
        private set

    fun setAlertBackAction(alertBackAction: AlertType) {
        backAction = alertBackAction
    }

    fun getPrimaryText(): Int {
        return primaryTextRes
    }

    fun getPrimaryAction(): (() -> Unit)? {
        return primaryAction
    }

    fun getSecondaryText(): Int {
        return secondaryTextRes
    }

    fun getSecondaryAction(): (() -> Unit)? {
        return secondaryAction
    }

    fun setPrimary(textRes: Int, action: (() -> Unit)? = null) {
        primaryTextRes = textRes
        // A null action leaves any earlier action in place, so setPrimary(textRes) alone changes
        // just the label.
        if (action != null) primaryAction = action
    }

    fun setSecondary(textRes: Int, action: (() -> Unit)? = null) {
        secondaryTextRes = textRes
        // Same rule as setPrimary: passing no action keeps the one already set.
        if (action != null) secondaryAction = action
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(statusCode)
            writeString(message)
            // The enum is written by name and read back with valueOf, so the name must match an
            // OperationResult constant when it is read.
            writeString(state.name)
            writeInt(primaryTextRes)
            writeInt(secondaryTextRes)
        }
    }

    companion object {
        /** An alert that shows the message alone, with no title; its buttons are set on it after. */
        fun create(message: String): XpassAlertModel = XpassAlertModel(message = message)

        fun createWithState(state: OperationResult, statusCode: Int, message: String): XpassAlertModel {
            return XpassAlertModel().apply {
                this.state = state
                this.statusCode = statusCode
                this.message = message
            }
        }

        fun createError(message: String): XpassAlertModel {
            return XpassAlertModel().apply {
                // statusCode takes the error title's string resource, as createSuccess does with
                // the success title.
                this.statusCode = R.string.alert_title_error
                this.state = OperationResult.ERROR
                this.message = message
            }
        }

        fun createSuccess(successMessage: String): XpassAlertModel {
            return XpassAlertModel().apply {
                statusCode = R.string.alert_title_success
                state = OperationResult.SUCCESS
                message = successMessage
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<XpassAlertModel> = object : Parcelable.Creator<XpassAlertModel> {
            override fun createFromParcel(source: Parcel): XpassAlertModel {
                // Arguments follow the write order: status, message, state name, then the primary
                // and secondary text resources.
                return XpassAlertModel(
                    source.readInt(),
                    source.readString()!!,
                    OperationResult.valueOf(source.readString()!!),
                    source.readInt(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<XpassAlertModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
