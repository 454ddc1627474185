/*
 * Creates one Koin module at class initialization, fills it by running ModuleInitLambda with
 * selector 25, and only then publishes it as defaultConfig.
 */
package app.companion;

import app.car.ModuleInitLambda;

public abstract class DefaultConfigHolder {
   public static final org.koin.core.module.Module defaultConfig;

   static {
      ModuleInitLambda moduleInit = new ModuleInitLambda(25);
      org.koin.core.module.Module module = new org.koin.core.module.Module(false);
      moduleInit.invoke(module);
      defaultConfig = module;
   }
}
