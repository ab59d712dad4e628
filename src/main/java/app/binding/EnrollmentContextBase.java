/*
 * Holds the state of one enrollment flow and persists it as a single JSON string in
 * SharedPreferences under prefKey. save() writes it after each state change and after clear(). The
 * enrollment step is recoveryState: update() moves it, saves and notifies property listeners, and
 * the range checks read its numeric value. preferences and prefKey must be set, as the
 * two-argument constructor does, before save, clear or delete run.
 */
package app.binding;

import android.content.SharedPreferences;

import app.contract.Marker;
import app.logging.LogManager;
import app.model.ObservableModel;
import com.ralvetro.crypttalk.models.enrollment.RecoveryStates;
import com.ralvetro.crypttalk.models.enrollment.ServerRecoveryMode;
import com.ralvetro.crypttalk.utils.security.SecureString;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public abstract class EnrollmentContextBase extends ObservableModel {
  public String email;

  public String originalDomain;

  public String domain;

  public String activationCode;

  public String token;

  public String deviceId;

  public String platform;

  public String bannedReason;

  public boolean forcedResend;

  public SecureString passcode;

  public SecureString recoveryCode;

  public ServerRecoveryMode serverRecoveryMode;

  public boolean isRecoveryCodeNeeded;

  public boolean allowPasscodeCaching;

  public boolean passcodeCachingEnabled;

  public boolean fingerprintAvailable;

  public boolean fingerprintEnabled;

  public RecoveryStates recoveryState = RecoveryStates.None;

  public boolean micPermissionGranted;

  public boolean applicationLinkUsed;

  public BigInteger customerId;

  public int errorCode;

  public String prefKey;

  @PreferencesBinding
  public SharedPreferences preferences;

  /**
   * Resets fields and persists the result; passcode and recovery code are wiped before their
   * references are dropped. customerId becomes zero rather than null, while errorCode,
   * forcedResend and micPermissionGranted keep their values.
   */
  public void clear() {
    email = null;
    domain = null;
    originalDomain = null;
    activationCode = null;
    token = null;
    deviceId = null;
    platform = null;
    bannedReason = null;
    if (passcode != null) {
      passcode.wipe();
      passcode = null;
    }
    if (recoveryCode != null) {
      recoveryCode.wipe();
      recoveryCode = null;
    }
    serverRecoveryMode = ServerRecoveryMode.None;
    isRecoveryCodeNeeded = false;
    allowPasscodeCaching = false;
    passcodeCachingEnabled = false;
    fingerprintAvailable = false;
    fingerprintEnabled = false;
    recoveryState = RecoveryStates.None;
    customerId = new BigInteger("0");
    applicationLinkUsed = false;

    save();
  }

  /**
   * Removes only the JSON entry; the CustomerId and DeviceId keys written by the setters below
   * stay stored.
   */
  public void delete() {
    preferences.edit().remove(prefKey).apply();
  }

  /**
   * True from None up to but not including Registering, compared by getValue(), so a state equal
   * to Registering returns false.
   */
  public boolean isInEnrollment() {
    return recoveryState.getValue() >= RecoveryStates.None.getValue() && recoveryState.getValue() < RecoveryStates.Registering.getValue();
  }

  public boolean isStateGreaterOrEqual(RecoveryStates state) {
    return recoveryState.getValue() >= state.getValue();
  }

  public boolean isInContinuableEnrollment() {
    return recoveryState.getValue() >= RecoveryStates.Recovered.getValue()
        && recoveryState.getValue() < RecoveryStates.Registering.getValue();
  }

  public EnrollmentContextBase(SharedPreferences preferences, String prefKey) {
    super();
    this.preferences = preferences;
    this.prefKey = prefKey;
  }

  public abstract Marker load();

  /**
   * Throws and catches a Throwable only to capture the current call stack as text, whose first
   * frame is this method.
   */
  public static String getStackTrace() {
    try {
      throw new Throwable();
    } catch (Throwable t) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw, true);
      t.printStackTrace(pw);
      pw.flush();
      sw.flush();
      return sw.toString();
    }
  }

  public void update(RecoveryStates state) {
    update(state, false);
  }

  public void update(RecoveryStates state, boolean suppressEvents) {
    var oldState = recoveryState;
    // Setting the same state again does nothing: no log, no save and no event.
    if (state == oldState)
      return;
    recoveryState = state;
    LogManager.expLogger.info("Enrollment state: " + state.toString());
    // Saved before the event fires, so listeners see a state already written; suppressEvents skips
    // only the event.
    save();
    if (!suppressEvents) {
      firePropertyChanged("State", oldState, state);
    }
  }

  public void save() {
    // Serializes the whole object with a Gson built on every call, using AnnotationMatcher for
    // both directions; apply() writes asynchronously.
    String json = new com.google.gson.GsonBuilder().addSerializationExclusionStrategy(new AnnotationMatcher()).addDeserializationExclusionStrategy(new AnnotationMatcher()).create().toJson(this);
    preferences.edit().putString(prefKey, json).apply();
    LogManager.appLogger.info("EnrollmentContext saved");
  }

  public void setCustomerId(BigInteger id) {
    customerId = id;
    // Writes straight to the CustomerId key without calling save(); a null id throws
    // NullPointerException on toString().
    preferences.edit().putString("CustomerId", customerId.toString()).apply();
  }

  public void setDeviceId(String id) {
    deviceId = id;
    preferences.edit().putString("DeviceId", deviceId).apply();
  }
}
