/*
 * Dagger members injector that sets five BugReportActivity fields from their providers, in a fixed
 * order. Two of them serve the send flow in this package. BugReportSendRunnable calls submitReport
 * on bugReporter. BugReportSendCallback logs passcodeManager out after a successful report opened
 * from the passcode screen.
 */
package app.ui.bindings;

import com.ralvetro.crypttalk.activities.BugReportActivity;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;

import app.contract.BugReporter;
import app.enrollment.FileInfoResolver;
import app.enrollment.LoginManager;
import app.enrollment.ProfileStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BugReportActivity_MembersInjector implements MembersInjector<BugReportActivity> {
  @Override
  public void injectMembers(BugReportActivity instance) {
    // If a get throws partway through, later fields keep their old values and earlier ones keep
    // the new ones.
    injectBugReporter(instance, bugReporterProvider.get());
    injectFileResolver(instance, fileResolverProvider.get());
    injectStateMachine(instance, stateMachine2Provider.get());
    injectAccountProvider(instance, accountProviderProvider.get());
    injectPasscodeManager(instance, passcodeManagerProvider.get());
  }

  public static void injectBugReporter(BugReportActivity instance, BugReporter bugReporter) {
    instance.bugReporter = bugReporter;
  }

  public static void injectFileResolver(BugReportActivity instance, FileInfoResolver fileResolver) {
    instance.fileResolver = fileResolver;
  }

  /**
   * The setter is called injectStateMachine, but both the field and the provider use the name
   * stateMachine2.
   */
  public static void injectStateMachine(BugReportActivity instance,
      ApplicationStateMachine stateMachine2) {
    instance.stateMachine2 = stateMachine2;
  }

  /**
   * accountProvider is typed ProfileStore, and its provider field repeats the word as
   * accountProviderProvider.
   */
  public static void injectAccountProvider(BugReportActivity instance, ProfileStore accountProvider) {
    instance.accountProvider = accountProvider;
  }

  /**
   * passcodeManager holds a LoginManager.
   */
  public static void injectPasscodeManager(BugReportActivity instance, LoginManager passcodeManager) {
    instance.passcodeManager = passcodeManager;
  }

  private final Provider<BugReporter> bugReporterProvider;

  private final Provider<FileInfoResolver> fileResolverProvider;

  private final Provider<ApplicationStateMachine> stateMachine2Provider;

  private final Provider<ProfileStore> accountProviderProvider;

  private final Provider<LoginManager> passcodeManagerProvider;

  /**
   * The constructor stores the providers without calling them; each is resolved only when
   * injectMembers runs.
   */
  public BugReportActivity_MembersInjector(Provider<BugReporter> bugReporterProvider,
      Provider<FileInfoResolver> fileResolverProvider, Provider<ApplicationStateMachine> stateMachine2Provider,
      Provider<ProfileStore> accountProviderProvider,
      Provider<LoginManager> passcodeManagerProvider) {
    this.bugReporterProvider = bugReporterProvider;
    this.fileResolverProvider = fileResolverProvider;
    this.stateMachine2Provider = stateMachine2Provider;
    this.accountProviderProvider = accountProviderProvider;
    this.passcodeManagerProvider = passcodeManagerProvider;
  }
}
