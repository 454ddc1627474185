/*
 * Suspension state for MotResolver.fetchMot: the fields keep the resolver, item list and label
 * between suspensions, and invokeSuspend stores the resumed value, sets the sign bit of label and
 * re-enters fetchMot with null and this object.
 */
package app.car;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class AwarenessSuspendContinuation extends ContinuationImpl
{
    public MotResolver resolver;
    public ArrayList items;
    public Object result;
    public int label;
    public final MotResolver owner;

    public AwarenessSuspendContinuation(MotResolver motResolver, ContinuationImpl interceptedContinuation)
    {
        super(interceptedContinuation);
        owner = motResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        result = obj;
        label |= 0x80000000;
        return owner.fetchMot(null, this);
    }
}
