/*
 * Packs many unrelated one-argument lambdas into one class: the index given at construction picks
 * a when branch, and invoke casts its argument to the type that branch expects. Most branches set
 * accessibility and test semantics on a SemanticsPropertyReceiver. Others negate or divide an Int,
 * add an item to a LazyListScope, register Koin definitions, build a JSON element descriptor,
 * format a map entry, or do nothing. Passing an argument of the wrong type throws
 * ClassCastException from the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ecall.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import app.checklist.data.PreDriveCheckListRepository
import app.checklist.ui.ChecklistFormViewModel
import app.ecall.composables.LazyListContent
import app.alrirex.ui.VacationViewModel
import app.alrirex.ui.WorkScheduleViewModel
import app.onboarding.phone.CodeVerificationViewModel
import app.onboarding.phone.PhoneVerificationViewModel
import app.sync4.VacationSyncManager
import app.sync4.WorkScheduleSyncManager
import com.miridex.onboarding.ChoosePinFragment
import com.miridex.onboarding.VerifyPhoneFragment
import com.miridex.predrivechecklist.PreDriveCheckListCompleteFragment
import com.miridex.predrivechecklist.PreDriveCheckListFragment
import app.alrirex.ui.ServiceModuleDefinitions
import app.serialization.DeferredDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer
import kotlinx.serialization.json.internal.printQuoted
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * index is fixed for the life of the object; any value not listed, including negatives and
 * anything above 28, falls through to the else branch.
 */
internal class DispatchLambda2(private val index: Int) : (Any?) -> Any? {
    /**
     * Every branch returns Unit except 5, 7 and 15, which return an Int or a String.
     */
    override fun invoke(p: Any?): Any? = when (index) {
        // contentDescription is read by accessibility services and testTag lets UI tests find the
        // node.
        0 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "Incognito Button"
            receiver.testTag = "IncognitoButton"
            Unit
        }

        1 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "NonScorable Button"
            receiver.testTag = "NonScorableButton"
            Unit
        }

        // Sets exactly the same description and tag as branch 1, so both indexes give identical
        // semantics.
        2 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "NonScorable Button"
            receiver.testTag = "NonScorableButton"
            Unit
        }

        3 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "AI Messaging Button"
            receiver.testTag = "AiMessagingButton"
            Unit
        }

        4 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "AI Messaging Button Icon"
            receiver.testTag = "AIMessagingButtonIcon"
            Unit
        }

        // Integer division truncates toward zero, so an input of 10 gives -2 and an input of -10
        // gives 2.
        5 -> -(p as Int) / 4

        // Branches 6, 10 to 13, 16 and 22 to 24 ignore their argument and return Unit.
        6 -> Unit

        // Plain negation; Int.MIN_VALUE overflows and negates to itself.
        7 -> -(p as Int)

        8 -> {
            val scope = p as LazyListScope
            // Adds one item whose content is LazyListContent.item.
            scope.item(content = LazyListContent.item)
            Unit
        }

        // single registers one shared instance per type, built by the ServiceModuleDefinitions
        // lambda at that index; the generic casts are unchecked, so the type argument only records
        // what the module binds.
        9 -> {
            val module = p as Module
            module.single(definition = ServiceModuleDefinitions(0) as Definition<WorkScheduleViewModel>)
            module.single(definition = ServiceModuleDefinitions(1) as Definition<VacationViewModel>)
            module.single(definition = ServiceModuleDefinitions(2) as Definition<WorkScheduleSyncManager>)
            module.single(definition = ServiceModuleDefinitions(3) as Definition<VacationSyncManager>)
            Unit
        }

        10 -> Unit

        11 -> Unit

        12 -> Unit

        13 -> Unit

        // Describes a JSON element as five named elements; each child descriptor is handed to
        // DeferredDescriptor as a lambda rather than read here.
        14 -> {
            val builder = p as ClassSerialDescriptorBuilder
            builder.element("JsonPrimitive", DeferredDescriptor { JsonPrimitiveSerializer.descriptor })
            builder.element("JsonNull", DeferredDescriptor { JsonNullSerializer.descriptor })
            builder.element("JsonLiteral", DeferredDescriptor { JsonLiteralSerializer.descriptor })
            builder.element("JsonObject", DeferredDescriptor { JsonObjectSerializer.descriptor })
            builder.element("JsonArray", DeferredDescriptor { JsonArraySerializer.descriptor })
            Unit
        }

        // Turns a map entry into quoted key, colon, then the value's toString: key a with value 1
        // gives "a":1, and a null value gives "a":null. The key must be a String or the cast
        // throws.
        15 -> {
            val entry = p as Map.Entry<*, *>
            val key = entry.key as String
            val value = entry.value
            val builder = StringBuilder()
            builder.printQuoted(key)
            builder.append(':').append(value).toString()
        }

        16 -> Unit

        // factory builds a new instance on every resolve, unlike single in branches 9 and 19.
        17 -> {
            val module = p as Module
            module.factory(definition = ServiceModuleDefinitions(5) as Definition<PhoneVerificationViewModel>)
            module.factory(definition = ServiceModuleDefinitions(6) as Definition<CodeVerificationViewModel>)
            module.factory(definition = ServiceModuleDefinitions(7) as Definition<ChoosePinFragment>)
            module.factory(definition = ServiceModuleDefinitions(8) as Definition<VerifyPhoneFragment>)
            Unit
        }

        18 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "Verify Phone continue button"
            receiver.testTag = "VerityPhoneContinueButton"
            Unit
        }

        19 -> {
            val module = p as Module
            module.factory(definition = ServiceModuleDefinitions(10) as Definition<PreDriveCheckListFragment>)
            module.factory(definition = ServiceModuleDefinitions(11) as Definition<PreDriveCheckListCompleteFragment>)
            module.single(definition = ServiceModuleDefinitions(13) as Definition<ChecklistFormViewModel>)
            module.single(definition = ServiceModuleDefinitions(12) as Definition<PreDriveCheckListRepository>)
            Unit
        }

        // Only a test tag is set here; no content description.
        20 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.testTag = "about_miridex"
            Unit
        }

        21 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.testTag = "about_copyright"
            Unit
        }

        22 -> Unit

        23 -> Unit

        24 -> Unit

        25 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "Selected Vehicle Type Wrapper"
            receiver.testTag = "SelectedVehicleTypeWrapper"
            Unit
        }

        26 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "Selected Vehicle Type Text"
            receiver.testTag = "SelectedVehicleTypeText"
            Unit
        }

        27 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "Selected Vehicle Type Button Wrapper"
            receiver.testTag = "SelectedVehicleTypeButtonWrapper"
            Unit
        }

        28 -> {
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "Select Vehicle Type Button"
            receiver.testTag = "SelectVehicleTypeButton"
            Unit
        }

        else -> {
            // Reached for every index not listed above.
            val receiver = p as SemanticsPropertyReceiver
            receiver.contentDescription = "Launch Camera Button"
            receiver.testTag = "LaunchCameraButton"
            Unit
        }
    }
}
