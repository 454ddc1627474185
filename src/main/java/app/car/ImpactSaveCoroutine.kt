/*
 * Marks the stored impact saved, inserts it through the database's event DAO, then analyzes the
 * decision event and persists it with that analysis.
 */
package app.car

import app.impact.StoredImpact
import app.calretor.event.CrashEventRecord
import com.miridex.sfarasdk.MiridexSDKDatabase

suspend fun SdkCore.impactSave(storedImpact: StoredImpact, decision: CrashEventRecord) {

    val repository = SdkCore.dataRepository
    storedImpact.saved = true

    val dao = (repository.database as MiridexSDKDatabase).eventDao()
    dao.insertImpact(storedImpact)

    val analysis = analyzeImpact(decision)

    persistEvent(decision, analysis)
}
