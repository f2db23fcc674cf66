/*
 * Carries an account stage, a list of account models and an optional email as one Parcelable.
 * writeToParcel writes the stage name, the account count, each account record, then the email, and
 * createFromParcel reads them back in that same order, so the two methods must change together.
 */
package com.cyvator.xpass.models.params

import android.os.Parcel
import android.os.Parcelable
import accounts.AccountStage
import com.cyvator.xpass.models.common.XpassAccountModel

data class XpassAccountsParamsModel(
    val state: AccountStage,
    val accounts: List<XpassAccountModel> = XpassAccountModel.generate(10),
    val email: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<XpassAccountsParamsModel> {
        override fun createFromParcel(parcel: Parcel): XpassAccountsParamsModel {
            // The stage travels by constant name, so valueOf throws if the name matches no
            // AccountStage constant, and a null string fails at the !!.
            val state = AccountStage.valueOf(parcel.readString()!!)

            // This count, written just before the accounts, tells the loop how many account
            // records to read before the email.
            val itemCount = parcel.readInt()
            val accounts = ArrayList<XpassAccountModel>(itemCount)

            for (ix in 0 until itemCount) {
                accounts.add(XpassAccountModel.CREATOR.createFromParcel(parcel))
            }

            val email = parcel.readString()

            return XpassAccountsParamsModel(state, accounts, email)
        }

        override fun newArray(size: Int): Array<XpassAccountsParamsModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(state.name)

        out.writeInt(accounts.size)
        accounts.forEach { item -> item.writeToParcel(out, flags) }

        // A null email is written as a null string and read back as null.
        out.writeString(email)
    }
}
