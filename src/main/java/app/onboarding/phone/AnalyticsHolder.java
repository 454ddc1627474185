package app.onboarding.phone;

import app.ecall.ui.DispatchLambda2;

import modules.ModuleBuilder;

public abstract class AnalyticsHolder {
    public static final ModuleBuilder ANALYTICS_INSTANCE;

    static {
        DispatchLambda2 definitions = new DispatchLambda2(17);
        ModuleBuilder moduleBuilder = new ModuleBuilder(false);
        definitions.invoke(moduleBuilder);
        ANALYTICS_INSTANCE = moduleBuilder;
    }
}
