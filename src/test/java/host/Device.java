package host;

import org.robolectric.pluginapi.config.Configurer;

import java.io.Serializable;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

/**
 * The device that a process of the app runs on, set before the process starts: rooted with
 * -Ddevice.rooted=true for the start, or by a test method marked @Device.Rooted. NewProcess makes
 * the device so (a rooted device's build is signed with test keys, which the app's root check reads).
 * Robolectric hands it to the sandbox through this Configurer (META-INF/services).
 */
public class Device implements Serializable {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Rooted {
    }

    public final boolean rooted;

    Device(boolean rooted) {
        this.rooted = rooted;
    }

    public static class Settings implements Configurer<Device> {

        @Override
        public Class<Device> getConfigClass() {
            return Device.class;
        }

        @Override
        public Device defaultConfig() {
            return new Device(Boolean.getBoolean("device.rooted"));
        }

        @Override
        public Device getConfigFor(String packageName) {
            return null;
        }

        @Override
        public Device getConfigFor(Class<?> testClass) {
            return null;
        }

        @Override
        public Device getConfigFor(Method method) {
            return method.isAnnotationPresent(Rooted.class) ? new Device(true) : null;
        }

        @Override
        public Device merge(Device parentConfig, Device childConfig) {
            return childConfig;
        }
    }
}
