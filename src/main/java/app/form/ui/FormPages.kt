/*
 * Builds one page of a step-by-step form in Jetpack Compose: a title with a progress bar, the
 * page's sections of input items, optional help links, a list of attachments, and a column of
 * action buttons at the bottom. renderFormPage is the entry point and calls the other composables
 * in order, passing the page model and callbacks down. Every value entered, tap on a link, focus
 * change and attachment removal is reported to the caller through these callbacks. Localized text
 * comes from an optional LocalizationManager, and any string it cannot supply falls back to empty
 * text or to no label.
 */
package app.form.ui

import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.ImagePainter
import coil.compose.rememberImagePainter
import coil.transform.RoundedCornersTransformation
import app.common.formItem
import com.miridex.common.localization.LocalizationManager
import com.miridex.common.model.ColorSet
import com.miridex.common.model.FormItemType
import com.miridex.common.model.FormSpecAttachment
import com.miridex.common.model.FormSpecItem
import com.miridex.common.model.FormSpecLink
import com.miridex.common.model.FormSpecPage
import com.miridex.common.model.FormSpecSection
import com.miridex.common.ui.toFloat
import java.io.File

/**
 * Fixed example page with two sections of two checkbox items each, every item starting unchecked
 * with the value "false"; labels are plain text in the i18nText fields.
 */
val samplePage = FormSpecPage(
    pageKey="test_key",
    i18nPageTitle="title",
    sections=listOf(
        FormSpecSection(
            items=listOf(
                FormSpecItem(
                    type=FormItemType.CHECKBOX.value,
                    value="false",
                    key="preDriveCheckList_item_oilLevel",
                    i18nText="Oil level",
                ),
                FormSpecItem(
                    type=FormItemType.CHECKBOX.value,
                    value="false",
                    key="preDriveCheckList_item_fuelLevel",
                    i18nText="Coolant level",
                ),
            )
        ),
        FormSpecSection(
            items=listOf(
                FormSpecItem(
                    type=FormItemType.CHECKBOX.value,
                    value="false",
                    key="preDriveCheckList_item_brakeFluid",
                    i18nText="Brake fluid",
                ),
                FormSpecItem(
                    type=FormItemType.CHECKBOX.value,
                    value="false",
                    key="preDriveCheckList_item_washerFluid",
                    i18nText="Washed fluid",
                ),
            )
        )
    )
)

/**
 * Draws one attachment row: a thumbnail for image files or a tinted pin icon for anything else,
 * then a shortened file name, then a delete button pushed to the right edge that hands the
 * attachment to onClick.
 */
