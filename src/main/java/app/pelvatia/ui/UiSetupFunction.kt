package app.pelvatia.ui

import android.location.Location
import androidx.lifecycle.Lifecycle.State
import app.cms.CmsRepository
import app.companion.ServiceDefinitions
import logging.Log2
import app.helpers.ModuleDefinitions
import app.inject.Binding
import app.inject.BindingKind
import app.inject.modules.ModuleBuilder
import app.inject.providers.FactoryProvider
import org.koin.core.registry.ScopeRegistry
import app.json.JsonBuilder
import app.mapobjects.RemoteCamera
import app.mapobjects.RemoteMap
import app.maps.BeanLambda
import app.maps.CameraStateHolder
import app.maps.MapStateHolder
import app.maps.MapTagData
import app.mapview.MapHostView
import app.persistence.MessageDao
import app.sdk.SdkDelegate
import app.semantics.SemanticsReceiver
import app.semantics.SemanticsSetters
import app.sensors.ColorSensorState
import app.usermessages.UserMessageRepository
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.network.http.HttpInterceptor
import com.apollographql.apollo.network.http.HttpNetworkTransport
import com.apollographql.apollo.network.http.LoggingInterceptor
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
     * Each case casts input to the type it expects, so any other type throws ClassCastException.
     * Cases that only cast and return Unit do nothing else with the input. A caseIndex outside
     * 0..28 falls to the else branch, which needs a SemanticsReceiver.
     */
    override fun invoke(input: Any?): Any? =
        when (caseIndex) {
            // The cast allows null, so a null input yields "trip null".
            0 -> "trip ${input as Int?}"
            1 -> {
                val module = input as ModuleBuilder
                val definitions = ServiceDefinitions(29)
                val factoryKind = BindingKind.Factory
                val rootQualifier = ScopeRegistry.rootQualifier
                // Fragments are registered as factories and shared state as singletons. A
                // singleton goes into eagerProviders only when the module's startEagerly flag is
                // set; otherwise it is registered but not listed there.
                module.register(FactoryProvider(Binding(rootQualifier, PelvaTiaFragment::class, definitions, factoryKind)))
                module.register(FactoryProvider(Binding(rootQualifier, TripDetailsFragment::class, ModuleDefinition(0), factoryKind)))
                module.register(FactoryProvider(Binding(rootQualifier, TripMapFragment::class, ModuleDefinition(1), factoryKind)))
                val viewModelDefinition = ModuleDefinition(2)
                val singletonKind = BindingKind.Singleton
                val viewModelProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, MapStateViewModel::class, viewModelDefinition, singletonKind), module
                )
                if (module.startEagerly) {
                    module.eagerProviders.add(viewModelProvider)
                }
                Unit
            }
            2 -> {
                val receiver = input as SemanticsReceiver
                SemanticsSetters.setContentDescription(receiver, "Trip Report Options Menu Button")
                SemanticsSetters.setTestTag(receiver, "OptionsMenuButton")
                Unit
            }
            3 -> {
                val receiver = input as SemanticsReceiver
                SemanticsSetters.setTestTag(receiver, "aiNstText")
                Unit
            }
            4 -> {
                val activityType = input as Int
                // Code 6 is not listed and, like any unlisted value, falls to the message. For
                // example, 6 yields "Not recognized activity: 6".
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
                val rootQualifier = ScopeRegistry.rootQualifier
                module.register(FactoryProvider(Binding(rootQualifier, UserMessagesFragment::class, messagesDefinition, factoryKind)))
                module.register(FactoryProvider(Binding(rootQualifier, UserMessageDetailsFragment::class, ModuleDefinition(4), factoryKind)))
                val cmsDefinition = ModuleDefinition(5)
                val singletonKind = BindingKind.Singleton
                val cmsProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, CmsRepository::class, cmsDefinition, singletonKind), module
                )
                // startEagerly is read once and applied to all four singletons in registration
                // order: CMS repository, message repository, database, DAO.
                val startEagerly = module.startEagerly
                if (startEagerly) {
                    module.eagerProviders.add(cmsProvider)
                }
                val repositoryDefinition = ModuleDefinition(6)
                val repositoryProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, UserMessageRepository::class, repositoryDefinition, singletonKind), module
                )
                if (startEagerly) {
                    module.eagerProviders.add(repositoryProvider)
                }
                val databaseDefinition = ModuleDefinition(7)
                val databaseProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, AppDatabase::class, databaseDefinition, singletonKind), module
                )
                if (startEagerly) {
                    module.eagerProviders.add(databaseProvider)
                }
                val daoDefinition = ModuleDefinition(8)
                val daoProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, MessageDao::class, daoDefinition, singletonKind), module
                )
                if (startEagerly) {
                    module.eagerProviders.add(daoProvider)
                }
                Unit
            }
            6 -> CameraStateHolder(input as CameraPosition)
            7 -> {
                input as MapHostView
                Unit
            }
            8 -> {
                val view = input as MapHostView
                // view.tag must hold MapTagData, and a null or other tag throws here. Teardown
                // order is: unregister component callbacks, end the lifecycle, then clear the tag.
                val mapTagData = view.tag as MapTagData
                view.context.unregisterComponentCallbacks(mapTagData.componentCallbacks)
                val lifecycleOwner = mapTagData.lifecycleOwner
                // Only a state that compares above INITIALIZED is moved to DESTROYED; any other
                // state is left unchanged.
                if ((lifecycleOwner.state as State) > State.INITIALIZED) {
                    lifecycleOwner.moveTo(State.DESTROYED)
                }
                // With the tag cleared last, a repeated call on the same view throws at the cast
                // above instead of unregistering twice.
                view.tag = null
                Unit
            }
            9 -> {
                input as RemoteMap
                // Always returns false for any RemoteMap.
                false
            }
            10 -> {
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
            13 -> MapStateHolder(input as LatLng)
            14 -> {
                input as RemoteCamera
                Unit
            }
            15 -> {
                val module = input as ModuleBuilder
                val profileDefinition = BeanLambda(13)
                val factoryKind = BindingKind.Factory
                val rootQualifier = ScopeRegistry.rootQualifier
                module.register(FactoryProvider(Binding(rootQualifier, UserProfileFragment::class, profileDefinition, factoryKind)))
                module.register(FactoryProvider(Binding(rootQualifier, AboutMeFragment::class, BeanLambda(14), factoryKind)))
                module.register(FactoryProvider(Binding(rootQualifier, MyVehicleFragment::class, BeanLambda(15), factoryKind)))
                module.register(FactoryProvider(Binding(rootQualifier, EmergencyContactsFragment::class, BeanLambda(16), factoryKind)))
                Unit
            }
            16 -> {
                // A null location is logged as "null".
                Log2.debug("u", "LaunchWithGPS significant motion ${input as Location?}")
                Unit
            }
            // Cases 17 to 24 forward the input, which may be null, and return whatever the called
            // function returns.
            17 -> ApolloClient.Builder.b(input as HttpInterceptor?)
            18 -> ApolloClient.Builder.a(input as ApolloInterceptor?)
            19 -> CompiledField.b(input as CompiledArgument?)
            20 -> CompiledField.a(input as CompiledArgument?)
            21 -> HttpNetworkTransport.Builder.a(input as HttpInterceptor?)
            22 -> LoggingInterceptor.a(input as String?)
            23 -> LoggingInterceptor.b(input as String?)
            24 -> ApplicationState.configureJson(input as JsonBuilder?)
            // This is also the case chosen by the ArrayList constructor.
            25 -> {
                input as SdkDelegate
                Unit
            }
            26 -> {
                val module = input as ModuleBuilder
                val homeDefinition = BeanLambda(27)
                val factoryKind = BindingKind.Factory
                val rootQualifier = ScopeRegistry.rootQualifier
                module.register(FactoryProvider(Binding(rootQualifier, HomeFragment::class, homeDefinition, factoryKind)))
                val sensorDefinition = BeanLambda(28)
                val singletonKind = BindingKind.Singleton
                val sensorProvider = ModuleDefinitions.addSingleton(
                    Binding(rootQualifier, ColorSensorState::class, sensorDefinition, singletonKind), module
                )
                if (module.startEagerly) {
                    module.eagerProviders.add(sensorProvider)
                }
                Unit
            }
            27 -> {
                val receiver = input as SemanticsReceiver
                SemanticsSetters.setContentDescription(receiver, "Main Menu Button Icon")
                SemanticsSetters.setTestTag(receiver, "MainMenuButtonIcon")
                Unit
            }
            28 -> {
                val receiver = input as SemanticsReceiver
                SemanticsSetters.setContentDescription(receiver, "TripleTap Options Menu Button")
                SemanticsSetters.setTestTag(receiver, "TripleTapOptionsMenuButton")
                Unit
            }
            else -> {
                // Default for every caseIndex not matched above, including negative values.
                val receiver = input as SemanticsReceiver
                SemanticsSetters.setContentDescription(receiver, "Main Menu Button")
                SemanticsSetters.setTestTag(receiver, "MainMenuButton")
                Unit
            }
        }
}
