/*
 * Extends the set of locale entries, again as lambdas run on each call, but typed to Any because
 * one entry, RTL_LANGUAGES, yields a set of language codes instead of a Locale.
 */
package app.locale

import java.util.Locale

/**
 * Callers must cast the result of invoke by entry: a Locale for the LOCALE_ entries and a HashSet
 * of String for RTL_LANGUAGES.
 */
enum class MoreLocaleProvider(private val factory: () -> Any) : () -> Any {

    LOCALE_MG_MG({
        Locale("mg", "MG")
    }),
    LOCALE_MS_MY({
        Locale("ms", "MY")
    }),

    LOCALE_NE_NP({
        Locale("ne", "NP")
    }),

    LOCALE_NB_NO({
        Locale("nb", "NO")
    }),
    LOCALE_NN_NO({
        Locale("nn", "NO")
    }),


    LOCALE_FA_IR({
        Locale("fa", "IR")
    }),
    LOCALE_PL_PL({
        Locale("pl", "PL")
    }),
    LOCALE_PT_PT({
        Locale("pt", "PT")
    }),

    /**
     * Both codes for Hebrew and both codes for Yiddish are listed, so a lookup finds either form
     * of the language code.
     */
    RTL_LANGUAGES({
        val RTLLangs = listOf(
            "ar", // Arabic
            "dv", // Dhivehi
            "fa", // Persian
            "ha", // Hausa
            "he", // Hebrew
            "iw", // Hebrew (legacy code)
            "ji", // Yiddish (deprecated)
            "ps", // Pashto
            "sd", // Sindhi
            "ug", // Uyghur
            "ur", // Urdu
            "yi"  // Yiddish (current)
        )
        // The twelve codes are distinct, so the set holds twelve entries, and a new set is built
        // on every invoke.
        HashSet<String>().apply { addAll(RTLLangs) }
    }),
    LOCALE_RO_RO({
        Locale("ro", "RO")
    }),

    LOCALE_RU_RU({
        Locale("ru", "RU")
    }),
    LOCALE_SK_SK({
        Locale("sk", "SK")
    }),
    LOCALE_SL_SI({
        Locale("sl", "SI")
    }),

    LOCALE_ES_ES({
        Locale("es", "ES")
    }),
    LOCALE_SV_SE({
        Locale("sv", "SE")
    }),

    LOCALE_TH_TH({
        Locale("th", "TH")
    }),
    LOCALE_TR_TR({
        Locale("tr", "TR")
    }),

    LOCALE_UK_UA({
        Locale("uk", "UA")
    }),
    LOCALE_UR_IN({
        Locale("ur", "IN")
    }),

    LOCALE_VI_VN({
        Locale("vi", "VN")
    }),
    LOCALE_ZU_ZA({
        Locale("zu", "ZA")
    });


    override operator fun invoke(): Any {
        return factory()
    }
}