@Composable
fun renderAttachment(attachment: FormSpecAttachment, onClick: (FormSpecAttachment) -> Unit) {
    // This icon size drives both the pin icon's size and the thumbnail's corner radius, which is a
    // quarter of it: 32.dp / 4 = 8.dp.
    val defaultIconSize = 32.dp
    // corner radius of the image preview in pixels
    val cornerRadius = (defaultIconSize / 4).toFloat()
    // The `!!` means a null file throws a NullPointerException here. Lowercasing lets "PHOTO.JPG"
    // count as an image.
    val lowercaseFile = attachment.file!!.lowercase()
    // With no dot the whole name comes back, so "readme" yields "readme", which matches no image
    // type and gets the pin icon.
    val fileExtension = lowercaseFile.substringAfterLast('.', lowercaseFile)
    // Only these four extensions get a thumbnail.
    val isImage = listOf("png", "jpg", "jpeg", "gif").contains(fileExtension)

    // Names longer than this are cut to their first 24 characters plus " ...". A 30-character name
    // shows 24 characters, while a 24-character name is shown whole. The label uses the original
    // case of the name, not the lowercased copy.
    val largestNumberOfChars = 24
    val fileLabel = when {
        attachment.file.length > largestNumberOfChars ->
            "${
                attachment.file.substring(
                    0,
                    when {
                        attachment.file.length > largestNumberOfChars -> largestNumberOfChars
                        else -> attachment.file.length
                    }
                )
            } ..."
        else -> attachment.file
    }

    // Thumbnail or icon, label, then a right-aligned delete button, all laid out in one row.
    Row(
        modifier = Modifier
            .padding(bottom=8.dp)
    ) {
        when {
            isImage -> {
                val imageUri = Uri.fromFile(File(attachment.file))
                // The execute callback always returns true, so Coil runs the load request every
                // time it checks, rather than applying its default condition.
                val painter = rememberImagePainter(
                    data = imageUri,
                    onExecute = ImagePainter.ExecuteCallback { _, _ -> true },
                ) {
                    // Fades the loaded image in over 100 ms and rounds its corners with the radius
                    // derived above.
                    crossfade(100)
                    transformations(
                        RoundedCornersTransformation(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
                    )
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(52.dp),
                )
            }
            else -> {
                // Icon for files that are not images, tinted with the theme's primary color.
                val painterPointer = painterResource(R.drawable.pin)
                Image(
                    painter= painterPointer,
                    contentDescription = "",
                    modifier=Modifier.size(defaultIconSize).align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
                )
            }
        }

        // Centered vertically against the 52.dp thumbnail or the 32.dp icon, with 12.dp of space
        // on each side.
        Text(
            text = fileLabel,
            modifier = Modifier.align(Alignment.CenterVertically).padding(start=12.dp, end=12.dp)
        )

        // Filling the remaining width with End arrangement pins the delete button to the right
        // edge, whatever the label's length.
        Row(
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically),
            horizontalArrangement = Arrangement.End
        ) {
            // The attachment itself is passed back so the caller knows which row was tapped.
            IconButton(onClick = { onClick(attachment) }) {
                Icon(imageVector = Icons.Default.Delete, contentDescription = "")
            }
        }
    }
}

/**
 * Draws an 8.dp progress bar. pageIndex is the filled fraction of the width, so 0.25 on a
 * 200-pixel-wide bar fills 50 pixels from the left with the gradient.
 */
@Composable
fun renderBarGradient(colorSet: ColorSet, pageIndex:Float) {
    var lightGradientStart = Color(colorSet.barGradientStartLight)
    var lightGradientEnd = Color(colorSet.barGradientEndLight)
    // A dark theme swaps in the color set's dark gradient pair. Otherwise the light pair stays.
    if(!MaterialTheme.colors.isLight) {
        lightGradientStart = Color(colorSet.barGradientStartDark)
        lightGradientEnd = Color(colorSet.barGradientEndDark)
    }
    // Grey with partial alpha, drawn behind the gradient as the unfilled track.
    val trackColor = Color(0x33979797)
    Column(
        modifier = Modifier.background(Color.Transparent).fillMaxWidth().height(8.dp)
    ) {
        // The rounded clip with a 4.dp radius, half the 8.dp height, gives the track fully rounded
        // ends.
        Canvas(
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp / 2)).background(trackColor)
        ) {
            // Only the width scales with the fraction. The height always fills the bar.
            drawRect(
                brush = Brush.horizontalGradient(listOf(lightGradientStart, lightGradientEnd)),
                size = Size(size.width * pageIndex, size.height)
            )
        }
    }
}

/**
 * Stacks one renderAttachment row per attachment in list order. onClick fires from each row's
 * delete button.
 */
@Composable
fun renderAttachments(attachments: List<FormSpecAttachment>, onClick: (FormSpecAttachment) -> Unit) {
    Column(modifier = Modifier.padding(16.dp)) {
        attachments.forEach { attachment ->
            renderAttachment(
                attachment = attachment,
                onClick = onClick
            )
        }
    }
}

/**
 * Lists the page's links, each with an optional description above it, and reports a tap on a
 * link's text through onLinkClicked.
 */
