package app.settings.ui;

import org.koin.core.module.Module;

public abstract class AppModules {

    /**
     * Filled once in the static initializer by AppSettingsModuleExpression variant 0.
     */
    public static final Module settingsModule;

    static {
        AppSettingsModuleExpression appSettingsModuleExpression = new AppSettingsModuleExpression(0);
        Module module = new Module(false);
        appSettingsModuleExpression.invoke(module);
        settingsModule = module;
    }
}
