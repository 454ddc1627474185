/*
 * kind is stored at construction but has no effect: every branch runs block once and returns
 * Unit.INSTANCE, so kind 5 and kind 99 behave identically. Whatever block returns is discarded,
 * and an exception from block propagates to the caller unchanged.
 */
package app.car;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

//Function wrapper that runs the given block and returns Unit.
public final class DetectionProcessor implements Function0
{
    /**
     * Called once per invoke and not checked for null, so a null block throws NullPointerException
     * on invoke.
     */
    public final Function0 block;
    /**
     * Read only by the switch in invoke, where its value does not change the outcome.
     */
    public final int kind;

    public DetectionProcessor(int kind, Function0 block)
    {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke()
    {
        // Each case from 0 to 22 repeats the same two steps, and values outside that range reach
        // the identical code after the switch.
        switch (kind)
        {
            case 0:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 1:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 2:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 3:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 4:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 5:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 6:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 7:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 8:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 9:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 10:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 11:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 12:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 13:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 14:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 15:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 16:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 17:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 18:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 19:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 20:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 21:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
            case 22:
            {
                block.invoke();
                return Unit.INSTANCE;
            }
        }

        // Reached for any kind outside 0 to 22, including negative values.
        block.invoke();

        return Unit.INSTANCE;
    }
}
