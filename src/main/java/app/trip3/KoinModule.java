/*
 * Builds one Koin Module at class load by running SettingsModuleLambda, constructed with 18, over
 * a fresh module.
 */
package app.trip3;

import app.settings.ui.SettingsModuleLambda;

import org.koin.core.module.Module;

public abstract class KoinModule
{
	public static final Module module;
	
	static
	{
		SettingsModuleLambda lambda=new SettingsModuleLambda(18);
		Module builder=new Module(false);
		lambda.invoke(builder);
		module=builder;
	}
}
