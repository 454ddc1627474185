/*
 * Bundles many small one-argument callbacks into one class; caseIndex is fixed at construction and
 * picks which branch invoke runs on its untyped argument. Branches configure a
 * kotlinx.serialization JsonBuilder, read a sensor sample's sequence number, drive an
 * SdkDelegate's start, stop and active flag, report an SOS location, copy an
 * ImpactProcessingState, or add one item to a Compose lazy list. Selector 25 fills a Koin module.
 * It registers an SdkController singleton, runs a second instance with selector 26 on that
 * controller's bean definition, maps the controller under extra types, and then registers a run of
 * service singletons. Most branches return Unit; selectors 1, 17, 18 and 28 return their own
 * values.
 */
package app.car

import android.location.Location
import app.alerts.AlertStateSource
import app.analytics.AnalyticsTracker
import app.api.ApiClient
import app.auth.AuthTokenStore
import app.battery.BatteryMonitor
import app.bluetooth.BluetoothScanner
import app.calls.EmergencyCallHandler
import app.contacts.EmergencyContactStore
import app.core.ConnectivityMonitor
import app.core.ControllerFactory
import app.core.PermissionMonitor
import app.core.SdkController
import app.core.ServiceFactory
import app.sessionstate.SessionManager
import app.core.SettingsStore
import app.core.TripRecorder
import app.core.UserProfileStore
import app.crash.CrashAlertScheduler
import app.crash.CrashDetector
import app.crash.CrashReporter
import app.dashboard.DashboardDataSource
import app.delegate.SdkDelegate
import app.devices.DeviceStateSource
import app.emergency.EmergencyStateSource
import app.events3.EventReporter
import app.geofence.GeofenceMonitor
import app.history.TripHistorySource
import app.home.HomeListContent
import app.home.HomeStateSource
import app.logs.LogUploader
import app.logs.LogWriter
import app.motion.MotionBuffer
import app.motion.MotionClassifier
import app.motion.MotionSampler
import app.notifications.NotificationPresenter
import app.onboarding.OnboardingStatusSource
import app.places.PlaceLookup
import app.profile.ProfileDataSource
import app.sensor.SensorSample
import app.session.SessionStateSource
import app.settings.SettingsDataSource
import app.sms.SmsSender
import app.storage.FileCache
import app.upload.TripUploader
import app.vehicle.VehicleStore
import com.apollographql.apollo.exception.ApolloExceptionHandlerKt
import org.koin.core.instance.SingleInstanceFactory

/**
 * invoke casts p1 to the type its branch expects, so passing any other type throws
 * ClassCastException. One instance always runs the same branch, because caseIndex is a val.
 */
