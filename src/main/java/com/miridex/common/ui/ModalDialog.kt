/*
 * Shows a Material alert dialog with a bold title, a message body and one or two uppercase text
 * buttons aligned to the end of a single row. Button taps and the dismiss request do not call the
 * caller's callbacks directly; each one launches a coroutine in a scope tied to this composition,
 * and the callback runs there. The cancel path exists only when cancelButtonText is non-null. In
 * that case the cancel button is drawn before OK, and a dismiss request also calls cancelClicked.
 * Otherwise dismiss requests do nothing, and only the OK button reaches the caller.
 */
package com.miridex.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * cancelClicked is required even when cancelButtonText is null, but in that case it is never
 * invoked.
 */
@Composable
fun ModalDialog(
    title: String,
    message: String,
    okButtonText: String,
    cancelButtonText: String? = null,
    cancelClicked: () -> Unit,
    okClicked: () -> Unit,
) {
    // Coroutines started here are cancelled when ModalDialog leaves the composition, so a callback
    // still suspended at that moment does not finish.
    val scope = rememberCoroutineScope()
    // Dismissing only counts as cancelling when a cancel button is offered
    val launchCancel =
        remember(cancelButtonText, scope, cancelClicked) {
            {
                // The lambda is remembered with cancelButtonText, scope and cancelClicked as keys,
                // so it is rebuilt whenever any of them changes, and this check never sees stale
                // values.
                if (cancelButtonText != null) {
                    scope.launch {
                        cancelClicked()
                    }
                }
            }
        }

    // AlertDialog raises onDismissRequest on a back press or a tap outside the dialog. Both
    // therefore end up in launchCancel.
    AlertDialog(
        onDismissRequest = launchCancel,
        title = {
            Text(
                text = title,
                style =
                    MaterialTheme.typography.body1.copy(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    ),
            )
        },
        text = {
            Text(
                text = message,
                style =
                    MaterialTheme.typography.body1.copy(
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                    ),
            )
        },
        confirmButton = {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth(1.0f)
                        .padding(0.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // Because this button comes first in a row arranged to the end, it sits to the
                // left of OK.
                if (cancelButtonText != null) {
                    // Outer padding comes before clickable, so the tap target is the label plus
                    // its own 10dp padding. The outer 10dp only spaces the buttons apart and does
                    // not respond to taps.
                    Row(
                        modifier =
                            Modifier
                                .padding(10.dp)
                                .clickable {
                                    scope.launch {
                                        cancelClicked()
                                    }
                                },
                    ) {
                        // The label is uppercased with the device's default locale, so "cancel" is
                        // shown as "CANCEL". Casing can differ under some locales.
                        Text(
                            text = AnnotatedString(cancelButtonText.uppercase(Locale.getDefault())),
                            modifier = Modifier.padding(10.dp),
                            style =
                                TextStyle(
                                    color = MaterialTheme.colors.primary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                ),
                        )
                    }
                }
                Row(
                    modifier =
                        Modifier
                            .padding(10.dp)
                            .clickable {
                                // Unlike cancel, OK is always shown and always launches okClicked,
                                // whatever cancelButtonText is.
                                scope.launch {
                                    okClicked()
                                }
                            },
                ) {
                    Text(
                        text = AnnotatedString(okButtonText.uppercase(Locale.getDefault())),
                        modifier = Modifier.padding(10.dp),
                        style =
                            TextStyle(
                                color = MaterialTheme.colors.primary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                            ),
                    )
                }
            }
        },
    )
}
