/*
 * Reads phone rows from the device contacts and keeps those whose number is valid in one of five
 * regions. It returns them sectioned by initial, or filtered by a query. toNationalNumber acts as
 * both filter and formatter, and matchesContact runs only for a non-blank query.
 */
package com.cyvator.core

import android.content.ContentResolver
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.booking6.PhoneFormatter
import app.invitecontacts.ContactItem
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlin.math.max

class ContactsPhoneReader {

    private val phoneUtil = PhoneNumberUtil.getInstance()


    private fun matchesContact(contact: ContactItem, query: String): Boolean {
        // The name must start with the query, ignoring case, while the phone field must contain it
        // verbatim. For example, 'jo' matches 'John Lee' but not 'Mary Jones'.
        return contact.contactFullName.startsWith(query, true)
                || contact.contactPhoneNumber.contains(query)
    }

    private fun toNationalNumber(phoneNumber: String): String? {
        // Only these regions are tried, in the order phoneUtil.supportedRegions returns them.
        val allowedRegions = phoneUtil.supportedRegions.filter { it in listOf("US", "CA", "AU", "NZ", "GB") }
        // The try covers the whole loop, so a parse error in one region ends the search and yields
        // null instead of moving on to the next region.
        try {
            for (region in allowedRegions) {
                if (phoneUtil.isPossibleNumber(phoneNumber, region)) {
                    val parsed = phoneUtil.parse(phoneNumber, region)
                    if (phoneUtil.isValidNumberForRegion(parsed, region))
                        return phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                }
            }
        } catch (e: NumberParseException) {
            e.printStackTrace()
        }
        return null
    }

    fun queryContacts(
            contentResolver: ContentResolver,
            partialName: String?
    ): List<Any> {
        // Read contacts from device
        val baseContacts = mutableListOf<ContactItem>()
        // This queries phone rows rather than contacts, so a contact with two numbers gives two
        // rows and can appear twice. A null cursor leaves the list empty.
        contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER),
                null,
                null,
                "display_name COLLATE NOCASE ASC"
        )?.let { cursor ->
            while (cursor.moveToNext()) {
                // getColumnIndex returns -1 for an unknown column, and max clamps that to 0 so the
                // first column is read instead of an invalid index.
                val displayName = cursor.getString(max(cursor.getColumnIndex(Phone.DISPLAY_NAME), 0))
                val phoneNumber = cursor.getString(max(cursor.getColumnIndex(Phone.NUMBER), 0))
                phoneNumber?.let {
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
        // Rows arrive sorted by name ignoring case, and groupBy keeps keys in first-seen order, so
        // the letters follow that order. Without a query the list interleaves a letter String with
        // its items; with a query it holds only matching items and no letters.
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