class ModuleInitLambda(val caseIndex: Int) : kotlin.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val builder = p1 as kotlinx.serialization.json.JsonBuilder
                // Decoding skips JSON keys that the target class does not declare instead of
                // failing, so a payload with an extra field still parses.
                builder.ignoreUnknownKeys = true
                // Properties still at their default value are written out when encoding rather
                // than dropped.
                builder.encodeDefaults = true

                return kotlin.Unit
            }

            1 -> {
                // Widens the sample's sequence number to Long and boxes it, so sequenceNumber 42
                // gives 42L; the value is returned directly instead of Unit.
                return (p1 as SensorSample).sequenceNumber.toLong() as Any
            }

            // These selectors, like 4 to 6, 13 to 16, 19 and 20, only cast the argument and call
            // nothing. Their only effect is a ClassCastException when the argument is not an
            // SdkDelegate; otherwise they return Unit.
            2,3-> {
                (p1 as SdkDelegate)
            }
            4,5,6->{
                (p1 as SdkDelegate)
            }
            // Only selector 7 calls start, while 21 and 24 call stop. The setActive branches split
            // 8, 9, 22 and 23 to true, and 11 and 12 to false.
            7->{
                (p1 as SdkDelegate).start()
            }
            8,9->{
                (p1 as SdkDelegate).setActive(true)
            }
            10->{
                val location = p1 as Location
                // Create the shared reporter on first use.
                if (EventReporter.instance == null) {
                    // The outer null check lets later calls skip the lock once a reporter exists,
                    // so the lock is taken only while instance is still null.
                    synchronized(EventReporter.lock) {
                        // Checked again under the lock because two threads can both pass the outer
                        // check. Only the first to enter assigns a reporter, and the second then
                        // sees it set and creates none.
                        if (EventReporter.instance == null) {
                            EventReporter.instance = EventReporter()
                        }
                    }
                }
                // Runs once the reporter exists; the call goes to EventReporter itself with the
                // cast location, and the branch then returns Unit.
                EventReporter.reportSosEvent(location)
            }
            11,12->{
                (p1 as SdkDelegate).setActive(false)
            }
            13,14,15->{
                (p1 as SdkDelegate)
            }
            16->{
                (p1 as SdkDelegate)
            }
            17->{
                (p1 as ImpactProcessingState)
                // Returns the copy made by ImpactProcessingState.copyWith with the flags false and
                // true and the number 3; selector 18 passes the flags reversed with 5.
                return ImpactProcessingState.copyWith(p1, false, true, 3)
            }
            18->{
                (p1 as ImpactProcessingState)
                return ImpactProcessingState.copyWith(p1, true, false, 5)
            }
            19,20->{
                (p1 as SdkDelegate)
            }
            21->{
                (p1 as SdkDelegate).stop()
            }
            22,23->{
                (p1 as SdkDelegate).setActive(true)
            }
            24->{
                (p1 as SdkDelegate).stop()
            }
            25->{
                // Registration writes straight into the Koin module. Each SingleInstanceFactory is
                // indexed under its class with a null qualifier, so a later get of that class
                // returns one shared instance.
                val module = p1 as org.koin.core.module.Module
                // A second instance with selector 26 is kept here so it can edit the controller's
                // bean definition below.
                val bindings = ModuleInitLambda(26)
                val controllerDefinition = ControllerFactory(2)
                val controllerKind = org.koin.core.definition.Kind.Singleton
                val controllerType = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SdkController::class.java)
                // Every bean in this branch uses Koin's root scope qualifier, so each lives as
                // long as the Koin application rather than in a child scope.
                val rootScope = org.koin.core.registry.ScopeRegistry.rootScopeQualifier
                // The controller bean has no qualifier and Singleton kind, and its definition
                // object is ControllerFactory(2).
                val controllerBean = org.koin.core.definition.BeanDefinition(rootScope, controllerType, null, controllerDefinition, controllerKind)
                // The also block indexes the factory under SdkController before it is assigned, so
                // controllerFactory is already reachable by its own class when the mappings below
                // reuse it.
                val controllerFactory = SingleInstanceFactory(controllerBean).also { module.indexPrimaryType(it) }
                // Read once and reused by every registration below. When the module was declared
                // created-at-start, each factory also goes into eagerInstances so Koin builds it
                // at start; otherwise it is built on first request.
                val eager = module._createdAtStart
                if (eager) {
                    module.eagerInstances.add(controllerFactory)
                }
                // This must run before the loop below. It fills controllerBean.secondaryTypes with the
                // secondary types that the loop maps, so moving it later leaves those types
                // unbound.
                bindings.invoke(controllerBean)
                // Always false: both qualifiers are null.
                if (null != null) {
                    module.indexPrimaryType(controllerFactory)
                }
                // Skipped when the definition lists no extra types, so the controller is then
                // reachable only through SdkController.
                if (!(controllerBean.secondaryTypes as Collection<*>).isEmpty()) {
                    for (boundType in controllerBean.secondaryTypes as Iterable<kotlin.reflect.KClass<*>>) {
                        // Each extra type gets an index key with a null qualifier in the
                        // controller's scope, mapped to the same controllerFactory, so resolving
                        // any of them yields the one SdkController instance. If a type is listed
                        // twice, the second put stores the same factory again.
                        val mapping = org.koin.core.definition.indexKey(boundType, null, controllerBean.scopeQualifier)
                        module.mappings.put(mapping, controllerFactory)
                    }
                }

                // From here each service is registered only under its own class and gets no extra
                // types. The ServiceFactory selectors run 2, then 12 to 27, then 0, 1 and 3 to 11,
                // so each value from 0 to 27 is used once.
                val sessionDefinition = ServiceFactory(2)
                val serviceKind = org.koin.core.definition.Kind.Singleton
                // A fresh ReflectionFactory supplies the KClass for each remaining type, while the
                // controller's KClass came from Reflection; both give a KClass for the Java class
                // passed in.
                val reflection = kotlin.jvm.internal.ReflectionFactory()
                val sessionType = reflection.getOrCreateKotlinClass(SessionManager::class.java)
                // Every block below repeats this pattern: build the bean, index it under its
                // class, and add it to eagerInstances only when eager is true. A new service needs
                // its own copy of the block with its own definition and class.
                val sessionFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, sessionType, null, sessionDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(sessionFactory)
                }

                val tripRecorderDefinition = ServiceFactory(12)
                val tripRecorderType = reflection.getOrCreateKotlinClass(TripRecorder::class.java)
                val tripRecorderFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, tripRecorderType, null, tripRecorderDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(tripRecorderFactory)
                }

                val settingsDefinition = ServiceFactory(13)
                val settingsType = reflection.getOrCreateKotlinClass(SettingsStore::class.java)
                val settingsFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, settingsType, null, settingsDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(settingsFactory)
                }

                val userProfileDefinition = ServiceFactory(14)
                val userProfileType = reflection.getOrCreateKotlinClass(UserProfileStore::class.java)
                val userProfileFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, userProfileType, null, userProfileDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(userProfileFactory)
                }

                val permissionDefinition = ServiceFactory(15)
                val permissionType = reflection.getOrCreateKotlinClass(PermissionMonitor::class.java)
                val permissionFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, permissionType, null, permissionDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(permissionFactory)
                }

                val connectivityDefinition = ServiceFactory(16)
                val connectivityType = reflection.getOrCreateKotlinClass(ConnectivityMonitor::class.java)
                val connectivityFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, connectivityType, null, connectivityDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(connectivityFactory)
                }

                val tripUploaderDefinition = ServiceFactory(17)
                val tripUploaderType = reflection.getOrCreateKotlinClass(TripUploader::class.java)
                val tripUploaderFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, tripUploaderType, null, tripUploaderDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(tripUploaderFactory)
                }

                val crashDetectorDefinition = ServiceFactory(18)
                val crashDetectorType = reflection.getOrCreateKotlinClass(CrashDetector::class.java)
                val crashDetectorFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, crashDetectorType, null, crashDetectorDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(crashDetectorFactory)
                }

                val crashReporterDefinition = ServiceFactory(19)
                val crashReporterType = reflection.getOrCreateKotlinClass(CrashReporter::class.java)
                val crashReporterFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, crashReporterType, null, crashReporterDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(crashReporterFactory)
                }

                val crashAlertDefinition = ServiceFactory(20)
                val crashAlertType = reflection.getOrCreateKotlinClass(CrashAlertScheduler::class.java)
                val crashAlertFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, crashAlertType, null, crashAlertDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(crashAlertFactory)
                }

                val contactsDefinition = ServiceFactory(21)
                val contactsType = reflection.getOrCreateKotlinClass(EmergencyContactStore::class.java)
                val contactsFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, contactsType, null, contactsDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(contactsFactory)
                }

                val notificationDefinition = ServiceFactory(22)
                val notificationType = reflection.getOrCreateKotlinClass(NotificationPresenter::class.java)
                val notificationFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, notificationType, null, notificationDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(notificationFactory)
                }

                val bluetoothDefinition = ServiceFactory(23)
                val bluetoothType = reflection.getOrCreateKotlinClass(BluetoothScanner::class.java)
                val bluetoothFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, bluetoothType, null, bluetoothDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(bluetoothFactory)
                }

                val batteryDefinition = ServiceFactory(24)
                val batteryType = reflection.getOrCreateKotlinClass(BatteryMonitor::class.java)
                val batteryFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, batteryType, null, batteryDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(batteryFactory)
                }

                val motionClassifierDefinition = ServiceFactory(25)
                val motionClassifierType = reflection.getOrCreateKotlinClass(MotionClassifier::class.java)
                val motionClassifierFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, motionClassifierType, null, motionClassifierDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(motionClassifierFactory)
                }

                val motionSamplerDefinition = ServiceFactory(26)
                val motionSamplerType = reflection.getOrCreateKotlinClass(MotionSampler::class.java)
                val motionSamplerFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, motionSamplerType, null, motionSamplerDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(motionSamplerFactory)
                }

                val callHandlerDefinition = ServiceFactory(27)
                val callHandlerType = reflection.getOrCreateKotlinClass(EmergencyCallHandler::class.java)
                val callHandlerFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, callHandlerType, null, callHandlerDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(callHandlerFactory)
                }

                // The selector values restart at 0 here, so they do not follow the order of
                // registration.
                val smsDefinition = ServiceFactory(0)
                val smsType = reflection.getOrCreateKotlinClass(SmsSender::class.java)
                val smsFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, smsType, null, smsDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(smsFactory)
                }

                val authDefinition = ServiceFactory(1)
                val authType = reflection.getOrCreateKotlinClass(AuthTokenStore::class.java)
                val authFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, authType, null, authDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(authFactory)
                }

                val vehicleDefinition = ServiceFactory(3)
                val vehicleType = reflection.getOrCreateKotlinClass(VehicleStore::class.java)
                val vehicleFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, vehicleType, null, vehicleDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(vehicleFactory)
                }

                val apiDefinition = ServiceFactory(4)
                val apiType = reflection.getOrCreateKotlinClass(ApiClient::class.java)
                val apiFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, apiType, null, apiDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(apiFactory)
                }

                val analyticsDefinition = ServiceFactory(5)
                val analyticsType = reflection.getOrCreateKotlinClass(AnalyticsTracker::class.java)
                val analyticsFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, analyticsType, null, analyticsDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(analyticsFactory)
                }

                val placeDefinition = ServiceFactory(6)
                val placeType = reflection.getOrCreateKotlinClass(PlaceLookup::class.java)
                val placeFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, placeType, null, placeDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(placeFactory)
                }

                val motionBufferDefinition = ServiceFactory(7)
                val motionBufferType = reflection.getOrCreateKotlinClass(MotionBuffer::class.java)
                val motionBufferFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, motionBufferType, null, motionBufferDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(motionBufferFactory)
                }

                val geofenceDefinition = ServiceFactory(8)
                val geofenceType = reflection.getOrCreateKotlinClass(GeofenceMonitor::class.java)
                val geofenceFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, geofenceType, null, geofenceDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(geofenceFactory)
                }

                val logUploaderDefinition = ServiceFactory(9)
                val logUploaderType = reflection.getOrCreateKotlinClass(LogUploader::class.java)
                val logUploaderFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, logUploaderType, null, logUploaderDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(logUploaderFactory)
                }

                val logWriterDefinition = ServiceFactory(10)
                val logWriterType = reflection.getOrCreateKotlinClass(LogWriter::class.java)
                val logWriterFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, logWriterType, null, logWriterDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(logWriterFactory)
                }

                val fileCacheDefinition = ServiceFactory(11)
                val fileCacheType = reflection.getOrCreateKotlinClass(FileCache::class.java)
                // This is the last registration; the branch then falls through to return Unit.
                val fileCacheFactory = SingleInstanceFactory(org.koin.core.definition.BeanDefinition(rootScope, fileCacheType, null, fileCacheDefinition, serviceKind)).also { module.indexPrimaryType(it) }
                if (eager) {
                    module.eagerInstances.add(fileCacheFactory)
                }
            }
            26->{
                // Binds the controller singleton to each of its secondary types.
                val definition = p1 as org.koin.core.definition.BeanDefinition<Any?>
                // Each plus below leaves the collection it is called on unchanged and returns a
                // new list with one more element, and e is reassigned after every step.
                val types = definition.e as Collection<*>
                val reflection = kotlin.jvm.internal.ReflectionFactory()
                // An empty e becomes [OnboardingStatusSource] here and ends holding ten classes in
                // the order written. A class already present is kept and added again, not
                // deduplicated.
                val withOnboarding = types.plus(reflection.getOrCreateKotlinClass(OnboardingStatusSource::class.java))
                definition.e = withOnboarding
                val withDashboard = withOnboarding.plus(reflection.getOrCreateKotlinClass(DashboardDataSource::class.java))
                definition.e = withDashboard
                val withProfile = withDashboard.plus(reflection.getOrCreateKotlinClass(ProfileDataSource::class.java))
                definition.e = withProfile
                val withSettings = withProfile.plus(reflection.getOrCreateKotlinClass(SettingsDataSource::class.java))
                definition.e = withSettings
                val withHistory = withSettings.plus(reflection.getOrCreateKotlinClass(TripHistorySource::class.java))
                definition.e = withHistory
                val withSession = withHistory.plus(reflection.getOrCreateKotlinClass(SessionStateSource::class.java))
                definition.e = withSession
                val withHome = withSession.plus(reflection.getOrCreateKotlinClass(HomeStateSource::class.java))
                definition.e = withHome
                val withEmergency = withHome.plus(reflection.getOrCreateKotlinClass(EmergencyStateSource::class.java))
                definition.e = withEmergency
                val withAlerts = withEmergency.plus(reflection.getOrCreateKotlinClass(AlertStateSource::class.java))
                definition.e = withAlerts
                // The tenth plus is assigned straight to e without a named intermediate.
                definition.e = withAlerts.plus(reflection.getOrCreateKotlinClass(DeviceStateSource::class.java))
            }
            // Selector 27 casts nothing and does nothing, so it returns Unit for any argument,
            // null included.
            27->{
            }
            28->{
                (p1 as Throwable)
                // Returns the value of ApolloExceptionHandlerKt.a for the cast throwable instead
                // of Unit.
                return ApolloExceptionHandlerKt.a(p1)
            }
            else ->{
                // Any selector not matched above lands here, whether it is 29 or more or negative,
                // and it needs a LazyListScope.
                val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
                // Adds exactly one lazy item whose content is HomeListContent.INSTANCE; with a
                // count of 1, the index passed to that content is always 0.
                scope.items(1, itemContent = HomeListContent.INSTANCE)
            }
        }
        // Shared exit for every branch that did not return earlier.
        return kotlin.Unit
    }

    // The first argument is not used.
    constructor(ignored: Long, caseIndex: Int) : this(caseIndex)
}
