/*
 * Shows a tech-support screen built with Jetpack Compose inside a fragment. onCreateView wraps a
 * ComposeView in CompanionTheme, reads the fleet, device id, phone numbers and logo from the SDK
 * config store, and hands them to showSupportContent. That method stacks two layers in one Box: a
 * centered column with the logo, reference text and bolded device id, and a bottom-aligned column
 * of action buttons. showLogo chooses between a tinted bundled logo and the SDK-supplied drawable.
 * Each button appears only when its input is non-null, and the dial buttons open the dialer
 * without placing a call.
 */
package com.miridex.techsupport

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.miridex.common.CommonFragment
import com.miridex.common.model.CompanionFleet
import com.miridex.common.ui.CMSOutlinedButton
import com.miridex.common.ui.theming.CompanionTheme
import kotlin.LazyThreadSafetyMode

class TechSupportFragment: CommonFragment() {

    /**
     * Built on first access and guarded for concurrent first reads. requireActivity throws if the
     * fragment is not attached, so the first read must happen after attachment; here it happens
     * during composition in onCreateView.
     */
    private val sdkConfigStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SdkConfigStore(requireActivity()) }

    @Composable
    fun showLogo(
        logoDrawable: Drawable?,
        square: Float
    ) {
        // With no drawable, the bundled logo is tinted with the theme's primary color. The square
        // height is not applied in this branch, so the default image keeps its intrinsic size.
        if (logoDrawable == null) {
            val defaultImage = painterResource(id = R.drawable.ic_company_logo)
            val defaultLogoColor = MaterialTheme.colorScheme.primary
            val defaultImageTintFilter = ColorFilter.tint(defaultLogoColor)
            Image(
                painter = defaultImage,
                contentDescription = "",
                alignment = Alignment.Center,
                colorFilter = defaultImageTintFilter
            )
        } else {
            // The drawable is rasterized to a bitmap on every recomposition of this branch, at the
            // drawable's own intrinsic size.
            val drawableBitmap = logoDrawable.toBitmap()
            val bitmapPainter = BitmapPainter(drawableBitmap.asImageBitmap())
            // The height is fixed to square in dp and the width fills the parent. ContentScale.Fit
            // keeps the aspect ratio, so a wide logo is letterboxed within a 100dp-tall band
            // rather than cropped.
            Image(
                painter = bitmapPainter,
                contentDescription = "Companion Mobile Safety Operator logo",
                modifier = Modifier
                    .height(square.dp)
                    .fillMaxWidth(1.0f),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit
            )
        }
    }

    @Composable
    fun showSupportContent(
        privateId: String,
        primaryPhoneNumber: String?,
        secondaryPhoneNumber: String?,
        mapLink: String?,
        companionFleet: CompanionFleet?,
        logoDrawable: Drawable?,
    ){
        // Screens shorter than 700dp switch to compact values. For a 640dp screen, the column's
        // vertical padding drops from 120 to 0, its horizontal padding from 48 to 30, and the font
        // from 14sp to 12sp.
        val screenHeight = LocalConfiguration.current.screenHeightDp
        val logoHeight= 100f
        var padding1 = 120f
        var padding2=24f
        var padding3=48f
        var padding4=32f
        var padding5=16f
        var fontSize = 14.sp

        // Compact spacing for short screens
        if( screenHeight < 700){
            fontSize = 12.sp
            padding1 = 0f
            padding2 =14f
            padding3=30f
            padding4=20f
            padding5=10f

        }

            // Both children fill the whole Box, so they overlap. The button box is drawn later,
            // which places it on top of the centered column at the bottom edge.
            Box(
                contentAlignment = Alignment.TopStart,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = padding1.dp)
                        .padding(horizontal = padding3.dp),
                    Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    showLogo(logoDrawable,logoHeight)
                    Spacer(modifier = Modifier.height(padding5.dp))
                    Text(text = stringResource(id = R.string.wrench_referece_text),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = fontSize,
                        textAlign = TextAlign.Center)
                    Spacer(modifier = Modifier.height(padding2.dp))
                    val deviceIdText = stringResource(id = R.string.device_id_text)
                    val deviceIdValueText = "$deviceIdText $privateId"
                    // The bold span starts where the label ends, so only the separating space and
                    // the id are bold. For a label "Device ID:" (10 chars) and id "abc", the text
                    // is "Device ID: abc" (14 chars), and the bold range 10..14 covers " abc".
                    val deviceIdAnnotatedText = AnnotatedString.Builder(deviceIdValueText).apply {
                        addStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Bold
                            ),
                            start = deviceIdText.length, end = deviceIdValueText.length,
                        )
                    }.toAnnotatedString()
                    Text(text = deviceIdAnnotatedText,
                        modifier = Modifier.padding(horizontal = 20.dp),
                        style = TextStyle(fontSize = fontSize))
                }
                Box(
                    contentAlignment =  Alignment.BottomCenter,
                    modifier = Modifier
                        .padding(horizontal = padding4.dp)
                        .fillMaxSize()
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = padding4.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Spacer(Modifier.height(12.dp))
                        // A null primary number hides this button. A non-null number is inserted
                        // into a tel: URI as-is, with no validation.
                        if(primaryPhoneNumber != null) {
                            CMSOutlinedButton(
                                text = stringResource(id = R.string.call_mso),
                                onClick = {
                                    this@TechSupportFragment.startActivity(
                                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$primaryPhoneNumber"))
                                    )
                                }
                            )
                            Spacer(Modifier.height(12.dp))
                        }
                        if(secondaryPhoneNumber != null) {
                            // A non-null secondary number requires a non-null companionFleet. The
                            // !! throws otherwise, and the operator name fills the call_operator
                            // format string.
                            CMSOutlinedButton(
                                text = String.format(stringResource(R.string.call_operator), companionFleet!!.operator.name),
                                onClick = {
                                    this@TechSupportFragment.startActivity(
                                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$secondaryPhoneNumber"))
                                    )
                                }
                            )
                            Spacer(Modifier.height(12.dp))
                        }
                        if(mapLink != null) {
                            // The launcher is registered only when mapLink is non-null, and its
                            // result callback ignores whatever comes back.
                            val launcher = rememberLauncherForActivityResult(
                                ActivityResultContracts.StartActivityForResult()
                            ) { }
                            // An empty link still shows the full-width button, but the click
                            // launches nothing. Only a non-empty link opens an ACTION_VIEW intent.
                            CMSOutlinedButton(
                                modifier = Modifier.fillMaxWidth(1.0f),
                                text = stringResource(id = R.string.done),
                                onClick = { if (mapLink.isNotEmpty()) launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(mapLink))) }
                            )
                        }
                    }
                }
            }
    }

    @Suppress("UNUSED_PARAMETER")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The action bar is shown before the view is built, so the support screen keeps it
        // visible.
        setActionBarHidden(false)

        return ComposeView(requireContext()).apply {
            setContent {
                CompanionTheme {
                    // The fleet is read again each time this content recomposes. Because the call
                    // sits inside CompanionTheme, the MaterialTheme colors used in showLogo and
                    // the texts come from that theme.
                    val companionFleet = sdkConfigStore.cmsSdkStateStore.getCompanionFleet()
                    // Arguments are positional. The map link is passed as an empty string, so the
                    // done button appears but its click launches nothing. The device id helper
                    // uses the ComposeView's context.
                    showSupportContent(
                        FetchDeviceIdHelper(context).getPrivateDeviceId(),
                        sdkConfigStore.companionSdk?.getPrimaryPhoneNumber(),
                        sdkConfigStore.companionSdk?.getSecondaryPhoneNumber(),
                        "",
                        companionFleet,
                        sdkConfigStore.companionSdk?.getDrawableLogo()
                    )
                }
            }
        }
    }

}
