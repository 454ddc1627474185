/*
 * Function reference that adds queries for external, infix, inline, operator and suspend
 * modifiers.
 */
package reflect;

import kotlin.Function;

public interface FunctionReference extends Callable, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
