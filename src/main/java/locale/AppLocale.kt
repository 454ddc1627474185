package locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** Languages written right to left; MainActivity lays its window out RTL for them. */
val rtlLanguages = setOf("ar", "dv", "fa", "ha", "he", "iw", "ji", "ps", "sd", "ug", "ur", "yi")

/**
 * The locale the user picked, kept in the preference file named after this class (MainActivity
 * writes it in changeLanguage) and applied to every context the activity is built on.
 */
object AppLocale {
    private const val LANGUAGE = "Locale.Helper.Selected.Language"
    private const val COUNTRY = "Locale.Helper.Selected.Country"

    /** The context with the stored locale applied; the default locale while none is stored. */
    fun onAttach(context: Context): Context {
        val prefs = context.getSharedPreferences(AppLocale::class.java.name, Context.MODE_PRIVATE)
        val language = prefs.getString(LANGUAGE, null) ?: return context
        val locale = Locale(language, prefs.getString(COUNTRY, "") ?: "")
        Locale.setDefault(locale)
        return updateResources(context, locale)
    }

    fun updateResources(context: Context, locale: Locale): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        return context.createConfigurationContext(configuration)
    }
}
