/*
 * Describes, as Apollo compiled selections, the response shape of the app update info query. The
 * shape is a non-null appUpdateInfo object holding an Android and an iOS version set. Each set has
 * a required minimum version, a required list of blacklisted versions and an optional recommended
 * version, and every version is three non-null integers. The private lists are leaf-first building
 * blocks: each parent field attaches its child list through selections(), and only __root is
 * public. Property initializers in an object run in textual order, so every list must be declared
 * above the list that references it, or the parent would capture null.
 */
package com.miridex.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.miridex.graphql.type.GQLAppUpdateInfo
import com.miridex.graphql.type.GQLAppVersions
import com.miridex.graphql.type.GQLSemanticVersion
import com.miridex.graphql.type.GraphQLInt

object AppUpdateInfoQuerySelections {
  /**
   * Major, minor and patch are each a non-null Int, so a version object missing any of the three
   * does not match this shape.
   */
  private val __minimumVersion: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "major",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minor",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "patch",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __blacklistedVersions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "major",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minor",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "patch",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __recommendedVersion: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "major",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minor",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "patch",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * In the Android version set, minimumVersion is GQLSemanticVersion! and blacklistedVersions is
   * [GQLSemanticVersion!]!. Neither that list nor any entry in it may be null, though the list may
   * be empty. Only recommendedVersion may be null.
   */
  private val __androidAppVersions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "minimumVersion",
      type = GQLSemanticVersion.type.notNull()
    ).selections(__minimumVersion).build(),
    CompiledField.Builder(
      name = "blacklistedVersions",
      type = GQLSemanticVersion.type.notNull().list().notNull()
    ).selections(__blacklistedVersions).build(),
    CompiledField.Builder(
      name = "recommendedVersion",
      type = GQLSemanticVersion.type
    ).selections(__recommendedVersion).build()
  )

  /**
   * The iOS side repeats the Android field lists under suffixed names with identical contents, so
   * a field added to one platform's version shape has to be added to the matching list on the
   * other side as well.
   */
  private val __minimumVersion1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "major",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minor",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "patch",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __blacklistedVersions1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "major",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minor",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "patch",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __recommendedVersion1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "major",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "minor",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "patch",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  private val __iosAppVersions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "minimumVersion",
      type = GQLSemanticVersion.type.notNull()
    ).selections(__minimumVersion1).build(),
    CompiledField.Builder(
      name = "blacklistedVersions",
      type = GQLSemanticVersion.type.notNull().list().notNull()
    ).selections(__blacklistedVersions1).build(),
    CompiledField.Builder(
      name = "recommendedVersion",
      type = GQLSemanticVersion.type
    ).selections(__recommendedVersion1).build()
  )

  /**
   * Both platform objects are non-null, so every matching response carries both version sets.
   */
  private val __appUpdateInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "androidAppVersions",
      type = GQLAppVersions.type.notNull()
    ).selections(__androidAppVersions).build(),
    CompiledField.Builder(
      name = "iosAppVersions",
      type = GQLAppVersions.type.notNull()
    ).selections(__iosAppVersions).build()
  )

  /**
   * This is the public entry point: a single top-level field that takes no arguments.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appUpdateInfo",
      type = GQLAppUpdateInfo.type.notNull()
    ).selections(__appUpdateInfo).build()
  )
}
