/*
 * Converts the JSON response of AppUpdateInfoQuery to and from its Kotlin model classes using the
 * Apollo JsonReader and JsonWriter. Data reads the single appUpdateInfo object, which holds
 * androidAppVersions and iosAppVersions; each platform object holds a minimum version, a list of
 * blacklisted versions and an optional recommended version, and each of those is a
 * major/minor/patch triple of integers. Each adapter reads or writes only the fields of one object
 * and delegates nested objects to the next adapter through obj(), list() and nullable(). Decoding
 * accepts keys in any order and throws when a required field is absent.
 */
package com.miridex.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.miridex.graphql.AppUpdateInfoQuery

/**
 * Groups one stateless adapter per object type in the response; none of them keeps state between
 * calls, so each object can be shared freely.
 */
object AppUpdateInfoQuery_ResponseAdapter {

  // AppUpdateInfoQuery
  object  Data: Adapter<AppUpdateInfoQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so the when
     * branches below must match this order.
     */
    val RESPONSE_NAMES = listOf("appUpdateInfo")

    /**
     * Reads the fields of the root object; the caller positions the reader inside the object,
     * since no beginObject or endObject is called here.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.Data {
      var appUpdateInfo: AppUpdateInfoQuery.AppUpdateInfo? = null

      // Loops until selectName returns a value with no branch, such as -1 at the end of the
      // object; if a key repeats, the later value replaces the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested JSON object around AppUpdateInfo.fromJson, which
          // only reads the fields inside it.
          0 -> appUpdateInfo = AppUpdateInfo.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A null here means the key never appeared, so missingField raises an error naming the field
      // instead of building a partial Data.
      return AppUpdateInfoQuery.Data(
          appUpdateInfo = appUpdateInfo ?: throw com.apollographql.apollo.api.missingField(reader, "appUpdateInfo")
      )
    }

    /**
     * Writes only the field name and value; the enclosing object must already be open on the
     * writer and is closed by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.Data) {
      writer.name("appUpdateInfo")
      AppUpdateInfo.obj().toJson(writer, customScalarAdapters, value.appUpdateInfo)

    }
  }

  // AppUpdateInfoQuery
  object  AppUpdateInfo: Adapter<AppUpdateInfoQuery.AppUpdateInfo> {
    /**
     * Index 0 maps to androidAppVersions and index 1 to iosAppVersions in the branches of
     * fromJson.
     */
    val RESPONSE_NAMES = listOf("androidAppVersions", "iosAppVersions")

