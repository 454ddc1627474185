/*
 * Builds one Koin module at class load by handing a fresh module to a DispatchLambda2 constructed
 * with 19.
 */
package app.checklist.ui;

import app.ecall.ui.DispatchLambda2;

public abstract class SharedSettings {
	public final static org.koin.core.module.Module appSettings;

	static {
		DispatchLambda2 dispatch = new DispatchLambda2(19);
		org.koin.core.module.Module module = new org.koin.core.module.Module(false);
		dispatch.invoke(module);
		appSettings = module;
	}
}
