/*
 * Groups one page's items and attachments under that page's key.
 */
package com.miridex.graphql.type

data class GQLFormPageInput(
  val pageKey: String,
  val items: List<GQLFormItemInput>,
  val attachments: List<GQLFormAttachmentInput>
)
