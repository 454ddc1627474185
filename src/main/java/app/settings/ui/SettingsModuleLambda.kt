/*
 * Packs many small unrelated functions into one Function1 class, choosing the behaviour by the
 * index given at construction. invoke casts its argument to the type its branch expects, then
 * either registers Koin definitions in a Module, sets ignoreUnknownKeys on a kotlinx JsonBuilder,
 * reads a field of a LocationAndActivity or formats a name. Several indexes share identical
 * bodies. An argument of the wrong type for the index makes the cast throw.
 */
package app.settings.ui

import app.alrirex.ui.ServiceModuleDefinitions
import app.sync.GraphqlKoinModule
import app.sync.GraphqlKoinModuleAlt
import app.sync.TripSyncManager
import app.trip3.FleetsViewModel
import app.trip3.TripDetailViewModel
import app.trip3.TripViewModel
import app.trip3.TripsViewModel
import com.miridex.appsettings.AppSettingsFragment
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import sensor.input.ActivityType
import sensor.input.LocationAndActivity
import java.util.Locale

/**
 * The index fixes the behaviour for the instance's lifetime. Any index other than 0 to 19,
 * including every value above 20, falls into the same JsonBuilder branch as 1, 17 and 20.
 */
class SettingsModuleLambda(val index: Int) : Function1<Any?, Any?> {
    /**
     * The result is Unit for the configuration branches. Otherwise it is the Double argument, a
     * location field, a Boolean or a String.
     */
    override fun invoke(p: Any?): Any? {
        return when (index) {
            // Registers a factory for AppSettingsFragment, which builds a new instance on each
            // lookup, and a single for DependencyNameViewModel. The Definition casts are unchecked
            // because of generic erasure, so a mismatched definition fails only when it is
            // resolved.
            0 -> {
                val module = p as Module
                module.factory(definition = ServiceModuleDefinitions(14) as Definition<AppSettingsFragment>)
                module.single(definition = ServiceModuleDefinitions(15) as Definition<DependencyNameViewModel>)
                Unit
            }
            1 -> {
                val json = p as JsonBuilder
                // This is a bound reference to the builder's property, so set(true) acts like
                // json.ignoreUnknownKeys = true. Decoding then skips JSON keys the target class
                // lacks instead of throwing.
                val optionsBuilder = json::ignoreUnknownKeys
                optionsBuilder.set(true)
                Unit
            }
            2 -> {
                // An identity function on Double; any other argument, null included, fails the
                // cast.
                val value = p as Double
                value
            }
            3 -> {
                val location = p as LocationAndActivity
                location.speed
            }
            4 -> {
                val location = p as LocationAndActivity
                location.altitude
            }
            5 -> {
                val location = p as LocationAndActivity
                // True only for InVehicle. Index 14 runs the same check.
                location.activityType == ActivityType.InVehicle
            }
            6 -> {
                val location = p as LocationAndActivity
                location.altitude
            }
            7 -> {
                val location = p as LocationAndActivity
                location.speed
            }
            8 -> {
                val location = p as LocationAndActivity
                location.speed
            }
            // A membership test over three walking-type activities, building a new array on each
            // call. Running gives true and InVehicle gives false. Indexes 10 and 15 repeat it.
            9 -> {
                val location = p as LocationAndActivity
                val activityTypeArray = arrayOf(
                    ActivityType.Walking,
                    ActivityType.OnFoot,
                    ActivityType.Running
                )
                val contains = activityTypeArray.asList().contains(location.activityType)
                contains
            }
            10 -> {
                val location = p as LocationAndActivity
                val activityTypeArray = arrayOf(
                    ActivityType.Walking,
                    ActivityType.OnFoot,
                    ActivityType.Running
                )
                val contains = activityTypeArray.asList().contains(location.activityType)
                contains
            }
            11 -> {
                val location = p as LocationAndActivity
                location.speed
            }
            12 -> {
                val location = p as LocationAndActivity
                location.altitude
            }
            13 -> {
                val location = p as LocationAndActivity
                location.speed
            }
            14 -> {
                val location = p as LocationAndActivity
                location.activityType == ActivityType.InVehicle
            }
            15 -> {
                val location = p as LocationAndActivity
                val activityTypeArray = arrayOf(
                    ActivityType.Walking,
                    ActivityType.OnFoot,
                    ActivityType.Running
                )
                val contains = activityTypeArray.asList().contains(location.activityType)
                contains
            }
            16 -> {
                val location = p as LocationAndActivity
                location.speed
            }
            17 -> {
                val json = p as JsonBuilder
                val optionsBuilder = json::ignoreUnknownKeys
                optionsBuilder.set(true)
                Unit
            }
            18 -> {
                val module = p as Module
                // Registers seven single definitions, each backed by ServiceModuleDefinitions with
                // its own index from 18 to 24. A single is created once per Koin container and
                // then shared.
                module.single(definition = ServiceModuleDefinitions(18) as Definition<TripSyncManager>)
                module.single(definition = ServiceModuleDefinitions(19) as Definition<TripsViewModel>)
                module.single(definition = ServiceModuleDefinitions(20) as Definition<GraphqlKoinModuleAlt>)
                module.single(definition = ServiceModuleDefinitions(21) as Definition<FleetsViewModel>)
                module.single(definition = ServiceModuleDefinitions(22) as Definition<TripDetailViewModel>)
                module.single(definition = ServiceModuleDefinitions(23) as Definition<TripViewModel>)
                module.single(definition = ServiceModuleDefinitions(24) as Definition<GraphqlKoinModule>)
                Unit
            }
            19 -> {
                // Lower-cases the name and capitalizes its first letter
                val name = p as String
                // Example: "hELLO wORLD" becomes "hello world" and then "Hello world". Both steps
                // use the default locale, so results can differ by device language. An empty
                // string comes back empty.
                name.lowercase(Locale.getDefault()).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
            20 -> {
                val json = p as JsonBuilder
                val optionsBuilder = json::ignoreUnknownKeys
                optionsBuilder.set(true)
                Unit
            }
            else -> {
                // Same JsonBuilder setup as indexes 1, 17 and 20, applied to every unlisted index.
                val json = p as JsonBuilder
                val optionsBuilder = json::ignoreUnknownKeys
                optionsBuilder.set(true)
                Unit
            }
        }
    }
}
