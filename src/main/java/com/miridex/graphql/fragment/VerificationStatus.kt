/*
 * Immutable value holding one verification record's two dates, status text, validity flag, id and
 * an optional verified phone.
 */
package com.miridex.graphql.fragment

import com.apollographql.apollo.api.Fragment
import datetime.DateValue

@Suppress("MemberVisibilityCanBePrivate", "RedundantVisibilityModifier", "RemoveRedundantBackticks")
data class VerificationStatus(
  val dateCreated: DateValue,
  val dateUpdated: DateValue,
  val status: String,
  val valid: Boolean,
  val verificationSid: String,
  val verifiedPhone: String?,
) : Fragment.Data
