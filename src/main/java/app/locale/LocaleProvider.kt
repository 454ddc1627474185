/*
 * Lists thirty fixed language and country pairs as enum entries that can be passed wherever a
 * Locale-producing function is expected, and each entry builds its Locale only when it is invoked.
 */
package app.locale

import java.util.Locale

/**
 * Each constructor argument is a lambda, so no Locale exists until an entry is called; for example
 * LOCALE_FIL_PH() yields language "fil" with country "PH".
 */
enum class LocaleProvider(private val factory: () -> Locale) : () -> Locale {
    LOCALE_AF_ZA({ Locale("af", "ZA") }),
    LOCALE_SQ_AL({ Locale("sq", "AL") }),
    LOCALE_AR_SA({ Locale("ar", "SA") }),
    LOCALE_HY_AM({ Locale("hy", "AM") }),
    LOCALE_BE_BY({ Locale("be", "BY") }),
    LOCALE_BG_BG({ Locale("bg", "BG") }),
    LOCALE_DA_DK({ Locale("da", "DK") }),
    LOCALE_NL_NL({ Locale("nl", "NL") }),
    LOCALE_EN_US({ Locale("en", "US") }),
    LOCALE_ET_EE({ Locale("et", "EE") }),
    LOCALE_FIL_PH({ Locale("fil", "PH") }),
    LOCALE_FI_FI({ Locale("fi", "FI") }),
    LOCALE_FR_FR({ Locale("fr", "FR") }),
    LOCALE_KA_GE({ Locale("ka", "GE") }),
    LOCALE_DE_DE({ Locale("de", "DE") }),
    LOCALE_EL_GR({ Locale("el", "GR") }),
    LOCALE_HAW_US({ Locale("haw", "US") }),
    LOCALE_HE_IL({ Locale("he", "IL") }),
    LOCALE_HI_IN({ Locale("hi", "IN") }),
    LOCALE_HU_HU({ Locale("hu", "HU") }),
    LOCALE_IS_IS({ Locale("is", "IS") }),
    LOCALE_ID_ID({ Locale("id", "ID") }),
    LOCALE_GA_IE({ Locale("ga", "IE") }),
    LOCALE_IT_IT({ Locale("it", "IT") }),
    LOCALE_JA_JP({ Locale("ja", "JP") }),
    LOCALE_KO_KR({ Locale("ko", "KR") }),
    LOCALE_LV_LV({ Locale("lv", "LV") }),
    LOCALE_LT_LT({ Locale("lt", "LT") }),
    LOCALE_LUO_KE({ Locale("luo", "KE") }),
    LOCALE_MK_MK({ Locale("mk", "MK") });


    /**
     * Runs the entry's lambda, so every call returns a newly constructed Locale rather than a
     * cached one.
     */
    override operator fun invoke(): Locale {
        return factory()
    }
}
