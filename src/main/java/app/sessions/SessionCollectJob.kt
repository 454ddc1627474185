/*
 * Collects the repository's flow and stores each value as the current session.
 */
package app.sessions

class SessionCollectJob(private val owner: SessionRepository) {
    suspend fun run() {
        val flow = owner.flow
        val collector = TaggedCollector(0, owner)
        flow.collect(collector)
    }
}
