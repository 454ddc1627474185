/*
 * Reads and writes the response of the delete-vacation mutation, whose payload holds only a uuid.
 * Data finds the top-level deleteUserVacation key and passes its value to DeleteUserVacation
 * through obj(), which surrounds the inner adapter with begin and end object calls. Each fromJson
 * throws through missingField when its one required key never appears.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.DeleteUserVacationMutation

object DeleteUserVacationMutation_ResponseAdapter {
  object Data : Adapter<DeleteUserVacationMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("deleteUserVacation")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserVacationMutation.Data {
      var _deleteUserVacation: DeleteUserVacationMutation.DeleteUserVacation? = null

      // Unknown keys are skipped by selectName; the -1 it returns at the end of the object leaves
      // the loop.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _deleteUserVacation = DeleteUserVacationMutation_ResponseAdapter.DeleteUserVacation.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val deleteUserVacation__ = _deleteUserVacation
      if (deleteUserVacation__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "deleteUserVacation")
      }
      return DeleteUserVacationMutation.Data(
        deleteUserVacation = deleteUserVacation__
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteUserVacationMutation.Data
    ) {
      writer.name("deleteUserVacation")
      DeleteUserVacationMutation_ResponseAdapter.DeleteUserVacation.obj().toJson(writer, customScalarAdapters, value.deleteUserVacation)
    }

  }

  object DeleteUserVacation : Adapter<DeleteUserVacationMutation.DeleteUserVacation> {
    val RESPONSE_NAMES: List<String> = listOf("uuid")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteUserVacationMutation.DeleteUserVacation {
      var _uuid: String? = null

      // With one name, only index 0 is stored, so a response like {"uuid":"x","other":1} still
      // yields uuid "x".
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val uuid__ = _uuid
      if (uuid__ == null) {
        throw com.apollographql.apollo.api.missingField(reader, "uuid")
      }
      return DeleteUserVacationMutation.DeleteUserVacation(
        uuid = uuid__
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: DeleteUserVacationMutation.DeleteUserVacation
    ) {
      // Writes only the uuid pair; the enclosing braces come from the obj() wrapper used in
      // Data.toJson.
      writer.name("uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    }

  }
}
