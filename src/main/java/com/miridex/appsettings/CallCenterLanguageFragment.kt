/*
 * Lists call center languages as radio rows and stores the one the user picks. Languages reads the
 * current selection from applicationState and passes it, with the locales, to Content. Content
 * turns each Locale into a DisplayLanguage that carries a capitalized native name and a selected
 * flag, then sorts the rows by that name. Tapping a row launches a coroutine that writes the row's
 * language key back to applicationState. The next emission then reaches Languages, which moves the
 * radio selection.
 */
package com.miridex.appsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import app.settings.ui.DisplayLanguage
import com.miridex.common.ApplicationState
import androidx.compose.runtime.currentComposer
import com.miridex.common.CommonFragment
import app.settings.ui.CallCenterLanguageContent
import java.util.Locale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class CallCenterLanguageFragment : CommonFragment() {

    val applicationState: ApplicationState by inject()

    @Composable
    fun Languages(languages: Array<Locale>){
        val selectedLanguage by applicationState.selectedCallCenterLanguage.collectAsState()

        Content(
            selectedLanguage = selectedLanguage,
            languages = languages,
        )
    }


    @Composable
    fun Content(
        selectedLanguage: String,
        languages: Array<Locale>,
    ) {
        val scope = rememberCoroutineScope()

        // Shadows the parameter, so code below this line sees the built DisplayLanguage list, not
        // the raw locales.
        val languages = languages.map { locale ->
                val displayLanguage = Locale(locale.language, locale.country)
                // The test uses the country name in the default locale, but the text uses the
                // locale's own language, so Locale("de", "AT") gets the suffix " (Österreich)". A
                // locale with no country gets no suffix.
                val country = if (displayLanguage.displayCountry.isNotEmpty()) {
                    " (${displayLanguage.getDisplayCountry(locale)})"
                } else {
                    ""
                }

                // The key is language_country, or just the language when no country is set. For
                // example, Locale("de", "AT") gives "de_AT" and Locale("fr") gives "fr". The row
                // is marked selected only when the stored string equals this exact form.
                val value = if (locale.country.isNotEmpty()) {
                    "${locale.language}_${locale.country}"
                } else {
                    locale.language
                }

                // The name is written in the locale's own language with its first letter
                // upper-cased, for example "français" becomes "Français".
                DisplayLanguage(
                    language = locale.language,
                    country = locale.country,
                    displayName = displayLanguage.getDisplayLanguage(locale)
                        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() } +
                        country.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() },
                    selected = selectedLanguage == value
                )
            }
                .sortedBy {
                    // This is a plain string sort on the native names, so the rows are not ordered
                    // by the language codes.
                    it.displayName
                }

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            LazyColumn {
                items(languages) { language ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Rebuilds the same key format used for the selected flag; the two
                                // must stay in step, or no row will show as selected.
                                val value = if (language.country.isNotEmpty()) {
                                    "${language.language}_${language.country}"
                                } else {
                                    language.language
                                }
                                // The scope comes from rememberCoroutineScope, so an unfinished
                                // write is cancelled if Content leaves the composition.
                                scope.launch {
                                    applicationState.setSelectedCallCenterLanguage(value)
                                }
                            }
                    ) {
                        // A null onClick leaves clicks to the row's clickable, so the whole row
                        // responds.
                        RadioButton(selected = language.selected, onClick = null)
                        Text(text = language.displayName)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setActionBarHidden(false)
        val context = requireContext()

        return ComposeView(context).apply {

            setContent { CallCenterLanguageContent(this@CallCenterLanguageFragment, 1).invoke(currentComposer, 0) }
        }
    }
}
