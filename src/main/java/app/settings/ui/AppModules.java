package app.settings.ui;

import org.koin.core.module.Module;

public abstract class AppModules {

    /**
     * Filled once in the static initializer by SettingsModuleLambda variant 0.
     */
    public static final Module settingsModule;

    static {
        SettingsModuleLambda appSettingsModuleExpression = new SettingsModuleLambda(0);
        Module module = new Module(false);
        appSettingsModuleExpression.invoke(module);
        settingsModule = module;
    }
}
