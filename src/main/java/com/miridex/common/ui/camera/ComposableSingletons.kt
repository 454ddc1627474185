/*
 * Holds two composable lambdas that capture no state: a tinted icon image and a bold, centred
 * cancel label.
 */
package com.miridex.common.ui.camera

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.miridex.common.ui.theming.TextSizes
import com.miridex.common.ui.theming.TextStyles
import com.miridex.companion.R

/**
 * Because these are vals of an object, each lambda is created once and the same instance is reused
 * on every call and recomposition.
 */
internal object `ComposableSingletons$CameraKt` {
  internal val lambda_1: @Composable () -> Unit = @Composable {
    Image(painter = painterResource(id = R.drawable.form_icon_kind2), contentDescription = "", colorFilter = ColorFilter.tint(MaterialTheme.colors.primary))
  }

  /**
   * The RowScope receiver matches the content slot type of Material buttons, so this lambda can be
   * passed directly as button content.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(id = R.string.button_cancel), style = TextStyle(color = MaterialTheme.colors.primary, fontFamily = TextStyles.fontSansSerif, fontSize = TextSizes.textSizeLarge(), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center))
  }
}
