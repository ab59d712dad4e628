/*
 * Forces the app into one language by rewriting the given context's resource configuration, then
 * returns that context wrapped in a LocaleContextWrapper. On API 24 and later the locale is set as
 * a one-entry LocaleList. Earlier versions use the deprecated locale field, and the static helpers
 * keep those version-specific calls apart.
 */
package app.dialogs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {

	public LocaleContextWrapper(Context base) {
		super(base);
	}

	public static ContextWrapper wrapContext(Context context, String language) {
		Configuration config = context.getResources().getConfiguration();
		Locale sysLocale;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			sysLocale = getPrimaryLocale(config);
		} else {
			sysLocale = getLocale(config);
		}

		Locale locale = new Locale(language);
		// This also changes the JVM-wide default locale, so formatting anywhere in the process
		// follows it.
		Locale.setDefault(locale);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			setPrimaryLocale(config, locale);
			LocaleList localeList = new LocaleList(locale);
			LocaleList.setDefault(localeList);
			config.setLocales(localeList);
		} else {
			setLocale(config, locale);
		}

		// Updates the resources of the passed context in place before wrapping it.
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

		return new LocaleContextWrapper(context);
	}

	@SuppressWarnings("deprecation")
	public static Locale getLocale(Configuration config){
		return config.locale;
	}

	@SuppressWarnings("deprecation")
	public static void setLocale(Configuration config, Locale locale){
		config.locale = locale;
	}

	@TargetApi(Build.VERSION_CODES.N)
	public static Locale getPrimaryLocale(Configuration config){
		// Index 0 is the highest-priority locale in the list.
		return config.getLocales().get(0);
	}

	@TargetApi(Build.VERSION_CODES.N)
	public static void setPrimaryLocale(Configuration config, Locale locale){
		config.setLocale(locale);
	}
}
