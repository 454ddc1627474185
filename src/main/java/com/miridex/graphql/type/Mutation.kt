/*
 * Describes the root Mutation object type to Apollo and holds one argument definition for each
 * argument of each mutation field. Each property is named after a field and one of its arguments,
 * while the Builder string is the argument name alone. That is why several properties hold the
 * same name: phone appears three times and userVacation three times. Each definition is built with
 * nothing beyond that name.
 */
package com.miridex.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object {
    val type: ObjectType = com.apollographql.apollo.api.ObjectType.Builder("Mutation").build()

    val __phoneNumberVerificationRequest_phone: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("phone").build()

    /**
     * The verify field has three definitions here: phone, code and verificationSid.
     */
    val __phoneNumberVerificationVerify_phone: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("phone").build()

    val __phoneNumberVerificationVerify_code: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("code").build()

    val __phoneNumberVerificationVerify_verificationSid: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("verificationSid").build()

    val __validatePhone_phone: CompiledArgumentDefinition = com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("phone").build()

    val __updateUserTrip_userTrip: CompiledArgumentDefinition = com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("userTrip").build()

    val __updateUserWorkSchedule_userWorkSchedule: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("userWorkSchedule").build()

    val __createUserVacation_userVacation: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("userVacation").build()

    /**
     * The create, update and delete vacation fields each get a separate definition, even though
     * all three share the argument name userVacation.
     */
    val __updateUserVacation_userVacation: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("userVacation").build()

    val __deleteUserVacation_userVacation: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("userVacation").build()

    val __formSubmit_form: CompiledArgumentDefinition = com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("form").build()

    /**
     * formAttachmentUpload has five definitions here, uuid, formUuid, pageKey, file and sent, each
     * kept in its own property below.
     */
    val __formAttachmentUpload_uuid: CompiledArgumentDefinition = com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("uuid").build()

    val __formAttachmentUpload_formUuid: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("formUuid").build()

    val __formAttachmentUpload_pageKey: CompiledArgumentDefinition =
        com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("pageKey").build()

    val __formAttachmentUpload_file: CompiledArgumentDefinition = com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("file").build()

    val __formAttachmentUpload_sent: CompiledArgumentDefinition = com.apollographql.apollo.api.CompiledArgumentDefinition.Builder("sent").build()
  }
}
