/*
 * Shows a radio-button list of the locales that Lokalise reports and lets the user pick one. Each
 * list entry gets a display name written in its own language, for example "Français (Canada)". An
 * entry is marked selected only when its language matches the language passed in and its country
 * matches the country held in the application state. A tap launches AppLanguageChangeCoroutine in
 * the composition's coroutine scope. The list is rebuilt whenever the language list, the chosen
 * language or the state's country changes.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.lokalise.sdk.Lokalise
import app.settings.ui.AppLanguageChangeCoroutine
import app.settings.ui.DisplayLanguage
import com.miridex.common.ApplicationState
import androidx.compose.runtime.currentComposer
import com.miridex.common.CommonFragment
import app.settings.ui.AppLanguageComposable
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppLanguageFragment : CommonFragment() {

    /**
     * Read once, when the fragment is constructed, because this is a plain val initializer and not
     * a lazy.
     */
    val availableLocales = Lokalise.getAvailableLocales()

    /**
     * Built on first access. SYNCHRONIZED makes concurrent first reads share one ApplicationState,
     * since the initializer runs at most once.
     */
    val applicationState: ApplicationState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { applicationState() }

    @Composable
    fun LanguageContent(selectedLanguage: String, languages: Array<Locale>) {
        // collectAsState recomposes this function whenever selectedLanguageCountry emits, so the
        // selection mark and the action-bar effect below follow the state.
        val selectedCountry by applicationState.selectedLanguageCountry.collectAsState()
        val scope = rememberCoroutineScope()

        // Refresh the action bar whenever the selected country changes
        LaunchedEffect(selectedCountry) {
            setActionBarHidden(false)
        }

        // The mapping is rebuilt when the languages or the selection change.
        val displayLanguages = remember(languages, selectedLanguage, selectedCountry) {
            languages
                .map {
                    val loc = Locale(it.language, it.country)
                    // The suffix is added only when the locale's country name, in the default
                    // locale, is non-empty. The text itself is the country name in the entry's own
                    // locale.
                    val country = if (loc.displayCountry.isNotEmpty()) " (${loc.getDisplayCountry(it)})" else ""
                    val value = loc.getDisplayLanguage(it).replaceFirstChar { c ->
                        if (c.isLowerCase()) c.titlecase(Locale.ROOT) else c.toString()
                    } + country.replaceFirstChar { c ->
                        if (c.isLowerCase()) c.titlecase(Locale.ROOT) else c.toString()
                    }
                    // selected needs both fields to match. An entry "en" with an empty country is
                    // not selected when the state holds "US".
                    DisplayLanguage(
                        language = it.language,
                        country = it.country,
                        displayName = value,
                        selected = it.language == selectedLanguage && it.country == selectedCountry
                    )
                }
                .sortedBy { it.displayName }
        }

        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colors.background
        ) {
            // The scope comes from rememberCoroutineScope above, so every row shares the one scope
            // tied to this composition.
            LanguageList(displayLanguages, scope)
        }
    }

    @Composable
    private fun LanguageList(list: List<DisplayLanguage>, scope: CoroutineScope) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Each language is its own lazy item with no key, so items are matched by position
            // when the list changes.
            list.forEach { displayLanguage ->
                item {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Launched in the composition's scope, so it is cancelled if this
                                // screen leaves composition.
                                // The request goes to MainActivity, which applies the locale.
                                scope.launch(block = AppLanguageChangeCoroutine(this@AppLanguageFragment, displayLanguage, null) as suspend CoroutineScope.() -> Unit)
                            }
                            .padding(horizontal = 20.dp, vertical = 10.dp)
                    ) {
                        // onClick is null, so the button only shows the state and the Row's
                        // clickable handles every tap.
                        RadioButton(selected = displayLanguage.selected, onClick = null)
                        Text(text = displayLanguage.displayName)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The action bar is shown before the Compose content is created, so the first frame
        // already has it.
        setActionBarHidden(false)
        return ComposeView(requireContext()).apply {
            // The Compose content comes from AppLanguageComposable, built with this fragment and
            // 1, and is invoked directly with the current composer.
            setContent { AppLanguageComposable(this@AppLanguageFragment, 1).invoke(currentComposer, 0) }
        }
    }
}
