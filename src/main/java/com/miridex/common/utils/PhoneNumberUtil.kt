package com.miridex.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import timber.log.Timber
import g9.b_2
import g9.c_2
import g9.h_2
import java.util.Locale

object PhoneNumberUtil {

    /**
     * When the number cannot be turned into h_2, the SIM country is returned instead.
     */
    fun getCountryFromNumber(context: Context, number: String): String {
        val phoneKit = c_2.a(context)
        var countryCode: String

        var parsedNumber: h_2? = null
        try {
            parsedNumber = phoneKit.g(number)
        } catch (e: b_2) {
            "Could not parse phone number $number"
            Timber.e(null as String?)
            parsedNumber = null
        }

        if (parsedNumber == null) {
            return getSimDefaultCountryCode(context)
        }
        val regionCodes = phoneKit.b.get(parsedNumber.X)
        // A null region lookup yields "ZZ", which is not empty and so is returned as is.
        countryCode = if (regionCodes == null) "ZZ" else regionCodes.get(0)
        // Only an empty region code falls back to the SIM country.
        if (countryCode.isEmpty()) {
            countryCode = getSimDefaultCountryCode(context)
        }
        return countryCode
    }

    fun getSimDefaultCountryCode(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Upper-cased to match the format of the region codes returned above.
        return tm.simCountryIso.uppercase(Locale.getDefault())
    }

    /**
     * Returns an empty string when the number cannot be parsed.
     */
    fun stripCountryFromPhoneNumber(context: Context, number: String): String {
        val phoneKit = c_2.a(context)
        var parsedNumber: h_2? = null
        try {
            parsedNumber = phoneKit.g(number)
        } catch (e: b_2) {
            "Could not parse phone number $number"
            Timber.e(null as String?)
            parsedNumber = null
        }
        if (parsedNumber == null) {
            return ""
        }
        return parsedNumber.Y.toString()
    }

}
