/*
 * Serializable verification result; only verifiedPhone may be null.
 */
package com.miridex.graphql.model

import kotlinx.serialization.Serializable

@Serializable
data class PhoneVerificationResponse(
  val verificationSID: String,
  val originalPhone: String,
  val verifiedPhone: String?
)
