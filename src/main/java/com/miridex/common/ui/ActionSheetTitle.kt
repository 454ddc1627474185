/*
 * Draws an action sheet's heading as small centred text across the sheet's full width, with no tap
 * handler, separator or fixed height.
 */
package com.miridex.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The title line at the top of an [ActionSheet].
 */
@Composable
fun ActionSheetTitle(title: String, color: Color) {
    // At 13sp the heading is set smaller than the 18sp ActionSheetRow labels.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = color,
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
    )
}
