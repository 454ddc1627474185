package app.contacts;

import app.pelvatia.ui.UiSetupFunction;

/**
 * Holds a module that is set up once by {@link UiSetupFunction}.
 */
public abstract class JsonConfigHolder {
    public static final org.koin.core.module.Module jsonConfig;

    static {
        // Runs once when the class loads. If it throws, every later access to the class fails.
        UiSetupFunction uiSetupFunction = new UiSetupFunction(15);
        org.koin.core.module.Module module = new org.koin.core.module.Module(false);
        uiSetupFunction.invoke(module);
        jsonConfig = module;
    }
}
