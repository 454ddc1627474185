/*
 * Runs a DataSyncRunner's sync as a suspend lambda of two arguments: invoke builds a new instance
 * holding the runner and drives invokeSuspend, which is a two-state machine on label. In state 0
 * it starts SyncRequestLambda for owner and runner inside coroutineScope. State 1 is the resume
 * after that scope suspended, and it only rethrows a failure passed in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.car

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import app.car.SdkServiceManager as AppContextProvider
import app.sync2.DataSyncRunner

class EventSyncLambda(
    val owner: AppContextProvider,
    completion: kotlin.coroutines.Continuation<Any?>?,
    val caseIndex : Int,
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion), kotlin.Function2<Any?, Any?, Any?> {
    var label = 0
    var event: Any? = null

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        // create copies owner and caseIndex into a new instance and stores the value in event,
        // which invokeSuspend later casts to DataSyncRunner.
        val lambda = EventSyncLambda(owner, completion as kotlin.coroutines.Continuation<Any?>, caseIndex)
        lambda.event  = value
        return lambda
    }
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val eventRunner = p1 as DataSyncRunner
        val completion = p2 as kotlin.coroutines.Continuation<Any?>?
        val continuation =
            EventSyncLambda(owner, completion, caseIndex)
        continuation.event = eventRunner
        return continuation.invokeSuspend(Result.success(kotlin.Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val runner = this.event as DataSyncRunner
                // Set before starting, so a resume after suspension enters state 1 instead of
                // starting the sync a second time.
                this.label = 1
                val outcome = (suspend { kotlinx.coroutines.coroutineScope(SyncRequestLambda(this.owner, runner, null)) }).startCoroutineUninterceptedOrReturn(this)
                if (outcome === suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return kotlin.Unit
    }
}
