/*
 * Serves two roles in opening databases, sharing only the held Context. As a Transform it installs
 * a given DatabaseFactory on the shared DatabaseProvider instance and initializes ContextSetup. As
 * an open-helper factory it builds framework SQLite helpers that keep their files in the no-backup
 * directory.
 */
package app.db

import android.content.Context
import database.DatabaseFactory
import function.Transform
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import startup.ContextSetup

class NoBackupDatabaseFactory(private val context: Context) : Transform, SupportSQLiteOpenHelper.Factory {
    override fun apply(t: Any?): Any {
        // Any input that is not a DatabaseFactory fails here with a ClassCastException.
        val openHelperFactory = t as DatabaseFactory
        return DatabaseProvider.instance.apply {
            factory = openHelperFactory
            ContextSetup.initialize(context)
        }
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val callback = configuration.callback as SupportSQLiteOpenHelper.Callback
        val name = configuration.name as String?
        if (name.isNullOrEmpty()) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that " +
                        "uses the no backup directory."
            )
        }
        // The first true selects the no-backup directory for the file, which is why a named
        // database was required above.
        return FrameworkSQLiteOpenHelper(context, name, callback, true, true)
    }
}
