/*
 * Function object over an SdkDelegate whose invoke does nothing with it.
 */
package app.car

import app.delegate.SdkDelegate

class DatabaseMigration(val kind: Int, val id: String, val name: String) : (SdkDelegate) -> Unit {
    override fun invoke(delegate: SdkDelegate) {
    }
}
