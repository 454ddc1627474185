package app.companion;

import app.car.ModuleInitLambda;

public abstract class DefaultConfigHolder {
   public static final Wb.a_2 defaultConfig;

   static {
      // The module is fully populated before the static field is published.
      ModuleInitLambda moduleInit = new ModuleInitLambda(25);
      Wb.a_2 module = new Wb.a_2(false);
      moduleInit.invoke(module);
      defaultConfig = module;
   }
}
