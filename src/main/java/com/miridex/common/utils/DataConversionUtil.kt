/*
 * Converts V1 companion models into current ones: user info converts its nested auth dictionary,
 * which in turn converts each fleet. Fleet conversion copies name, key, forms, themes and each
 * client-configuration flag listed, while fields with no V1 source get fixed values. Each call
 * builds new objects and keeps no state.
 */
package com.miridex.common.utils

import com.miridex.common.model.CompanionAuthDict
import com.miridex.common.model.CompanionAuthDictV1
import com.miridex.common.model.CompanionClientConfiguration
import com.miridex.common.model.CompanionFleet
import com.miridex.common.model.CompanionFleetV1
import com.miridex.common.model.CompanionUserInfo
import com.miridex.common.model.CompanionUserInfoV1
import com.miridex.common.model.Customer
import com.miridex.common.model.Operator

class DataConversionUtil {
    companion object {
        fun parseAuthDictV1ToAuthDict(
            authDictV1: CompanionAuthDictV1,
        ): CompanionAuthDict {
            // Each fleet goes through parseFleetV1toCompanionFleet in list order; an empty V1 list
            // gives an empty list.
            return CompanionAuthDict(
                authDictV1.appContext,
                authDictV1.privateId,
                authDictV1.roles,
                authDictV1.fleets.map { fleet -> parseFleetV1toCompanionFleet(fleet) },
            )
        }

        fun parseCompanionUserInfoV1ToCompanionUserInfo(
            userInfoV1: CompanionUserInfoV1,
        ): CompanionUserInfo {
            // Arguments are positional, so their order must match the CompanionUserInfo
            // constructor's parameter order.
            return CompanionUserInfo(
                userInfoV1.givenName,
                userInfoV1.familyName,
                userInfoV1.nickname,
                userInfoV1.name,
                userInfoV1.email,
                userInfoV1.fleetName,
                userInfoV1.userId,
                parseAuthDictV1ToAuthDict(userInfoV1.auth),
            )
        }

        fun parseFleetV1toCompanionFleet(fleetV1: CompanionFleetV1): CompanionFleet {
            // The third positional argument is always null, and customer and operator never come
            // from the V1 fleet: the customer gets two empty strings, the operator empty name
            // fields and email plus a constant help-center URL and phone. Configuration flags are
            // copied one by one, so a flag added to both configuration types must be added here
            // too.
            return CompanionFleet(
                fleetV1.name,
                fleetV1.key,
                null,
                clientConfiguration =
                CompanionClientConfiguration(
                    fleetV1.clientConfiguration.blocked,
                    fleetV1.clientConfiguration.speedingLimit,
                    fleetV1.clientConfiguration.eventNotifications,
                    timerCountdown = fleetV1.clientConfiguration.timerCountdown,
                    preDriveChecklist = fleetV1.clientConfiguration.preDriveChecklist,
                    incognito = fleetV1.clientConfiguration.incognito,
                    tripMap = fleetV1.clientConfiguration.tripMap,
                    driverScoreCard = fleetV1.clientConfiguration.driverScoreCard,
                    bluetoothButton = fleetV1.clientConfiguration.bluetoothButton,
                    personalSafetyCountries = fleetV1.clientConfiguration.personalSafetyCountries,
                    enableTripDetails = fleetV1.clientConfiguration.enableTripDetails,
                    fnol = fleetV1.clientConfiguration.fnol,
                    aiMessaging = fleetV1.clientConfiguration.aiMessaging,
                    personalSafety = fleetV1.clientConfiguration.personalSafety,
                ),
                forms = fleetV1.forms,
                themes = fleetV1.themes,
                customer = Customer("", ""),
                operator =
                Operator(
                    "",
                    "",
                    helpCenterUrl = "https://www.operator.example/app-support/",
                    helpCenterEmail = "",
                    helpCenterPhone = "+44 1632 960123",
                ),
            )
        }
    }
}