    /**
     * Both platform objects are required; each is decoded by its own adapter, wrapped by obj() so
     * the braces of the nested object are consumed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.AppUpdateInfo {
      var androidAppVersions: AppUpdateInfoQuery.AndroidAppVersions? = null
      var iosAppVersions: AppUpdateInfoQuery.IosAppVersions? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> androidAppVersions = AndroidAppVersions.obj().fromJson(reader, customScalarAdapters)
          1 -> iosAppVersions = IosAppVersions.obj().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Fails on the first absent field in declaration order, so a response missing both platforms
      // reports androidAppVersions.
      return AppUpdateInfoQuery.AppUpdateInfo(
          androidAppVersions = androidAppVersions ?: throw com.apollographql.apollo.api.missingField(reader, "androidAppVersions"),
          iosAppVersions = iosAppVersions ?: throw com.apollographql.apollo.api.missingField(reader, "iosAppVersions")
      )
    }

    /**
     * Emits androidAppVersions before iosAppVersions, the same order as RESPONSE_NAMES, although
     * fromJson does not depend on that order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.AppUpdateInfo) {
      writer.name("androidAppVersions")
      AndroidAppVersions.obj().toJson(writer, customScalarAdapters, value.androidAppVersions)

      writer.name("iosAppVersions")
      IosAppVersions.obj().toJson(writer, customScalarAdapters, value.iosAppVersions)
    }
  }

  // AppUpdateInfoQuery
  object  AndroidAppVersions: Adapter<AppUpdateInfoQuery.AndroidAppVersions> {
    /**
     * Same three names as IosAppVersions, but these indices select the Android types
     * MinimumVersion, BlacklistedVersion and RecommendedVersion.
     */
    val RESPONSE_NAMES = listOf("minimumVersion", "blacklistedVersions", "recommendedVersion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.AndroidAppVersions {
      var minimumVersion: AppUpdateInfoQuery.MinimumVersion? = null
      // Stays null until the key is read, which lets the constructor call tell an absent list
      // apart from an empty one.
      var blacklistedVersions: List<AppUpdateInfoQuery.BlacklistedVersion>? = null
      var recommendedVersion: AppUpdateInfoQuery.RecommendedVersion? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> minimumVersion = MinimumVersion.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and decodes each element with BlacklistedVersion inside its
          // own object; an empty array gives an empty list, which passes the required check below.
          1 -> blacklistedVersions = BlacklistedVersion.obj().list().fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null, so this field may be null or absent
          // without an error.
          2 -> recommendedVersion = RecommendedVersion.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // minimumVersion and blacklistedVersions are required and throw when absent, while
      // recommendedVersion is passed through as read, null included.
      return AppUpdateInfoQuery.AndroidAppVersions(
          minimumVersion = minimumVersion ?: throw com.apollographql.apollo.api.missingField(reader, "minimumVersion"),
          blacklistedVersions = blacklistedVersions ?: throw com.apollographql.apollo.api.missingField(reader, "blacklistedVersions"),
          recommendedVersion = recommendedVersion
      )
    }

    /**
     * Writes all three fields even when recommendedVersion is null; nullable() then writes a JSON
     * null rather than omitting the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.AndroidAppVersions) {
      writer.name("minimumVersion")
      MinimumVersion.obj().toJson(writer, customScalarAdapters, value.minimumVersion)

      writer.name("blacklistedVersions")
      // list() wraps the elements in a JSON array and writes each one as an object in list order.
      BlacklistedVersion.obj().list().toJson(writer, customScalarAdapters, value.blacklistedVersions)

      writer.name("recommendedVersion")
      RecommendedVersion.obj().nullable().toJson(writer, customScalarAdapters, value.recommendedVersion)
    }
  }

  // AppUpdateInfoQuery
  object  MinimumVersion: Adapter<AppUpdateInfoQuery.MinimumVersion> {
    /**
     * Index 0 is major, 1 is minor and 2 is patch, matching the branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("major", "minor", "patch")

    /**
     * For {"patch":1,"major":2,"minor":5} selectName yields 2, 0, 1 and then ends, giving
     * MinimumVersion(major = 2, minor = 5, patch = 1).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.MinimumVersion {
      var major: Int? = null
      var minor: Int? = null
      var patch: Int? = null

      // IntAdapter reads each value as an Int, and a missing key leaves the variable null until
      // the check below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> major = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> minor = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> patch = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // All three numbers are required, so an object such as {"major":2,"minor":5} throws for
      // patch.
      return AppUpdateInfoQuery.MinimumVersion(
          major = major ?: throw com.apollographql.apollo.api.missingField(reader, "major"),
          minor = minor ?: throw com.apollographql.apollo.api.missingField(reader, "minor"),
          patch = patch ?: throw com.apollographql.apollo.api.missingField(reader, "patch")
      )
    }

    /**
     * Writes the three numbers in major, minor, patch order inside an object opened by the caller
     * through obj().
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.MinimumVersion) {
      writer.name("major")
      IntAdapter.toJson(writer, customScalarAdapters, value.major)

      writer.name("minor")
      IntAdapter.toJson(writer, customScalarAdapters, value.minor)

      writer.name("patch")
      IntAdapter.toJson(writer, customScalarAdapters, value.patch)
    }
  }

  // AppUpdateInfoQuery
  object  BlacklistedVersion: Adapter<AppUpdateInfoQuery.BlacklistedVersion> {
    /**
     * Used for each element of the Android blacklistedVersions array; each element must carry all
     * three numbers.
     */
    val RESPONSE_NAMES = listOf("major", "minor", "patch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.BlacklistedVersion {
      var major: Int? = null
      var minor: Int? = null
      var patch: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> major = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> minor = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> patch = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // One element lacking a number makes the whole list, and with it the whole response, fail to
      // decode.
      return AppUpdateInfoQuery.BlacklistedVersion(
          major = major ?: throw com.apollographql.apollo.api.missingField(reader, "major"),
          minor = minor ?: throw com.apollographql.apollo.api.missingField(reader, "minor"),
          patch = patch ?: throw com.apollographql.apollo.api.missingField(reader, "patch")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.BlacklistedVersion) {
      writer.name("major")
      IntAdapter.toJson(writer, customScalarAdapters, value.major)

      writer.name("minor")
      IntAdapter.toJson(writer, customScalarAdapters, value.minor)

      writer.name("patch")
      IntAdapter.toJson(writer, customScalarAdapters, value.patch)
    }
  }

