/*
 * Builds a Koin Module once at class load: a DispatchLambda2 built with 17 fills a fresh Module,
 * which then becomes ANALYTICS_INSTANCE.
 */
package app.onboarding.phone;

import app.ecall.ui.DispatchLambda2;

import org.koin.core.module.Module;

public abstract class AnalyticsHolder {
    public static final Module ANALYTICS_INSTANCE;

    static {
        DispatchLambda2 definitions = new DispatchLambda2(17);
        Module moduleBuilder = new Module(false);
        definitions.invoke(moduleBuilder);
        ANALYTICS_INSTANCE = moduleBuilder;
    }
}
