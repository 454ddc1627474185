/*
 * Declares a GraphQL query with no variables that fetches Android and iOS app version rules: a
 * minimum version, a list of blacklisted versions and an optional recommended version. A client
 * runs the query through document(), name() and id(), and reads the response with adapter() into
 * the nested Data classes. rootField() gives the same selection tree in compiled form.
 */
package com.miridex.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.miridex.graphql.adapter.AppUpdateInfoQuery_ResponseAdapter
import com.miridex.graphql.selections.AppUpdateInfoQuerySelections

class AppUpdateInfoQuery : Query<AppUpdateInfoQuery.Data> {
  // The query has no variables, so every instance is equal to every other.
  override fun equals(other: Any?): Boolean = other != null &&
      other.javaClass == AppUpdateInfoQuery::class.java

  /**
   * All instances return the same class hash, which keeps hashCode consistent with equals treating
   * every instance as equal.
   */
  override fun hashCode(): Int = AppUpdateInfoQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The body is empty because the query declares no variables, so nothing is written whatever
   * withDefaultValues is.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  /**
   * The generated response adapter turns the response JSON into Data, and obj() wraps it as an
   * adapter for the object.
   */
  override fun adapter(): Adapter<Data> = AppUpdateInfoQuery_ResponseAdapter.Data.obj()

  /**
   * The root is a field named "data" of the schema's Query type, with the generated selection tree
   * attached.
   */
  override fun rootField(): CompiledField = com.apollographql.apollo.api.CompiledField.Builder(
      name = "data", type = com.miridex.graphql.type.Query.type).selections(selections =
      AppUpdateInfoQuerySelections.__root).build()

  data class Data(
    val appUpdateInfo: AppUpdateInfo,
  ) : Query.Data

  data class AppUpdateInfo(
    val androidAppVersions: AndroidAppVersions,
    val iosAppVersions: IosAppVersions,
  )

  /**
   * Only recommendedVersion may be null, while blacklistedVersions is a non-null list that can
   * still be empty.
   */
  data class AndroidAppVersions(
    val minimumVersion: MinimumVersion,
    val blacklistedVersions: List<BlacklistedVersion>,
    val recommendedVersion: RecommendedVersion?,
  )

  data class MinimumVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
  )

  data class BlacklistedVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
  )

  data class RecommendedVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
  )

  /**
   * The iOS classes carry the same fields as the Android ones but are separate types, so a value
   * from one platform cannot be passed where the other's type is expected.
   */
  data class IosAppVersions(
    val minimumVersion: MinimumVersion1,
    val blacklistedVersions: List<BlacklistedVersion1>,
    val recommendedVersion: RecommendedVersion1?,
  )

  data class MinimumVersion1(
    val major: Int,
    val minor: Int,
    val patch: Int,
  )

  data class BlacklistedVersion1(
    val major: Int,
    val minor: Int,
    val patch: Int,
  )

  data class RecommendedVersion1(
    val major: Int,
    val minor: Int,
    val patch: Int,
  )

  companion object {
    const val OPERATION_ID: String =
        "63fb5f6310968c41fb7f37f18ccf3d66f3960b189697c820844afe8d45fd6d52"

    /**
     * Each selection maps one to one onto the nested data classes above: six version objects, each
     * holding major, minor and patch.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query AppUpdateInfo { appUpdateInfo { androidAppVersions { minimumVersion { major minor patch } blacklistedVersions { major minor patch } recommendedVersion { major minor patch } } iosAppVersions { minimumVersion { major minor patch } blacklistedVersions { major minor patch } recommendedVersion { major minor patch } } } }"

    const val OPERATION_NAME: String = "AppUpdateInfo"
  }
}
