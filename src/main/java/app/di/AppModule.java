/*
 * Binds PagedListController to one BillingManager per component, built from the application
 * context and four other injected dependencies.
 */
package app.di;

import android.app.Application;

import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.ConditionState;
import app.contract.PagedListController;
import app.enrollment.BillingManager;
import app.enrollment.ContactManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Provides
    @Singleton
    public PagedListController provideService(Application application, ABSService service, ConditionState conditionState, ContactManager contactManager, ApplicationStateMachine machine) {
        // The application context is handed over, not the Application itself. @Singleton means
        // this runs once per component instance.
        return new BillingManager(application.getApplicationContext(), service, conditionState, contactManager, machine);
    }

}
