package host;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Each test starts a new process of the app, but this JVM runs them one after another and keeps
 * what a process holds in static fields: before the next Application is made, the crash reporter
 * forgets the earlier one and the default handler for uncaught exceptions is the runtime's again,
 * so that the new Application sets both up as a new process does; the user has just unlocked the
 * device, which is rooted when the Device setting says so. Registered in META-INF/services for Robolectric.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {

    private static final Thread.UncaughtExceptionHandler RUNTIME_HANDLER = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void onSetupApplicationState() {
        Thread.setDefaultUncaughtExceptionHandler(RUNTIME_HANDLER);
        // The user has just unlocked the device (the key store counts its keys' validity from now).
        ProgramStart.keyStore("deviceUnlocked", (java.util.function.LongSupplier) android.os.SystemClock::elapsedRealtime);
        // A rooted device (Device): its build is signed with test keys.
        if (org.robolectric.config.ConfigurationRegistry.get(Device.class).rooted) org.robolectric.shadows.ShadowBuild.setTags("test-keys");
        // The device has a proximity sensor (the app registers for it as the Application is made),
        // a common phone's: it reads 0 cm near, its maximum range (5 cm) far.
        android.hardware.Sensor proximity = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_PROXIMITY);
        org.robolectric.Shadows.shadowOf(proximity).setMaximumRange(5);
        new org.robolectric.shadows.ShadowSensorManager().addSensor(proximity);
        try {
            // The device's network has an address, as a device's has (the app reads it from the link properties).
            java.lang.reflect.Method active = org.robolectric.shadows.ShadowConnectivityManager.class.getDeclaredMethod("getActiveNetwork");
            active.setAccessible(true);
            ProgramStart.giveAddress((android.net.Network) active.invoke(new org.robolectric.shadows.ShadowConnectivityManager()), 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        try {
            Class<?> acra = Class.forName("org.acra.ACRA", true, Thread.currentThread().getContextClassLoader());
            for (String name : new String[] {"mApplication", "configProxy", "errorReporterSingleton", "mPrefListener"}) {
                Field field = acra.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
