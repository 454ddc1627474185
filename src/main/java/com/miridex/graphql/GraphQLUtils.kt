/*
 * Turns the result types of the app update and fleet GraphQL queries into the app's own model
 * objects. asCompanionAppUpdated and asCompanionFleets are the entry points. A fleet is built by
 * handing each nested part to its own private converter: client configuration, theme, forms,
 * customer and operator. When a source field is absent, the converters fill in defaults or pass
 * null through. They keep no state, so they can be called in any order.
 */
package com.miridex.graphql

import com.miridex.common.model.AppUpdateInfo
import com.miridex.common.model.AppVersions
import com.miridex.common.model.ClientConfigurationItem
import com.miridex.common.model.ColorCodeSet
import com.miridex.common.model.CompanionClientConfiguration
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.CountryItem
import com.miridex.common.model.Customer
import com.miridex.common.model.FormSpec
import com.miridex.common.model.FormSpecItem
import com.miridex.common.model.FormSpecLink
import com.miridex.common.model.FormSpecPage
import com.miridex.common.model.FormSpecSection
import com.miridex.common.model.Operator
import com.miridex.common.model.SemanticVersion
import com.miridex.common.model.Themes
import com.miridex.common.ui.theming.companionColorCodeSet

/**
 * All functions sit in the companion object, so callers use them through the class name and never
 * create an instance.
 */
