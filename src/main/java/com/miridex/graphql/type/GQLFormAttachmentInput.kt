/*
 * Input that refers to a form attachment by uuid, its only field.
 */
package com.miridex.graphql.type

data class GQLFormAttachmentInput(
  val uuid: String,
)
