package app.checklist.ui;

import app.ecall.ui.DispatchLambda2;

public abstract class SharedSettings {
	public final static Wb.a_2 appSettings;

	static {
		DispatchLambda2 dispatch = new DispatchLambda2(19);
		Wb.a_2 module = new Wb.a_2(false);
		// The module is filled in before it is published through appSettings.
		dispatch.invoke(module);
		appSettings = module;
	}
}
