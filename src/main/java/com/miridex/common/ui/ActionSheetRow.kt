/*
 * Draws one full-width action sheet row: a separator line above when asked for, then the title
 * centred in a fixed-height text box in the caller's colour and weight, the whole row tapping
 * through to onClick.
 */
package com.miridex.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One tappable line of an [ActionSheet]. [enabled] draws the separator above it: the action rows
 * pass true, the lone cancel row false.
 */
@Composable
fun ActionSheetRow(
    title: String,
    color: Color,
    enabled: Boolean,
    fontWeight: FontWeight = FontWeight.Normal,
    onClick: () -> Unit,
) {
    // The clickable covers the whole column, so a tap on the separator strip also runs onClick.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        // Enabled only decides whether the separator is drawn; the row stays clickable either way.
        if (enabled) {
            Divider(color = Color(0x337C7C7C), thickness = 1.dp)
        }
        // Height 56dp with 16dp padding on every side leaves 24dp of height for the 18sp text.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(16.dp),
            color = color,
            fontSize = 18.sp,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center,
        )
    }
}
