package com.miridex.graphql.type

import util.JsonErrors
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

/**
 * Each argument definition is named __<mutation>_<argument>; the string passed in is the argument
 * name as the schema spells it.
 */
class Mutation {
  companion object {
    val type: ObjectType = JsonErrors.objectType("Mutation")

    /**
     * Three mutations take an argument called "phone"; each has its own definition keyed by
     * mutation name.
     */
    val __phoneNumberVerificationRequest_phone: CompiledArgumentDefinition =
        JsonErrors.argument("phone")

    val __phoneNumberVerificationVerify_phone: CompiledArgumentDefinition =
        JsonErrors.argument("phone")

    val __phoneNumberVerificationVerify_code: CompiledArgumentDefinition =
        JsonErrors.argument("code")

    val __phoneNumberVerificationVerify_verificationSid: CompiledArgumentDefinition =
        JsonErrors.argument("verificationSid")

    val __validatePhone_phone: CompiledArgumentDefinition = JsonErrors.argument("phone")

    val __updateUserTrip_userTrip: CompiledArgumentDefinition = JsonErrors.argument("userTrip")

    val __updateUserWorkSchedule_userWorkSchedule: CompiledArgumentDefinition =
        JsonErrors.argument("userWorkSchedule")

    val __createUserVacation_userVacation: CompiledArgumentDefinition =
        JsonErrors.argument("userVacation")

    /**
     * Create, update and delete vacation all use the argument name "userVacation".
     */
    val __updateUserVacation_userVacation: CompiledArgumentDefinition =
        JsonErrors.argument("userVacation")

    val __deleteUserVacation_userVacation: CompiledArgumentDefinition =
        JsonErrors.argument("userVacation")

    val __formSubmit_form: CompiledArgumentDefinition = JsonErrors.argument("form")

    /**
     * formAttachmentUpload takes five arguments: uuid, formUuid, pageKey, file and sent.
     */
    val __formAttachmentUpload_uuid: CompiledArgumentDefinition = JsonErrors.argument("uuid")

    val __formAttachmentUpload_formUuid: CompiledArgumentDefinition =
        JsonErrors.argument("formUuid")

    val __formAttachmentUpload_pageKey: CompiledArgumentDefinition =
        JsonErrors.argument("pageKey")

    val __formAttachmentUpload_file: CompiledArgumentDefinition = JsonErrors.argument("file")

    val __formAttachmentUpload_sent: CompiledArgumentDefinition = JsonErrors.argument("sent")
  }
}