@Composable
fun renderLinks(localizationManager: LocalizationManager?, links: List<FormSpecLink>?, onLinkClicked: (FormSpecLink) -> Unit) {
    // Null or empty link lists produce no composable at all, not even the padded column.
    if (links.isNullOrEmpty()) {
        return
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 48.dp, top = 16.dp, end = 16.dp)
    ) {
        // A description is drawn only when i18nDescription is non-null. If the localization
        // manager is null, both texts come out empty.
        links.forEach { link ->
            link.i18nDescription?.let {
                Text(
                    style = TextStyle(color = MaterialTheme.colors.primary, fontSize = 15.sp),
                    text = localizationManager?.getLocalizedText(it) ?: "",
                    modifier = Modifier.padding(bottom = 6.dp)
                )
            }

            // Underlined primary-colored text, and the only clickable part of a link. The
            // description above it is not clickable.
            Text(
                style = TextStyle(
                    color = MaterialTheme.colors.primary,
                    fontSize = 15.sp,
                    textDecoration = TextDecoration.Underline
                ),
                text = localizationManager?.getLocalizedText(link.i18nText) ?: "",
                modifier = Modifier.padding(bottom = 6.dp).clickable { onLinkClicked(link) }
            )
        }
    }
}

/**
 * Draws the bottom action area: an optional photo button above a full-width continue button,
 * packed at the bottom of the available height.
 */
@Composable
fun renderActionButtons(
    includePhotoButton: Boolean,
    isProgressVisible: Boolean,
    onPhotoButtonClicked: () -> Unit,
    onContinue: () -> Unit
) {
    val continueContentColor = MaterialTheme.colors.onPrimary
    val continueBackgroundColor = MaterialTheme.colors.primary
    val photoBackgroundColor = MaterialTheme.colors.surface
    val photoContentColor = MaterialTheme.colors.onBackground
    // The continue button stays primary-colored when disabled, only at half alpha, so it still
    // reads as the same button.
    val continueButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = continueBackgroundColor,
        contentColor = continueContentColor,
        disabledBackgroundColor = continueBackgroundColor.copy(alpha = 0.5f)
    )
    val photoButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = photoBackgroundColor,
        contentColor = photoContentColor
    )
    // fillMaxHeight with Bottom arrangement pushes both buttons to the bottom of whatever height
    // the parent gives.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The photo button sits between two spacers with weights 1:2:1, so it takes 2/4, half the
        // row's width, and stays centered.
        if (includePhotoButton) {
            // photo button
            Row {
                Spacer(Modifier.weight(1f).height(16.dp))
                Button(
                    onClick = { onPhotoButtonClicked() },
                    modifier = Modifier.weight(2f).height(52.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = photoButtonColors
                ) {
                    Icon(imageVector = Icons.Default.Add, contentDescription = "")
                }
                Spacer(Modifier.weight(1f).height(16.dp))
            }
            // Gap between the photo button and the continue button. It is drawn only when the
            // photo button is.
            Spacer(Modifier.height(16.dp))
        }

        // next button
        Button(
            onClick = { onContinue() },
            modifier = Modifier.fillMaxWidth().height(64.dp),
            enabled = isProgressVisible,
            shape = RoundedCornerShape(16.dp),
            colors = continueButtonColors
        ) {
            Icon(imageVector = Icons.Default.Check, contentDescription = "")
        }

    }
}

/**
 * Lays out one whole form page: a tappable background that clears focus, a scrolling list of
 * header, sections, links and attachments, and then the action buttons. Data flows in from
 * formPage and attachments, and user actions flow out through the callbacks, with onChange tagging
 * each new value with its item.
 */
@Composable
fun renderFormPage(
    pageIndex: Int,
    localizationManager: LocalizationManager?,
    isProgressVisible: Boolean,
    includePhotoButton: Boolean,
    colorSet:ColorSet,
    pageIndexFloat: Float,
    formPage: FormSpecPage,
    attachments: List<FormSpecAttachment>?,
    onChange: (FormSpecItem, String) -> Unit,
    onPhotoButtonClicked: () -> Unit,
    onContinue: () -> Unit,
    onLinkClicked: (link: FormSpecLink) -> Unit,
    onFocusRequested: (Any?) -> Unit,
    onAttachmentRemoved: (attachment: FormSpecAttachment) -> Unit
) {
    // Remembered so the background's click handler keeps the same interaction source across
    // recompositions. Together with indication = null, a tap on the background shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // Keying by pageKey throws away the remembered state of everything inside when a different
    // page is shown, so fields from one page never keep values typed on another.
    key(formPage.pageKey) {
        // tapping outside the form items resets the focus
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding()
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Null, as a checkbox passes, tells the page that no text field holds focus.
                    onFocusRequested(null)
                }
        ) {
            // Four separate lazy items: header, sections, links, attachments. The bottom padding
            // keeps 160.dp clear below the last item.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(bottom = 160.dp)
            ) {
                item {
                    renderPageHeader(pageIndex, localizationManager, colorSet, pageIndexFloat, formPage)
                }
                item {
                    renderSections(localizationManager, isProgressVisible, formPage, onFocusRequested, onChange)
                }
                item {
                    renderLinks(localizationManager, formPage.links, onLinkClicked)
                }
                // A null attachments list leaves this item empty. An empty list still draws the
                // padded column.
                item {
                    attachments?.let { renderAttachments(it, onAttachmentRemoved) }
                }
            }
        }

        // Drawn after the Box and inside the same key, so the buttons are also recreated when the
        // page changes.
        renderActionButtons(
            true,
            includePhotoButton,
            onPhotoButtonClicked,
            onContinue
        )
    }

}



