/*
 * Packs many small, unrelated lambdas into one function object. caseIndex picks a branch that
 * casts input to the type it expects, then either returns a value or performs a side effect and
 * returns Unit. The branches cover Koin module setup, Compose semantics labels, an activity-type
 * label, map state holders and MapView teardown, Apollo interceptor and argument predicates,
 * console printing and a JSON builder setting. Each branch assumes its own input type, and a
 * mismatch throws ClassCastException. The Koin branches touch internal members such as
 * _createdAtStart and indexPrimaryType, which the file-level suppression and opt-in allow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.pelvatia.ui

import android.content.ComponentCallbacks
import android.location.Location
import app.cms.CmsRepository
import app.companion.ServiceDefinitions
import logging.Log2
import app.helpers.ModuleDefinitions
import org.koin.core.definition.BeanDefinition as Binding
import org.koin.core.definition.Kind as BindingKind
import org.koin.core.module.Module as ModuleBuilder
import org.koin.core.instance.FactoryInstanceFactory as FactoryProvider
import org.koin.core.registry.ScopeRegistry
import kotlinx.serialization.json.JsonBuilder
import com.google.android.gms.maps.model.Polyline as RemoteCamera
import com.google.android.gms.maps.model.Marker as RemoteMap
import app.maps.BeanLambda
import com.google.maps.android.compose.CameraPositionState as CameraStateHolder
import com.google.maps.android.compose.MarkerState as MapStateHolder
import com.google.android.gms.maps.MapView as MapHostView
import app.persistence.MessageDao
import app.delegate.SdkDelegate
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import app.sensor.ColorSensorState
import app.messages.UserMessageRepository
import app.pelvatia.ui.TripListViewModel as MapStateViewModel
import com.apollographql.apollo.interceptor.AutoPersistedQueryInterceptor
import com.apollographql.apollo.network.http.BatchingHttpInterceptor
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpNetworkTransport
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.miridex.common.ApplicationState
import com.miridex.home.HomeFragment
import com.miridex.pelvatia.TripDetailsFragment
import com.miridex.pelvatia.TripMapFragment
import com.miridex.pelvatia.PelvaTiaFragment
import com.miridex.usermessages.UserMessageDetailsFragment
import com.miridex.usermessages.UserMessagesFragment
import com.miridex.usermessages.persistence.AppDatabase
import com.miridex.userprofile.AboutMeFragment
import com.miridex.userprofile.EmergencyContactsFragment
import com.miridex.userprofile.MyVehicleFragment
import com.miridex.userprofile.UserProfileFragment
import java.util.ArrayList

// Single function object whose behaviour is selected by caseIndex.
class UiSetupFunction(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    // The list is not used; this variant always behaves as case 25.
    constructor(list: ArrayList<*>) : this(25)

    /**
     * The result type depends on the branch: a String, a Boolean, a state holder, or Unit for
     * branches that only perform side effects.
     */
    override fun invoke(input: Any?): Any? =
        when (caseIndex) {
            // The cast is to Int?, so a null input gives the text "trip null".
            0 -> "trip ${input as Int?}"
            1 -> {
                val module = input as ModuleBuilder
                val definitions = ServiceDefinitions(29)
                val factoryKind = BindingKind.Factory
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                // Each fragment is registered as a factory in the root scope, so every lookup
                // builds a new instance from its definition lambda.
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, PelvaTiaFragment::class, null, definitions, factoryKind)))
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, TripDetailsFragment::class, null, ModuleDefinition(0), factoryKind)))
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, TripMapFragment::class, null, ModuleDefinition(1), factoryKind)))
                val viewModelDefinition = ModuleDefinition(2)
                val singletonKind = BindingKind.Singleton
                // Singletons go through ModuleDefinitions.addSingleton, which returns the instance
                // factory. That factory is added to eagerInstances only when the module was
                // declared createdAtStart.
                val viewModelProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, MapStateViewModel::class, null, viewModelDefinition, singletonKind), module
                )
                if (module._createdAtStart) {
                    module.eagerInstances.add(viewModelProvider)
                }
                Unit
            }
            2 -> {
                val receiver = input as SemanticsReceiver
                receiver.contentDescription = "Trip Report Options Menu Button"
                receiver.testTag = "OptionsMenuButton"
                Unit
            }
            3 -> {
                val receiver = input as SemanticsReceiver
                receiver.testTag = "aiNstText"
                Unit
            }
            4 -> {
                val activityType = input as Int
                // Codes 0 to 5, 7 and 8 have labels. Code 6 and any other value fall to the else
                // text; for example, 6 gives "Not recognized activity: 6".
                when (activityType) {
                    0 -> "In Vehicle"
                    1 -> "Bicycle"
                    2 -> "On Foot"
                    3 -> "Still"
                    4 -> "Unknown"
                    5 -> "Tilting"
                    7 -> "Walking"
                    8 -> "Running"
                    else -> "Not recognized activity: ${activityType}"
                }
            }
            5 -> {
                val module = input as ModuleBuilder
                val messagesDefinition = ModuleDefinition(3)
                val factoryKind = BindingKind.Factory
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, UserMessagesFragment::class, null, messagesDefinition, factoryKind)))
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, UserMessageDetailsFragment::class, null, ModuleDefinition(4), factoryKind)))
                val cmsDefinition = ModuleDefinition(5)
                val singletonKind = BindingKind.Singleton
                val cmsProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, CmsRepository::class, null, cmsDefinition, singletonKind), module
                )
                // The createdAtStart flag is read once and reused for all four singletons below.
                // Each one joins eagerInstances only when the module is eager.
                val startEagerly = module._createdAtStart
                if (startEagerly) {
                    module.eagerInstances.add(cmsProvider)
                }
                val repositoryDefinition = ModuleDefinition(6)
                val repositoryProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, UserMessageRepository::class, null, repositoryDefinition, singletonKind), module
                )
                if (startEagerly) {
                    module.eagerInstances.add(repositoryProvider)
                }
                val databaseDefinition = ModuleDefinition(7)
                val databaseProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, AppDatabase::class, null, databaseDefinition, singletonKind), module
                )
                if (startEagerly) {
                    module.eagerInstances.add(databaseProvider)
                }
                val daoDefinition = ModuleDefinition(8)
                val daoProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, MessageDao::class, null, daoDefinition, singletonKind), module
                )
                if (startEagerly) {
                    module.eagerInstances.add(daoProvider)
                }
                Unit
            }
            // Wraps the given CameraPosition in a new Compose camera state holder.
            6 -> CameraStateHolder(input as CameraPosition)
            7 -> {
                // Only checks that the input is a MapView and does nothing with it.
                input as MapHostView
                Unit
            }
            8 -> {
                val view = input as MapHostView
                // view.tag must hold MapTagData, and a null or other tag throws here. Teardown
                // order is: unregister component callbacks, end the lifecycle, then clear the tag.
                // maps-compose's tag data and its lifecycle observer are package-private: they are
                // read through their public members by reflection.
                val mapTagData = view.tag!!
                val callbacks = mapTagData.javaClass.getMethod("getComponentCallbacks").apply { isAccessible = true }
                // Unregistering first stops configuration and low-memory callbacks from reaching a
                // map that is being torn down.
                view.context.unregisterComponentCallbacks(callbacks.invoke(mapTagData) as ComponentCallbacks)
                val lifecycleObserver = mapTagData.javaClass.getMethod("getLifecycleObserver").apply { isAccessible = true }
                    .invoke(mapTagData)!!
                // The observer moves the map down to DESTROYED from whatever state it reached.
                lifecycleObserver.javaClass.getMethod("moveToDestroyedState").apply { isAccessible = true }
                    .invoke(lifecycleObserver)
                // The tag is cleared only after both teardown steps succeed. If either reflective
                // call throws, the tag stays set.
                view.tag = null
                Unit
            }
            9 -> {
                input as RemoteMap
                // A marker-click handler that returns false; in the Maps API this means the click
                // is not consumed and the default behaviour still runs.
                false
            }
            10 -> {
                // Cases 10 to 12 and 14 accept a marker or polyline and ignore it.
                input as RemoteMap
                Unit
            }
            11 -> {
                input as RemoteMap
                Unit
            }
            12 -> {
                input as RemoteMap
                Unit
            }
            // Wraps a LatLng in a new marker state holder.
            13 -> MapStateHolder(input as LatLng)
            14 -> {
                input as RemoteCamera
                Unit
            }
            15 -> {
                val module = input as ModuleBuilder
                // Registers the user-profile fragments as factories, following the same pattern as
                // case 1 but with BeanLambda definitions. It adds no singletons, so eagerInstances
                // is left untouched.
                val profileDefinition = BeanLambda(13)
                val factoryKind = BindingKind.Factory
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, UserProfileFragment::class, null, profileDefinition, factoryKind)))
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, AboutMeFragment::class, null, BeanLambda(14), factoryKind)))
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, MyVehicleFragment::class, null, BeanLambda(15), factoryKind)))
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, EmergencyContactsFragment::class, null, BeanLambda(16), factoryKind)))
                Unit
            }
            16 -> {
                // Logs with tag "u". The location may be null and is then printed as "null".
                Log2.debug("u", "LaunchWithGPS significant motion ${input as Location?}")
                Unit
            }
            // Cases 17, 18 and 21 are predicates that return true only for their matching
            // interceptor class and false for any other interceptor.
            17 -> input as HttpInterceptor is BatchingHttpInterceptor
            18 -> input as ApolloInterceptor is AutoPersistedQueryInterceptor
            // A pagination argument is left out of the field's name.
            19 -> !(input as CompiledArgument).definition.isPagination
            20 -> {
                // Accepts every argument.
                input as CompiledArgument
                true
            }
            21 -> input as HttpInterceptor is HttpNetworkTransport.TransportHeadersInterceptor
            // Cases 22 and 23 print their string to standard output, and println itself returns
            // Unit.
            22 -> println(input as String)
            23 -> println(input as String)
            // ApplicationState's JSON: fields its classes do not declare are skipped.
            24 -> {
                (input as JsonBuilder).ignoreUnknownKeys = true
                Unit
            }
            25 -> {
                // Does nothing with the delegate. The secondary constructor maps to this case.
                input as SdkDelegate
                Unit
            }
            26 -> {
                val module = input as ModuleBuilder
                // Registers HomeFragment as a factory and ColorSensorState as a singleton. The
                // singleton is eager only when the module is createdAtStart.
                val homeDefinition = BeanLambda(27)
                val factoryKind = BindingKind.Factory
                val rootQualifier = ScopeRegistry.rootScopeQualifier
                module.indexPrimaryType(FactoryProvider(Binding(rootQualifier, HomeFragment::class, null, homeDefinition, factoryKind)))
                val sensorDefinition = BeanLambda(28)
                val singletonKind = BindingKind.Singleton
                val sensorProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, ColorSensorState::class, null, sensorDefinition, singletonKind), module
                )
                if (module._createdAtStart) {
                    module.eagerInstances.add(sensorProvider)
                }
                Unit
            }
            27 -> {
                val receiver = input as SemanticsReceiver
                receiver.contentDescription = "Main Menu Button Icon"
                receiver.testTag = "MainMenuButtonIcon"
                Unit
            }
            28 -> {
                val receiver = input as SemanticsReceiver
                receiver.contentDescription = "TripleTap Options Menu Button"
                receiver.testTag = "TripleTapOptionsMenuButton"
                Unit
            }
            else -> {
                // Any caseIndex outside 0 to 28 gets the main menu button labels.
                val receiver = input as SemanticsReceiver
                receiver.contentDescription = "Main Menu Button"
                receiver.testTag = "MainMenuButton"
                Unit
            }
        }
}
