package app.trip3;

import app.settings.ui.SettingsModuleLambda;

import Wb.a_2;

public abstract class KoinModule
{
	public static final a_2 module;
	
	/**
	 * The module is built once, at class load, by running the lambda on a new builder.
	 */
	static
	{
		SettingsModuleLambda lambda=new SettingsModuleLambda(18);
		a_2 builder=new a_2(false);
		lambda.invoke(builder);
		module=builder;
	}
}
