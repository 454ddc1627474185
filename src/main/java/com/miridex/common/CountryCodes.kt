package com.miridex.common

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Languages the emergency call centre answers in, each as a language and country pair
 * ("<language>_<country>" is the stored form).
 */
val availableCallCenterLanguages: Array<Locale> = arrayOf(
    Locale("en", "US"),
    Locale("es", "US"),
    Locale("fr", "CA"),
)

/**
 * The dialling code, without "+", of each region libphonenumber knows, keyed by its alpha-2 code
 * and sorted by it.
 */
val countryCodeToNumber: Map<String, String> = PhoneNumberUtil.getInstance().let { util ->
    util.supportedRegions.sorted().associateWith { util.getCountryCodeForRegion(it).toString() }
}
