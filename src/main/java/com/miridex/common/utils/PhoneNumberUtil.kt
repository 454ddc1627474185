/*
 * Derives region codes and national numbers from phone number strings using libphonenumber, and
 * falls back to the SIM's country when a number cannot be read. Both parsing methods pass no
 * default region, so only numbers in international form with a leading plus sign can parse. Any
 * other number throws and is treated as unparseable.
 */
package com.miridex.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import timber.log.Timber
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import com.google.i18n.phonenumbers.PhoneNumberUtil as PhoneNumberKit
import java.util.Locale

object PhoneNumberUtil {

    /**
     * When the number cannot be turned into PhoneNumber, the SIM country is returned instead.
     */
    fun getCountryFromNumber(context: Context, number: String): String {
        val phoneKit = PhoneNumberKit.getInstance()
        var countryCode: String

        var parsedNumber: PhoneNumber? = null
        try {
            parsedNumber = phoneKit.parse(number, null)
        } catch (e: NumberParseException) {
            "Could not parse phone number $number"
            Timber.e(null as String?)
            parsedNumber = null
        }

        if (parsedNumber == null) {
            return getSimDefaultCountryCode(context)
        }
        // The numeric calling code, such as 1 or 44, is mapped to a two-letter region code.
        countryCode = phoneKit.getRegionCodeForCountryCode(parsedNumber.countryCode)
        if (countryCode.isEmpty()) {
            countryCode = getSimDefaultCountryCode(context)
        }
        return countryCode
    }

    fun getSimDefaultCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The SIM's ISO country code is upper-cased to match region codes, e.g. us becomes US.
        return tm.simCountryIso.uppercase(Locale.getDefault())
    }

    fun stripCountryFromPhoneNumber(context: Context, number: String): String {
        val phoneKit = PhoneNumberKit.getInstance()
        var parsedNumber: PhoneNumber? = null
        try {
            parsedNumber = phoneKit.parse(number, null)
        } catch (e: NumberParseException) {
            "Could not parse phone number $number"
            Timber.e(null as String?)
            parsedNumber = null
        }
        if (parsedNumber == null) {
            return ""
        }
        // E.g. +1 555 010 2030 gives 5550102030, and a number that does not parse gives an empty
        // string.
        return parsedNumber.nationalNumber.toString()
    }

}
