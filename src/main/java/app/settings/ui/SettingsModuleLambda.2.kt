// Kinds 0 and 18 of SettingsModuleLambda.invoke: the Koin definitions of the settings and trips
// modules, which R8 merged into the same one-argument lambda as the trip detectors' sample
// selectors (kinds 2 to 16). ServiceModuleDefinitions is out of the build, so these branches stay
// out; SettingsModuleLambda.kt holds the other kinds.
// Imports: app.alrirex.ui.ServiceModuleDefinitions, app.sync.GraphqlKoinModule,
// app.sync.GraphqlKoinModuleAlt, app.sync.TripSyncManager, app.trip3.FleetsViewModel,
// app.trip3.TripDetailViewModel, app.trip3.TripViewModel, app.trip3.TripsViewModel,
// com.miridex.appsettings.AppSettingsFragment, org.koin.core.definition.Definition,
// org.koin.core.module.Module
            0 -> {
                val module = p as Module
                // factory builds a new instance on every lookup, while single keeps one shared
                // instance for the module's lifetime.
                module.factory(definition = ServiceModuleDefinitions(14) as Definition<AppSettingsFragment>)
                module.single(definition = ServiceModuleDefinitions(15) as Definition<DependencyNameViewModel>)
                Unit
            }
            18 -> {
                val module = p as Module
                // Registers seven definitions, and each resolves to one shared instance.
                module.single(definition = ServiceModuleDefinitions(18) as Definition<TripSyncManager>)
                module.single(definition = ServiceModuleDefinitions(19) as Definition<TripsViewModel>)
                module.single(definition = ServiceModuleDefinitions(20) as Definition<GraphqlKoinModuleAlt>)
                module.single(definition = ServiceModuleDefinitions(21) as Definition<FleetsViewModel>)
                module.single(definition = ServiceModuleDefinitions(22) as Definition<TripDetailViewModel>)
                module.single(definition = ServiceModuleDefinitions(23) as Definition<TripViewModel>)
                module.single(definition = ServiceModuleDefinitions(24) as Definition<GraphqlKoinModule>)
                Unit
            }
