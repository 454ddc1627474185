/*
 * Packs three behaviours into one Function1 object, chosen by the kind field that is fixed at
 * construction. Both constructors fill the same untyped first and second fields, and invoke casts
 * them back according to kind: a callback and an executor go to a disposable-effect builder, while
 * a YearMonth and a LocalDate become an accessibility label plus a selected state.
 */
package com.miridex.common.ui.camera

import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.text.intl.LocaleList
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale
import java.util.concurrent.ExecutorService

// kind 0 and 1 build the camera disposable effects, kind 2 sets the semantics of a calendar day
class CameraLambda : Function1<Any, Any> {
    val kind: Int
    val first: Any
    val second: Any
    val flag: Boolean

    constructor(month: YearMonth, day: LocalDate, flag: Boolean) {
        kind = 2
        first = month
        second = day
        this.flag = flag
    }

    /**
     * kind is stored unchecked, so any value other than 0 or 1 is routed to the calendar branch of
     * invoke.
     */
    constructor(flag: Boolean, callback: Function1<*, *>, executor: ExecutorService, kind: Int) {
        this.kind = kind
        this.flag = flag
        first = callback
        second = executor
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any): Any {
        // Casts are unchecked. p1 must be a DisposableEffectScope for kinds 0 and 1, and a SemanticsPropertyReceiver that is also a SemanticsConfiguration
        // for kind 2.
        return when (kind) {
            0 -> createCaptureDisposable(flag, first as (Any?) -> Unit,
                second as ExecutorService,
                p1 as DisposableEffectScope)
            1 -> createCameraDisposable(flag, first as (Any?) -> Unit,
                second as ExecutorService,
                p1 as DisposableEffectScope)
            else -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val month = first as YearMonth
                // The name comes from the Month enum constant, so it is always English; the locale
                // read below only decides how its first letter is titlecased, for example JANUARY
                // becomes January.
                var monthName = month.month.name.lowercase(Locale.ROOT)
                val locale = (LocaleList.current.localeList[0] as androidx.compose.ui.text.intl.Locale).platformLocale
                if (monthName.length > 0) {
                    val firstChar = monthName[0]
                    monthName = (if (firstChar.isLowerCase()) firstChar.titlecase(locale) else firstChar.toString()) +
                        monthName.substring(1)
                }
                // The label is the month name, the day of month and the year joined by single
                // spaces, and it replaces the node's Text semantics.
                val label = monthName + " " + (second as LocalDate).dayOfMonth + " " + month.year
                (receiver as SemanticsConfiguration).set(SemanticsProperties.Text, listOf(AnnotatedString(label)))
                receiver.selected = flag
                Unit
            }
        }
    }
}
