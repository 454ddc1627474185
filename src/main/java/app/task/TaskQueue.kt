package app.task

import app.sync.SyncScheduler
import java.util.concurrent.Executors

/** Runs the SDK's posted tasks one after another, in the order they were posted. */
class TaskQueue {
    private val executor = Executors.newSingleThreadExecutor()

    fun post(task: Runnable) {
        executor.execute(task)
    }

    companion object {
        @Volatile
        private var instance: TaskQueue? = null

        @JvmStatic
        fun getInstance(): TaskQueue =
            instance ?: synchronized(this) { instance ?: TaskQueue().also { instance = it } }
    }
}

/** The task SdkCore.start posts (kind 1): once detection starts, the stored data is scheduled for sync. */
class QueueTask(private val queue: TaskQueue, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1) SyncScheduler.getInstance().schedule()
    }
}