  // AppUpdateInfoQuery
  object  RecommendedVersion: Adapter<AppUpdateInfoQuery.RecommendedVersion> {
    /**
     * Decoded only when recommendedVersion is a JSON object; when it is null, nullable() returns
     * before this adapter is called.
     */
    val RESPONSE_NAMES = listOf("major", "minor", "patch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.RecommendedVersion {
      var major: Int? = null
      var minor: Int? = null
      var patch: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> major = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> minor = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> patch = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Once the object itself is present, its three numbers are as required as in MinimumVersion.
      return AppUpdateInfoQuery.RecommendedVersion(
          major = major ?: throw com.apollographql.apollo.api.missingField(reader, "major"),
          minor = minor ?: throw com.apollographql.apollo.api.missingField(reader, "minor"),
          patch = patch ?: throw com.apollographql.apollo.api.missingField(reader, "patch")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.RecommendedVersion) {
      writer.name("major")
      IntAdapter.toJson(writer, customScalarAdapters, value.major)

      writer.name("minor")
      IntAdapter.toJson(writer, customScalarAdapters, value.minor)

      writer.name("patch")
      IntAdapter.toJson(writer, customScalarAdapters, value.patch)
    }
  }

  // AppUpdateInfoQuery
  object  IosAppVersions: Adapter<AppUpdateInfoQuery.IosAppVersions> {
    /**
     * Same field names as the Android object, but the branches decode into the iOS model types
     * that end in 1.
     */
    val RESPONSE_NAMES = listOf("minimumVersion", "blacklistedVersions", "recommendedVersion")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.IosAppVersions {
      // These types are separate from the Android ones, so each platform's classes can be changed
      // without touching the other.
      var minimumVersion: AppUpdateInfoQuery.MinimumVersion1? = null
      var blacklistedVersions: List<AppUpdateInfoQuery.BlacklistedVersion1>? = null
      var recommendedVersion: AppUpdateInfoQuery.RecommendedVersion1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> minimumVersion = MinimumVersion1.obj().fromJson(reader, customScalarAdapters)
          // An empty array yields an empty list, while a missing key leaves this null and causes
          // missingField below.
          1 -> blacklistedVersions = BlacklistedVersion1.obj().list().fromJson(reader, customScalarAdapters)
          2 -> recommendedVersion = RecommendedVersion1.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // Follows the same rules as AndroidAppVersions: minimum and blacklisted versions are
      // required, while the recommended version may be null.
      return AppUpdateInfoQuery.IosAppVersions(
          minimumVersion = minimumVersion ?: throw com.apollographql.apollo.api.missingField(reader, "minimumVersion"),
          blacklistedVersions = blacklistedVersions ?: throw com.apollographql.apollo.api.missingField(reader, "blacklistedVersions"),
          recommendedVersion = recommendedVersion
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.IosAppVersions) {
      writer.name("minimumVersion")
      MinimumVersion1.obj().toJson(writer, customScalarAdapters, value.minimumVersion)

      writer.name("blacklistedVersions")
      BlacklistedVersion1.obj().list().toJson(writer, customScalarAdapters, value.blacklistedVersions)

      writer.name("recommendedVersion")
      RecommendedVersion1.obj().nullable().toJson(writer, customScalarAdapters, value.recommendedVersion)
    }
  }

