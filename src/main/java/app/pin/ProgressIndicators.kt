/*
 * Renders a circular countdown ring with a seconds label in its center. Progress chooses between
 * two versions: an animated ring that starts at the ratio of progress to size, and a static empty
 * ring. It picks one only by whether progress is positive. Both wrap
 * CompanionCircularProgressIndicator and a Text in a Box and reuse the caller's modifier for the
 * ring.
 */
package app.pin

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miridex.common.ui.CompanionCircularProgressIndicator

@Composable
fun Progress(modifier: Modifier, progress: Long, size: Long) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Zero or negative progress takes the static branch, which always reads 0.
        if (progress > 0) {
            PercentProgress(progress, size, modifier)
        } else {
            IndeterminateProgress(modifier)
        }
    }
}

@Composable
fun PercentProgress(progress: Long, size: Long, modifier: Modifier) {
    // RepeatMode.Reverse makes the value climb back up to completion after reaching zero, so the
    // ring keeps moving for as long as it stays composed.
    val transition = rememberInfiniteTransition(label = "")
    val sizef = size.toFloat()
    // Progress 3000 with size 10000 gives 0.3. With size 0, the float division yields infinity
    // instead of throwing.
    val completion = progress * 1f / sizef
    // Animates from the current completion down to zero over `progress` milliseconds.
    val animatedCompletion by transition.animateFloat(
        initialValue = completion,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            tween(durationMillis = progress.toInt(), easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    // Estimated remaining seconds, rounded up.
    val estSeconds = (animatedCompletion * sizef / 1000f).toInt() + 1
    // estSeconds truncates and then adds one. With size 10000 the label starts at 0.3 * 10000 /
    // 1000 = 3, plus one gives 4, and it ends at 1.
    Box {
        CompanionCircularProgressIndicator(
            modifier = modifier,
            indicatorColor = SolidColor(Color.White),
            trackColor = SolidColor(Color(0x27FFFFFF)),
            strokeWidth = 14.39.dp,
            progress = animatedCompletion
        )
        Text(
            "${estSeconds} ${stringResource(R.string.seconds)}",
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
    }
}

@Composable
fun IndeterminateProgress(modifier: Modifier) {
    Box {
        // Progress is fixed at 0f and the label at 0, so this version shows an empty ring that
        // does not move.
        CompanionCircularProgressIndicator(
            modifier = modifier,
            indicatorColor = SolidColor(Color.White),
            trackColor = SolidColor(Color(0x27FFFFFF)),
            strokeWidth = 14.39.dp,
            progress = 0f
        )

        Text(
            "0 ${stringResource(R.string.seconds)}",
            modifier = Modifier.align(Alignment.Center),
            textAlign = TextAlign.Center,
            style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        )
    }
}
