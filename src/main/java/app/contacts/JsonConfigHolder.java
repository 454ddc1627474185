package app.contacts;

import app.pelvatia.ui.UiSetupFunction;

/**
 * Holds a module that is set up once by {@link UiSetupFunction}.
 */
public abstract class JsonConfigHolder {
    public static final Wb.a_2 jsonConfig;

    static {
        // Runs once when the class loads. If it throws, every later access to the class fails.
        UiSetupFunction uiSetupFunction = new UiSetupFunction(15);
        Wb.a_2 module = new Wb.a_2(false);
        uiSetupFunction.invoke(module);
        jsonConfig = module;
    }
}