  // AppUpdateInfoQuery
  object  MinimumVersion1: Adapter<AppUpdateInfoQuery.MinimumVersion1> {
    /**
     * Reads the iOS minimum version with the same major, minor, patch index mapping.
     */
    val RESPONSE_NAMES = listOf("major", "minor", "patch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.MinimumVersion1 {
      var major: Int? = null
      var minor: Int? = null
      var patch: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> major = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> minor = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> patch = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return AppUpdateInfoQuery.MinimumVersion1(
          major = major ?: throw com.apollographql.apollo.api.missingField(reader, "major"),
          minor = minor ?: throw com.apollographql.apollo.api.missingField(reader, "minor"),
          patch = patch ?: throw com.apollographql.apollo.api.missingField(reader, "patch")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.MinimumVersion1) {
      writer.name("major")
      IntAdapter.toJson(writer, customScalarAdapters, value.major)

      writer.name("minor")
      IntAdapter.toJson(writer, customScalarAdapters, value.minor)

      writer.name("patch")
      IntAdapter.toJson(writer, customScalarAdapters, value.patch)
    }
  }

  // AppUpdateInfoQuery
  object  BlacklistedVersion1: Adapter<AppUpdateInfoQuery.BlacklistedVersion1> {
    /**
     * Reads one element of the iOS blacklistedVersions array with the same index mapping.
     */
    val RESPONSE_NAMES = listOf("major", "minor", "patch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.BlacklistedVersion1 {
      var major: Int? = null
      var minor: Int? = null
      var patch: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> major = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> minor = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> patch = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return AppUpdateInfoQuery.BlacklistedVersion1(
          major = major ?: throw com.apollographql.apollo.api.missingField(reader, "major"),
          minor = minor ?: throw com.apollographql.apollo.api.missingField(reader, "minor"),
          patch = patch ?: throw com.apollographql.apollo.api.missingField(reader, "patch")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.BlacklistedVersion1) {
      writer.name("major")
      IntAdapter.toJson(writer, customScalarAdapters, value.major)

      writer.name("minor")
      IntAdapter.toJson(writer, customScalarAdapters, value.minor)

      writer.name("patch")
      IntAdapter.toJson(writer, customScalarAdapters, value.patch)
    }
  }

  // AppUpdateInfoQuery
  object  RecommendedVersion1: Adapter<AppUpdateInfoQuery.RecommendedVersion1> {
    /**
     * Reads the iOS recommended version; only called when that field holds an object rather than
     * null.
     */
    val RESPONSE_NAMES = listOf("major", "minor", "patch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppUpdateInfoQuery.RecommendedVersion1 {
      var major: Int? = null
      var minor: Int? = null
      var patch: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> major = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> minor = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> patch = IntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return AppUpdateInfoQuery.RecommendedVersion1(
          major = major ?: throw com.apollographql.apollo.api.missingField(reader, "major"),
          minor = minor ?: throw com.apollographql.apollo.api.missingField(reader, "minor"),
          patch = patch ?: throw com.apollographql.apollo.api.missingField(reader, "patch")
      )
    }

    /**
     * Writes the iOS recommended version's numbers in the same order as every other version
     * triple.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppUpdateInfoQuery.RecommendedVersion1) {
      writer.name("major")
      IntAdapter.toJson(writer, customScalarAdapters, value.major)

      writer.name("minor")
      IntAdapter.toJson(writer, customScalarAdapters, value.minor)

      writer.name("patch")
      IntAdapter.toJson(writer, customScalarAdapters, value.patch)
    }
  }
}
