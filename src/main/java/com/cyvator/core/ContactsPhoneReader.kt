package com.cyvator.core

import android.content.ContentResolver
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.booking6.PhoneFormatter
import app.invitecontacts.ContactItem
import kotlin.math.max

class ContactsPhoneReader {

    private val phoneUtil = v8.e_2.s()


    private fun matchesContact(contact: ContactItem, query: String): Boolean {
        return contact.contactFullName.startsWith(query, true)
                || contact.contactPhoneNumber.contains(query)
    }

    private fun toNationalNumber(phoneNumber: String): String? {
        // Only these regions are tried, in the order phoneUtil.A returns them.
        val allowedRegions = phoneUtil.A().filter { it in listOf("US", "CA", "AU", "NZ", "GB") }
        try {
            for (region in allowedRegions) {
                // The first region where the number is both possible and valid wins.
                if (phoneUtil.E(phoneNumber, region)) {
                    val parsed = phoneUtil.U(phoneNumber, region)
                    if (phoneUtil.I(parsed, region))
                        return phoneUtil.m(parsed, v8.e_2.b_2.NATIONAL)
                }
            }
        } catch (e: v8.d_2) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns letter strings followed by their ContactItems, or only matching contacts without
     * letters when a query is given.
     */
    fun queryContacts(
            contentResolver: ContentResolver,
            partialName: String?
    ): List<Any> {
        // Read contacts from device
        val baseContacts = mutableListOf<ContactItem>()
        contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER),
                null,
                null,
                "display_name COLLATE NOCASE ASC"
        )?.let { cursor ->
            while (cursor.moveToNext()) {
                // A missing column index of -1 is clamped to column 0.
                val displayName = cursor.getString(max(cursor.getColumnIndex(Phone.DISPLAY_NAME), 0))
                val phoneNumber = cursor.getString(max(cursor.getColumnIndex(Phone.NUMBER), 0))
                phoneNumber?.let {
                    // Numbers not valid in an allowed region are skipped entirely.
                    toNationalNumber(phoneNumber)?.run {
                        baseContacts.add(
                                ContactItem(
                                        this,
                                        displayName,
                                        PhoneFormatter().formatInternational(
                                                phoneNumber
                                        )
                                )
                        )
                    }
                }
            }
            cursor.close()
        }

        // Bucket by first letter
        val sectionedContacts = mutableListOf<Any>()
        baseContacts
                .groupBy { it.contactFullName.first().toString().uppercase() }
                .forEach { (letter, contacts) ->
                    if (partialName == null || partialName.isBlank()) {
                        sectionedContacts.add(letter)
                        sectionedContacts.addAll(contacts)
                    } else {
                        sectionedContacts.addAll(
                                contacts.filter { contact -> matchesContact(contact, partialName) }
                        )
                    }
                }

        return sectionedContacts
    }
}