/**
 * Draws the centered page title and, below it, the progress bar filled to pageIndexFloat.
 */
@Composable
fun renderPageHeader(pageIndex: Int, localizationManager: LocalizationManager?, colorSet: ColorSet, pageIndexFloat: Float, formPage: FormSpecPage) {
    // On page index 1 only, the bar is rotated 180 degrees, so it fills from the right edge
    // instead of the left.
    val isFlipped = pageIndex == 1
    val rotation = if (isFlipped) 180.0f else 0.0f

    // The key joins pageKey and the fraction as a string, such as "test_key0.5", so the header is
    // rebuilt whenever either changes.
    key(formPage.pageKey + pageIndexFloat) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .background(MaterialTheme.colors.background)
        ) {
            val i18nPageTitle = localizationManager?.getLocalizedText(formPage.i18nPageTitle) ?: ""
            Text(
                text = AnnotatedString(i18nPageTitle),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = TextStyle(color = MaterialTheme.colors.primary, fontSize = 15.sp)
            )
        }
        // The rotation is applied before the padding, so it turns the whole padded bar around its
        // center.
        Column(
            Modifier.rotate(rotation).fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
        ) {
            renderBarGradient(colorSet, pageIndexFloat)
        }
    }
}

/**
 * Renders every section of the page in order, with a divider line and a 10.dp gap before each
 * section except the first. Each item is passed to formItem, and its edits are forwarded as
 * onChange(item, newValue).
 */
@Composable
fun renderSections(localizationManager: LocalizationManager?, isProgressVisible: Boolean, formPage: FormSpecPage, onFocusRequested: (Any?) -> Unit, onChange: (FormSpecItem, String) -> Unit) {
    // Cleared after the first section, so the divider appears only between sections and never
    // above the first.
    var isFirst = true
    formPage.sections.forEachIndexed { index, section ->
        key("${formPage.pageKey} section $index") {
            // A 1.dp Spacer with a background works as the divider line, followed by 10.dp of
            // empty space.
            if (!isFirst) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(MaterialTheme.colors.primaryVariant)
                )
                Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
            }

            // Items keep their order within a section. A missing text or placeholder, or a null
            // localization manager, gives an empty label or description.
            for (item in section.items) {
                val i18nText = when {
                    item.i18nText != null && localizationManager != null ->
                        localizationManager.getLocalizedText(item.i18nText)
                    else -> null
                }

                val i18nPlaceHolderText = when {
                    item.i18nPlaceholder != null && localizationManager != null ->
                        localizationManager.getLocalizedText(item.i18nPlaceholder)
                    else -> null
                }
                // Every item is rendered through formItem, which picks the field by its type. The
                // type is passed along with the item.
                formItem(
                    enabled=!isProgressVisible,
                    type=item.type,
                    label= i18nText ?: "",
                    description= i18nPlaceHolderText ?: "",
                    initialValue = item.value,
                    key = item.key,
                    onFocusRequested = onFocusRequested,
                    onChange = { newValue -> onChange(item, newValue) }
                )
            }
        }

        // Set outside the key block, after the section is drawn, so the next section sees false.
        isFirst = false
    }
}
