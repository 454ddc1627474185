package launcher;

import java.util.Properties;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.plugins.PackagePropertiesLoader;

/**
 * Robolectric, with the application that the manifest names: the tests' robolectric.properties
 * gives them a plain Application, which the start command leaves out.
 */
public class ManifestApplicationRunner extends RobolectricTestRunner {
    public ManifestApplicationRunner(Class<?> testClass) throws InitializationError {
        super(testClass, defaultInjector().bind(PackagePropertiesLoader.class, new PackagePropertiesLoader() {
            @Override
            public Properties getConfigProperties(String packageName) {
                Properties properties = super.getConfigProperties(packageName);
                if (properties != null) properties.remove("application");
                return properties;
            }
        }).build());
    }
}
