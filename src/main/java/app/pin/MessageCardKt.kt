/*
 * Draws a row of square icon buttons for a message card and passes their clicks to the caller. The
 * first button is always shown, two more appear only when hasSubtitle is true, and a last one
 * appears only when showAiMessaging is true. Every button except the AI one passes the same
 * HeaderClickHandlers and a fixed index to CallbackSwitch and invokes what it returns, so the
 * index decides which handler runs. Whether title and subtitle are null picks each middle button's
 * background and icon, and for the subtitle button also its index.
 */
@file:JvmName("MessageCardKt")

package app.pin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.miridex.common.ui.theming.defaultElevation
import app.ecall.ui.CallbackSwitch
import app.ecall.ui.HeaderClickHandlers

@Composable
fun MessageCard(
    showAiMessaging: Boolean,
    badgeCount: Int,
    aiMessagingClick: () -> Unit,
    hasSubtitle: Boolean,
    title: String?,
    subtitle: String?,
    handlers:  HeaderClickHandlers
) {
    // Shared by the first and AI buttons; the title and subtitle buttons build their own colors so
    // that their backgrounds can change.
    val colors = ButtonDefaults.buttonColors(
        contentColor = MaterialTheme.colors.onSecondary,
        backgroundColor = MaterialTheme.colors.secondaryVariant
    )
    val elevation = ButtonDefaults.elevation(defaultElevation)
    // SpaceBetween spreads however many buttons are shown across the full width, so hiding the
    // middle or AI buttons moves the others.
    Row(Modifier.fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween) {

        // Always shown, and its click always uses index 0.
        Button(
            modifier = Modifier.size(60.dp).semantics { role = Role.Button; contentDescription = "Main Menu Button Icon" },
            shape = RoundedCornerShape(12.dp),
            onClick = { CallbackSwitch(handlers, 0)() },
            elevation = elevation,
            colors = colors
        ) {
            // The icon is tinted with the content color that the Button provides, which here is
            // onSecondary from colors.
            MessageIcon(R.drawable.card_icon_text, LocalContentColor.current)
        }
        if (hasSubtitle){
            // A filled-in title or subtitle highlights its button.
            var titleColor = MaterialTheme.colors.secondaryVariant
            var titleSelected = false
            if (title != null) {
                titleColor = MaterialTheme.colors.primaryVariant
                titleSelected = true
            }
            var subtitleColor = MaterialTheme.colors.secondaryVariant
            var subtitleSelected = false
            if (subtitle != null) {
                subtitleColor = MaterialTheme.colors.primaryVariant
                subtitleSelected = true
            }
            val contentColor = MaterialTheme.colors.onSecondary

            // A non-null title gives this button the primaryVariant background and the filled
            // smile icon, and a null title gives secondaryVariant and the outline icon; the click
            // uses index 1 in both cases.
            Button(
                modifier = Modifier.size(60.dp).semantics { role = Role.Button; contentDescription = "Incognito Button" },
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = titleColor, contentColor = contentColor),
                onClick = { CallbackSwitch(handlers, 1)() },
                elevation = elevation
            ) {
                MessageIcon(
                    if (titleSelected) R.drawable.card_icon_smile else R.drawable.card_icon_smile_outline,
                    LocalContentColor.current
                )
            }

            // The two subtitle buttons differ only in their click index: 3 when subtitle is
            // non-null and 2 when it is null, so a non-null subtitle gives a primaryVariant
            // background, the text message icon and index 3.
            if (subtitleSelected) {
                Button(
                    modifier = Modifier.size(60.dp).semantics { role = Role.Button; contentDescription = "NonScorable Button" },
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = subtitleColor, contentColor = contentColor),
                    onClick = { CallbackSwitch(handlers, 3)() },
                    elevation = elevation
                ) {
                    MessageIcon(
                        if (subtitleSelected) R.drawable.card_icon_text_message else R.drawable.card_icon_text_message_create,
                        LocalContentColor.current
                    )
                }
            } else {
                // Reached only with a null subtitle, so the background is secondaryVariant and the
                // icon is the create variant.
                Button(
                    modifier = Modifier.size(60.dp).semantics { role = Role.Button; contentDescription = "NonScorable Button" },
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = subtitleColor, contentColor = contentColor),
                    onClick = { CallbackSwitch(handlers, 2)() },
                    elevation = elevation
                ) {
                    MessageIcon(
                        if (subtitleSelected) R.drawable.card_icon_text_message else R.drawable.card_icon_text_message_create,
                        LocalContentColor.current
                    )
                }
            }
        }
        if (showAiMessaging){
            // Calls aiMessagingClick directly instead of going through CallbackSwitch.
            Button(onClick = aiMessagingClick,
                modifier = Modifier.size(60.dp).semantics { role = Role.Button; contentDescription = "AI Messaging Button" },
                elevation = elevation,
                shape = RoundedCornerShape(12.dp),
                colors = colors
                ) {
                MessageIcon(R.drawable.card_icon_ai, LocalContentColor.current)
                // The count is printed next to the icon only when it is positive, so a zero or
                // negative count shows no number.
                if (badgeCount > 0) {
                    Text(
                        badgeCount.toString(),
                        color = MaterialTheme.colors.error,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    }
}

/**
 * Draws a 24 dp image from a drawable resource id and tints all of it with the given color, so it
 * follows the button's content color.
 */
@Composable
@JvmName("MessageIcon")
fun MessageIcon(iconRes: Int, tint: Color) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        colorFilter = ColorFilter.tint(tint)
    )
}
