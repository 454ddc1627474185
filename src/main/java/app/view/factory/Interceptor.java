/*
 * Gives a hook that receives the InterceptorChain and produces the CloseIconBuilder to use.
 */
package app.view.factory;

public abstract interface Interceptor  {
    CloseIconBuilder intercept(final InterceptorChain chain);
}
