/*
 * A suspend block that wraps the captured string in a FieldState whose range collapses at the
 * string's end, then passes it to the captured callback, finishing without suspending.
 */
package app.form.ui;

import kotlin.ResultKt;
import app.common.TextRanges;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.text.FieldState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final public class SendTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    final public Function1 action;

    final public String text;

    @Override
    final public Continuation create(java.lang.Object value, Continuation completion) {
        // Ignores the value argument and copies only the callback and text onto a new instance
        // with the given completion.
        return new SendTextCoroutine(action, text, completion);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object scope, java.lang.Object continuation) {
        // Runs the body at once with Unit as the resumed value, and returns that same Unit object.
        SendTextCoroutine it = (SendTextCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        it.invokeSuspend(result);
        return result;
    }

    @Override
    final public java.lang.Object invokeSuspend(java.lang.Object you) {
        CoroutineSingletons fizz = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(you);
        // Range starts and ends at the text's end
        FieldState foo = new FieldState(4, TextRanges.pack(text.length(), text.length()), text);
        // For the text "abc" the state holds the range pack(3, 3), and the callback receives that
        // FieldState object, not the raw string.
        action.invoke(foo);
        return Unit.INSTANCE;
    }

    public SendTextCoroutine(Function1 function, String string, Continuation completion) {
        super(2, completion);
        action = function;
        text = string;
    }
}
