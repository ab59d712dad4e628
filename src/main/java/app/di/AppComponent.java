/*
 * Declares the singleton-scoped Dagger component that combines six modules and exposes the
 * fragment injection methods it inherits through AppInjector.
 */
package app.di;

import com.ralvetro.crypttalk.abs.dagger.ABSModule;
import com.ralvetro.crypttalk.utils.dagger.EncryptionModule;
import com.ralvetro.crypttalk.utils.dagger.IdGeneratorModule;
import com.ralvetro.crypttalk.utils.dagger.PreferencesModule;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {AppModule2.class, EncryptionModule.class, PreferencesModule.class, ABSModule.class, IdGeneratorModule.class, AppModule.class})
@Singleton
public interface AppComponent extends AppInjector {

}