class GraphQLUtils {
    companion object {
        /**
         * Builds one AppVersions for iOS and one for Android with identical steps. Each holds a
         * required minimum version, the blacklisted versions mapped one to one in their original
         * order, and an optional recommended version.
         */
        fun asCompanionAppUpdated(appUpdate: AppUpdateInfoQuery.AppUpdateInfo): AppUpdateInfo {
            val iosAppVersions = AppVersions(
                SemanticVersion(
                    appUpdate.iosAppVersions.minimumVersion.major,
                    appUpdate.iosAppVersions.minimumVersion.minor,
                    appUpdate.iosAppVersions.minimumVersion.patch,
                ),
                appUpdate.iosAppVersions.blacklistedVersions.map {
                    SemanticVersion(
                        major = it.major,
                        minor = it.minor,
                        patch = it.patch,
                    )
                },
                appUpdate.iosAppVersions.recommendedVersion?.let {
                    SemanticVersion(
                        major = it.major,
                        minor = it.minor,
                        patch = it.patch,
                    )
                },
            )
            val androidAppVersions = AppVersions(
                SemanticVersion(
                    appUpdate.androidAppVersions.minimumVersion.major,
                    appUpdate.androidAppVersions.minimumVersion.minor,
                    appUpdate.androidAppVersions.minimumVersion.patch,
                ),
                appUpdate.androidAppVersions.blacklistedVersions.map {
                    SemanticVersion(
                        major = it.major,
                        minor = it.minor,
                        patch = it.patch,
                    )
                },
                appUpdate.androidAppVersions.recommendedVersion?.let {
                    SemanticVersion(
                        major = it.major,
                        minor = it.minor,
                        patch = it.patch,
                    )
                },
            )
            return AppUpdateInfo(
                iosAppVersions,
                androidAppVersions,
            )
        }

        /**
         * Each nested part goes through its own converter. A null themes value becomes the default
         * theme, and null forms stay null.
         */
        private fun asCompanionFleet(fleet: MyFleetsQuery.MyFleet): CompanionFleet {
            return CompanionFleet(
                fleet.name,
                fleet.fleetId,
                fleet.logoUrl,
                fleet.logoUrlDark,
                asCompanionClientConfiguration(fleet.clientConfiguration),
                asCompanionTheme(fleet.themes),
                asCompanionForms(fleet.forms),
                asCustomer(fleet.customer),
                asOperator(fleet.operator),
            )
        }

        /**
         * Null forms give null, not an empty list. vinNumber is always left null here. Pages,
         * sections, items and links keep their source order because map preserves order.
         * mandatoryItemCount is copied unchanged.
         */
        private fun asCompanionForms(forms: List<MyFleetsQuery.Form>?): List<FormSpec>? {
            return forms?.map { form ->
                FormSpec(
                    form.name,
                    form.type,
                    form.requireVin,
                    vinNumber = null,
                    pages = form.pages.map { page ->
                        FormSpecPage(
                            page.pageKey,
                            page.i18nPageTitle,
                            page.sections.map { section ->
                                FormSpecSection(
                                    section.items.map { item ->
                                        FormSpecItem(
                                            item.type,
                                            item.key,
                                            i18nText = item.i18nText,
                                            i18nPlaceholder = item.i18nPlaceholder,
                                        )
                                    },
                                )
                            },
                            page.links.map { link ->
                                FormSpecLink(link.i18nDescription, link.i18nText, link.url)
                            },
                            mandatoryItemCount = page.mandatoryItemCount,
                        )
                    },
                )
            }
        }

        /**
         * Missing settings fall back to defaults: false for flags and 0.0 for the speeding limit,
         * and overridable is false when absent. Speeding options pass through, possibly as null.
         * Timer values are converted with toLong, which drops the fraction, so a value of 7.9
         * becomes 7 and a missing value becomes 10. Timer options are truncated the same way.
         */
        private fun asCompanionClientConfiguration(clientConfiguration: MyFleetsQuery.ClientConfiguration): CompanionClientConfiguration {
            // The setting between event notifications and the timer countdown keeps its default.
            return CompanionClientConfiguration(
                ClientConfigurationItem(
                    clientConfiguration.blocked?.value ?: false,
                ),
                ClientConfigurationItem(
                    clientConfiguration.speedingLimit?.value ?: 0.0,
                    clientConfiguration.speedingLimit?.overridable ?: false,
                    clientConfiguration.speedingLimit?.options,
                ),
                ClientConfigurationItem(
                    clientConfiguration.eventNotifications?.value ?: false,
                    clientConfiguration.eventNotifications?.overridable ?: false,
                ),
                timerCountdown = ClientConfigurationItem(
                    (clientConfiguration.timerCountdown?.value ?: 10.0).toLong(),
                    clientConfiguration.timerCountdown?.overridable ?: false,
                    clientConfiguration.timerCountdown?.options?.map { it.toLong() },
                ),
                preDriveChecklist = ClientConfigurationItem(
                    clientConfiguration.preDriveChecklist?.value ?: false,
                ),
                incognito = ClientConfigurationItem(
                    clientConfiguration.incognito?.value ?: false,
                ),
                tripMap = ClientConfigurationItem(
                    clientConfiguration.tripMap?.value ?: false,
                ),
                driverScoreCard = ClientConfigurationItem(
                    clientConfiguration.driverScoreCard?.value ?: false,
                ),
                bluetoothButton = ClientConfigurationItem(
                    clientConfiguration.bluetoothButton?.value ?: false,
                ),
                personalSafety = ClientConfigurationItem(
                    clientConfiguration.personalSafety?.value ?: false,
                ),
                personalSafetyCountries = asCompanionPersonalSafetyCountries(clientConfiguration.personalSafetyCountries),
                enableTripDetails = ClientConfigurationItem(
                    clientConfiguration.enableTripDetails?.value ?: false,
                ),
                aiMessaging = ClientConfigurationItem(
                    clientConfiguration.aiMessaging?.value ?: false,
                ),
                fnol = ClientConfigurationItem(
                    clientConfiguration.fnol?.value ?: false,
                ),
            )
        }

        /**
         * Each country becomes its own configuration item that carries only a value holding the
         * alpha2 and alpha3 codes. The list keeps its order, and an empty list gives an empty
         * list.
         */
        private fun asCompanionPersonalSafetyCountries(countries: List<MyFleetsQuery.PersonalSafetyCountry>): List<ClientConfigurationItem<CountryItem>> {
            return countries.map {
                ClientConfigurationItem(
                    value = CountryItem(
                        it.value.alpha2,
                        it.value.alpha3,
                    ),
                )
            }
        }

        /**
         * Public entry for the fleet list: one CompanionFleet per source fleet, in the same order.
         */
        fun asCompanionFleets(fleets: List<MyFleetsQuery.MyFleet>): List<CompanionFleet> {
            return fleets.map { fleet -> asCompanionFleet(fleet) }
        }

        /**
         * Without a theme from the server, the fleet gets both the Light and Dark modes and the
         * built-in companion colour set.
         */
        private fun asCompanionTheme(theme: MyFleetsQuery.Themes?): Themes {
            if (theme == null) {
                return Themes(
                    listOf("Light", "Dark"),
                    companionColorCodeSet,
                )
            }
            return Themes(
                theme.themes,
                asCompanionColors(theme.colors),
            )
        }

        /**
         * Arguments go in by position, so their order must match ColorCodeSet's parameter order.
         * Moving one would put a colour value into the wrong slot.
         */
        private fun asCompanionColors(colors: MyFleetsQuery.Colors): ColorCodeSet {
            return ColorCodeSet(
                colors.primary,
                colors.primaryDark,
                colors.primaryVariant,
                colors.onPrimary,
                colors.secondary,
                colors.secondaryVariant,
                colors.onSecondary,
                colors.background,
                colors.onBackground,
                colors.surface,
                colors.onSurface,
                colors.error,
                colors.onError,
                colors.barGradientStart,
                colors.barGradientEnd,
                colors.visualizerStart,
                colors.visualizerEnd,
            )
        }

        private fun asCustomer(customer: MyFleetsQuery.Customer): Customer {
            return Customer(
                customer.name,
                customer.customerId,
                customer.logoUrl,
                customer.logoUrlDark,
            )
        }

        /**
         * Only the help centre URL is changed, through toValidUrl. Email and phone are copied as
         * they are.
         */
        private fun asOperator(operator: MyFleetsQuery.Operator): Operator {
            return Operator(
                operator.name,
                operator.operatorId,
                operator.logoUrl,
                operator.logoUrlDark,
                toValidUrl(operator.helpCenterUrl),
                operator.helpCenterEmail,
                operator.helpCenterPhone,
            )
        }

        private fun toValidUrl(url: String): String {
            return if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
        }
    }
}
