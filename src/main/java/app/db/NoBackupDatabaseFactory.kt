package app.db

import android.content.Context
import database.DatabaseFactory
import function.Transform
import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperCreator
import sqlitecallback.DatabaseCallback
import sqliteimpl.PlatformOpenHelper
import startup.ContextSetup

class NoBackupDatabaseFactory(private val context: Context) : Transform, OpenHelperCreator {
    override fun apply(t: Any?): Any {
        // Throws ClassCastException unless t is a DatabaseFactory.
        val openHelperFactory = t as DatabaseFactory
        // Mutates and returns the shared DatabaseProvider instance, so each call replaces the
        // factory seen by every user of it.
        return DatabaseProvider.instance.apply {
            factory = openHelperFactory
            ContextSetup.initialize(context)
        }
    }

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val callback = configuration.callback as DatabaseCallback
        val name = configuration.name as String?
        if (name.isNullOrEmpty()) {
            // An empty name is rejected as well as null.
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that " +
                        "uses the no backup directory."
            )
        }
        return PlatformOpenHelper(context, name, callback, true, true)
    }
}
