/*
 * Builds request beans for an account and messaging server API and sends them either straight
 * through Retrofit or after an OTP step. The registration, activation and recovery calls build a
 * request, check it locally with validateRequest, and enqueue it on client.getService() with a
 * callback from createCallback, so the caller's listener is answered asynchronously. Most other
 * calls read CustomerId and DeviceId from the shared preferences into the request. They then pass
 * it, with this instance and the caller's listener, to an OTP listener handed to
 * otpService.generateOTP, so this class does not send it itself. Bug reports go straight out as
 * multipart form data. The only state is the four injected collaborators, which no method here
 * reassigns.
 */
package com.ralvetro.crypttalk.abs.impl;

import android.content.SharedPreferences;
import android.util.Base64;

import com.ralvetro.crypttalk.abs.api.ABSErrorResponseAwareEventListener;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSService;
import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;
import com.ralvetro.crypttalk.abs.otp.OTPRequestService;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.otp.ValidationType;
import com.ralvetro.crypttalk.abs.service.bean.BugComponent;
import com.ralvetro.crypttalk.abs.service.bean.BugSeverity;
import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.abs.service.bean.KeyData;
import com.ralvetro.crypttalk.abs.service.bean.ListId;
import com.ralvetro.crypttalk.abs.service.bean.Member;
import com.ralvetro.crypttalk.abs.service.bean.ModifyOwnContactDataKeys;
import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.abs.service.bean.Purchase;
import com.ralvetro.crypttalk.abs.service.bean.Recipient;
import com.ralvetro.crypttalk.abs.service.bean.RecoveryMode;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.CreateBroadcastMessageListRequest;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.CreateBroadcastMessageListResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.DeleteBroadcastMessageListRequest;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.DeleteBroadcastMessageListResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.GetBroadcastMessageListsRequest;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.GetBroadcastMessageListsResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.UpdateBroadcastMessageListRequest;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.UpdateBroadcastMessageListResponse;
import com.ralvetro.crypttalk.abs.service.bugreport.bean.CanSendBugReportResponse;
import com.ralvetro.crypttalk.abs.service.bugreport.bean.SendBugReportResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.GetContactListRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.GetContactListResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactDisplayNameRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactDisplayNameResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactFavoriteRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactFavoriteResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyOwnContactDataRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyOwnContactDataResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.RemoveContactFromContactListRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.RemoveContactFromContactListResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.SearchContactRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.SearchContactResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ViewContactDetailsRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.ViewContactDetailsResponse;
import com.ralvetro.crypttalk.abs.service.crs.bean.ResendValidationRequest;
import com.ralvetro.crypttalk.abs.service.crs.bean.ResendValidationResponse;
import com.ralvetro.crypttalk.abs.service.crs.bean.StartCustomerRegistrationRequest;
import com.ralvetro.crypttalk.abs.service.crs.bean.StartCustomerRegistrationResponse;
import com.ralvetro.crypttalk.abs.service.crs.bean.ValidateCustomerRegistrationRequest;
import com.ralvetro.crypttalk.abs.service.crs.bean.ValidateCustomerRegistrationResponse;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.GetIAPProductsRequest;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.GetIAPProductsResponse;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.SetRecoveryModeByCustomerRequest;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.SetRecoveryModeByCustomerResponse;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.ValidateBillingRequest;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.ValidateBillingResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CheckActivationByEmailRequest;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CheckActivationByEmailResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CreateCertificateRequest;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CreateCertificateResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.InitializeClientRequest;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.InitializeClientResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.PreactivateCustomerRequest;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.PreactivateCustomerResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.RecoverAccountRequest;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.RecoverAccountResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.RegisterClientToCustomerWithEmailRequest;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.RegisterClientToCustomerWithEmailResponse;
import com.ralvetro.crypttalk.abs.service.filetransfer.bean.DownloadFileRequest;
import com.ralvetro.crypttalk.abs.service.filetransfer.bean.DownloadFileResponse;
import com.ralvetro.crypttalk.abs.service.filetransfer.bean.UploadFileResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.AcceptInvitationRequest;
import com.ralvetro.crypttalk.abs.service.invitation.bean.AcceptInvitationResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.GetInvitationIdRequest;
import com.ralvetro.crypttalk.abs.service.invitation.bean.GetInvitationIdResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.GetPendingInvitationsRequest;
import com.ralvetro.crypttalk.abs.service.invitation.bean.GetPendingInvitationsResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.RejectInvitationRequest;
import com.ralvetro.crypttalk.abs.service.invitation.bean.RejectInvitationResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationByEmailRequest;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationByEmailResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationRequest;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationResponse;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.GetIMKeyExchangeIdsRequest;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.GetIMKeyExchangeIdsResponse;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.RequestIMKeyExchangeRequest;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.RequestIMKeyExchangeResponse;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.SynchronizeIMKeyExchangePoolRequest;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.SynchronizeIMKeyExchangePoolResponse;
import com.ralvetro.crypttalk.abs.service.missedevents.bean.GetMissedCallsRequest;
import com.ralvetro.crypttalk.abs.service.missedevents.bean.GetMissedCallsResponse;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerRequest;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.abs.service.update.bean.CheckForUpdateRequest;
import com.ralvetro.crypttalk.abs.service.update.bean.CheckForUpdateResponse;
import com.ralvetro.crypttalk.abs.validation.Validator;

import app.abs.client.ListenerCallback;
import app.abs.client.ListenerOtpValidationCallback;
import app.abs.client.ErrorAwareOtpValidationCallback;
import app.abs.client.AuthenticateCustomerOtpCallback;
import app.abs.client.SetRecoveryModeOtpCallback;
import app.abs.client.ModifyOwnContactDataOtpCallback;
import app.abs.client.CheckForUpdateOtpListener;
import app.abs.client.GetInvitationIdOtpListener;
import app.abs.client.StartInvitationOtpListener;
import app.abs.client.StartInvitationSecondaryOtpListener;
import app.abs.client.StartInvitationByEmailOtpListener;
import app.abs.client.GetPendingInvitationsOtpListener;
import app.abs.client.AcceptInvitationOtpListener;
import app.abs.client.RejectInvitationOtpListener;
import app.abs.client.GetContactListOtpListener;
import app.abs.client.ModifyContactDisplayNameOtpListener;
import app.abs.client.ViewContactDetailsOtpListener;
import app.abs.client.RemoveContactFromContactListOtpListener;
import app.abs.client.SearchContactOtpListener;
import app.abs.client.ModifyContactFavoriteOtpListener;
import app.abs.client.CreateCertificateOtpListener;
import app.abs.client.GetImKeyExchangeIdsOtpListener;
import app.abs.client.SynchronizeKeyExchangePoolOtpListener;
import app.abs.client.RequestKeyExchangeOtpListener;
import app.abs.client.GetIapProductsOtpListener;
import app.abs.client.ValidateBillingOtpListener;
import app.abs.client.GetMissedCallsOtpListener;
import app.abs.client.CreateBroadcastMessageListOtpListener;
import app.abs.client.UpdateBroadcastMessageListOtpListener;
import app.abs.client.DeleteBroadcastMessageListOtpListener;
import app.abs.client.GetBroadcastMessageListsOtpListener;
import app.abs.client.InitializeClientOtpListener;
import app.abs.client.UploadFileOtpListener;
import app.abs.client.DownloadFileOtpListener;
import app.abs.client.CanSendBugReportCallback;
import app.logging.LogManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;

/**
 * Each ABSService method here returns void and reports through the listener passed in. A method
 * that throws, for example on a non-numeric stored CustomerId or on a null argument it
 * dereferences, does so synchronously, before any listener or OTP request is involved.
 */
public class ABSServiceImpl implements ABSService {

    /**
     * Source of the Retrofit service. getService() is called afresh for each direct request rather
     * than cached in this class.
     */
    public ABSServerServiceClient client;
    /**
     * Receives one freshly built OTP listener per protected call. Only authenticateCustomer uses
     * the generateOTP overload that also takes a ValidationType.
     */
    public OTPRequestService otpService;
    /**
     * Supplies the platform string, application type, client version, OS version and device type
     * that requests and bug reports carry, in place of caller arguments.
     */
    public ABSServiceConfig config;
    /**
     * Read when a request is built, so a CustomerId or DeviceId written between calls is used by
     * the next request. A missing CustomerId becomes 0 and a missing DeviceId an empty string.
     */
    public SharedPreferences preferences;

    /**
     * Stores the collaborators as given, with no null checks. A null collaborator only shows up
     * when a method first uses it.
     */
    public ABSServiceImpl(ABSServerServiceClient client, ABSServiceConfig config, OTPRequestService otpService, SharedPreferences preferences) {
        this.client = client;
        this.otpService = otpService;
        this.preferences = preferences;
        this.config = config;
    }

    /**
     * Runs the local Validator check on a built request and reports a failure to whichever
     * listeners are non-null. On success it returns true and calls no listener. On failure it
     * notifies and returns false, so callers write if(!validateRequest(...)) return; and an
     * invalid request is never enqueued. With both listeners null, a failure produces no log and
     * no callback, only the false result.
     */
    public final boolean validateRequest(Object request, ABSEventListener<?> procedureListener, OTPValidationListener validationListener) {
        if (Validator.validate(request, null)) {
            return true;
        }
        // The error log naming the request class is written only inside this branch. A failure
        // reported only to validationListener is therefore not logged.
        if(procedureListener!=null){
            LogManager.appLogger.error("Local validation error: " + request.getClass().getName());
            procedureListener.onFailed(ABSResultCodes.LOCAL_VALIDATTION_ERROR.getRc());
        }
        // When both listeners are given, each receives the same LOCAL_VALIDATTION_ERROR code, so
        // one failure yields two notifications.
        if(validationListener!=null)
            validationListener.onOTPValidated(ABSResultCodes.LOCAL_VALIDATTION_ERROR.getRc());
        return false;
    }

    /**
     * Adapts a plain listener to a Retrofit Callback through ListenerCallback. Every direct
     * enqueue in this class uses this overload, except canSendBugReport.
     */
    public static <T> Callback<T> createCallback(ABSEventListener<T> listener){
        return new ListenerCallback<T>(listener);
    }

    /**
     * Overload that joins the result listener with an OTPValidationListener in one Retrofit
     * Callback. Being static, it needs no instance of this service.
     */
    public static <T> Callback<T> createCallback(ABSEventListener<T> callback,OTPValidationListener validationListener){
        return new ListenerOtpValidationCallback<T>(callback,validationListener);
    }

    /**
     * Variant for error-aware listeners. The bound T extends ResponseBase restricts it to response
     * beans of that base type, and both listeners are given to ErrorAwareOtpValidationCallback.
     */
    public static <T extends ResponseBase> Callback <T> createCallback2(ABSErrorResponseAwareEventListener<T> callback, OTPValidationListener validationListener){
        return new ErrorAwareOtpValidationCallback<T>(callback,validationListener);
    }

    /**
     * Direct call with no OTP step and no stored identity. Only regId and token go into the
     * request, which is checked locally before sending.
     */
    @Override
    public void validateCustomerRegistration(String regId, String token, ABSEventListener<ValidateCustomerRegistrationResponse> callback) {
        ValidateCustomerRegistrationRequest request = new ValidateCustomerRegistrationRequest()
                .regId(regId)
                .token(token);
        // A local failure has already reached callback through validateRequest, so returning here
        // keeps the invalid request off the network.
        if(!validateRequest(request,callback,null)) return;
        // enqueue runs the call asynchronously, so this method returns before callback hears
        // anything.
        client.getService().validateCustomerRegistration(request).enqueue(createCallback(callback));
    }

    /**
     * The application type comes from config rather than from the caller. jailbreakStatus and
     * language are set on the request as given.
     */
    @Override
    public void checkActivationWithEmail(String email, String token, String activationCode, JailbreakStatus jailbreakStatus,String language,ABSEventListener<CheckActivationByEmailResponse> callback) {
        CheckActivationByEmailRequest request = new CheckActivationByEmailRequest()
                .email(email)
                .activationCode(activationCode)
                .applicationType(config.applicationType())
                .token(token)
                .jailbreakStatus(jailbreakStatus)
                .language(language);
        // Same guard as in validateCustomerRegistration: onFailed with LOCAL_VALIDATTION_ERROR,
        // then no enqueue.
        if(!validateRequest(request,callback,null)) return;
        client.getService().checkActivationByEmail(request).enqueue(createCallback(callback));
    }

    /**
     * No local validation here. The request, stamped with the stored identity, goes straight to an
     * OTP listener together with this service and callback, and this method makes no network call.
     */
    @Override
    public void createCertificate(String certificateRequest, ABSEventListener<CreateCertificateResponse> callback) {
        // CustomerId is stored as text and parsed to BigInteger: a stored "4711" becomes 4711, an
        // absent key becomes 0, and a non-numeric value throws NumberFormatException here, before
        // any OTP is requested. The same parsing recurs in most methods below.
        final CreateCertificateRequest request = (CreateCertificateRequest) new CreateCertificateRequest()
                .certificateRequest(certificateRequest)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId",""));

        // generateOTP receives the listener built around this request. Any sending happens along
        // that listener's path, not in this method.
        otpService.generateOTP(new CreateCertificateOtpListener(this, request, callback));
    }

    /**
     * Direct, validated call. The activation code, token and recovery code travel together, and
     * the application type again comes from config.
     */
    @Override
    public void recoverAccount(String eMail, String activationCode,String token, String recoveryCode,ABSEventListener<RecoverAccountResponse> callback) {
        RecoverAccountRequest request = new RecoverAccountRequest()
                .email(eMail)
                .activationCode(activationCode)
                .token(token)
                .recoveryCode(recoveryCode)
                .applicationType(config.applicationType());
        if(!(validateRequest(request,callback,null)))return;

        client.getService().recoverAccount(request).enqueue(createCallback(callback));
    }

    /**
     * Combines caller data (certificate request, nonce, JWS token, version) with config's platform
     * string and the stored identity. It then defers to an OTP listener without local validation.
     */
    @Override
    public void initializeClient(String certificateRequest, String nonce, String jwsToken, String version,ABSEventListener<InitializeClientResponse> callback) {
        final InitializeClientRequest request = (InitializeClientRequest) new InitializeClientRequest()
                .certificateRequest(certificateRequest)
                .nonce(nonce)
                .jwsToken(jwsToken)
                .mPlatform(config.platformString())
                .version(version)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId",""));
        otpService.generateOTP(new InitializeClientOtpListener(this, request, callback));
    }

    /**
     * Sent directly after local validation. No CustomerId is read, and DeviceId falls back to an
     * empty string when none is stored.
     */
    @Override
    public void startCustomerRegistration(String firstName,
                                          String lastName,
                                          String eMail,
                                          String language,
                                          String clientVersion,ABSEventListener<StartCustomerRegistrationResponse> callback) {
        StartCustomerRegistrationRequest request = new StartCustomerRegistrationRequest()
                .firstName(firstName)
                .lastName(lastName)
                .email(eMail)
                .language(language)
                .deviceId(preferences.getString("DeviceId", ""))
                .clientVersion(clientVersion)
                .mPlatform(config.platformString());
        if(!validateRequest(request,callback,null)) return;

        client.getService().startCustomerRegistration(request).enqueue(createCallback(callback));
    }

    /**
     * The request carries only regId, email and language, and is validated locally before the
     * direct send.
     */
    @Override
    public void resendValidation(String email,  String regId, String language, ABSEventListener<ResendValidationResponse> callback) {
        final ResendValidationRequest request = new ResendValidationRequest()
                .regId(regId)
                .email(email)
                .language(language);
        if(!validateRequest(request,callback,null)) return;
        client.getService().resendValidation(request).enqueue(createCallback(callback));
    }

    /**
     * Takes deviceId from the caller rather than from preferences, unlike the OTP-protected calls.
     * forced is copied into the request as given.
     */
    @Override
    public void preactivateCustomer(String eMail, String deviceId, boolean forced, String clientVersion, String locale, ABSEventListener<PreactivateCustomerResponse> callback) {
        final PreactivateCustomerRequest request = new PreactivateCustomerRequest()
                .email(eMail)
                .deviceId(deviceId)
                .forced(forced)
                .mPlatform(config.platformString())
                .applicationType(config.applicationType())
                .clientVersion(clientVersion)
                .locale(locale);
        if(!validateRequest(request,callback,null)) return;
        client.getService().preactivateCustomer(request).enqueue(createCallback(callback));
    }

    @Override
    public void registerClientToCustomerWithEmail(String eMail, String activationCode, String device, String recoveryCode, boolean usePasscodeCache,ABSEventListener<RegisterClientToCustomerWithEmailResponse> callback) {
        // pushEnabled is set to the literal "T" on every request built here, whatever the caller
        // passes. device is a caller-supplied string.
        final RegisterClientToCustomerWithEmailRequest request = new RegisterClientToCustomerWithEmailRequest()
                .email(eMail)
                .activationCode(activationCode)
                .device(device)
                .usePasscodeCache(usePasscodeCache)
                .recoveryCode(recoveryCode)
                .applicationType(config.applicationType())
                .mPlatform(config.platformString())
                .pushEnabled("T");
        if(!validateRequest(request,callback,null)) return;
        client.getService().registerClientToCustomerWithEmail(request).enqueue(createCallback(callback));
    }

    /**
     * confirmed is fixed to true. Email and locale come from the caller, and the stored identity
     * is added before the OTP step.
     */
    @Override
    public void startInvitationByEmail(String email, String locale,ABSEventListener<StartInvitationByEmailResponse> callback) {
        final StartInvitationByEmailRequest request = (StartInvitationByEmailRequest)new StartInvitationByEmailRequest()
                .email(email)
                .locale(locale)
                .confirmed(true)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new StartInvitationByEmailOtpListener(this, request, callback));
    }

    @Override
    public void getPendingInvitations(Map<String, Object> map,ABSEventListener<GetPendingInvitationsResponse> callback) {
        // The request holds only the stored CustomerId and DeviceId before it is handed to the OTP
        // listener.
        final GetPendingInvitationsRequest request = (GetPendingInvitationsRequest)new GetPendingInvitationsRequest()
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new GetPendingInvitationsOtpListener(this, request, callback));
    }

    /**
     * The version sent is config.clientVersion(), not a caller argument.
     */
    @Override
    public void checkForUpdate(ABSEventListener<CheckForUpdateResponse> callback) {
        final CheckForUpdateRequest request = (CheckForUpdateRequest)new CheckForUpdateRequest()
                .version(config.clientVersion())
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new CheckForUpdateOtpListener(this, request, callback));
    }

    /**
     * The inviter is identified by contact.customerId(), sent as senderCustomerId. A null contact
     * throws NullPointerException before any OTP request.
     */
    @Override
    public void acceptInvitation(Contact contact,ABSEventListener<AcceptInvitationResponse> callback) {
        final AcceptInvitationRequest request = (AcceptInvitationRequest) new AcceptInvitationRequest()
                .senderCustomerId(contact.customerId())
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new AcceptInvitationOtpListener(this, request, callback));
    }

    /**
     * Builds the same three fields as acceptInvitation and differs only in request type and OTP
     * listener.
     */
    @Override
    public void rejectInvitation(Contact contact,ABSEventListener<RejectInvitationResponse> callback) {
        final RejectInvitationRequest request = (RejectInvitationRequest) new RejectInvitationRequest()
                .senderCustomerId(contact.customerId())
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new RejectInvitationOtpListener(this, request, callback));
    }

    @Override
    public void getContactList(Map<String, Object> params,ABSEventListener<GetContactListResponse> callback) {
        // Identity-only request, parsed and defaulted as in createCertificate, then given to the
        // OTP listener.
        final GetContactListRequest request = (GetContactListRequest)new GetContactListRequest()
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new GetContactListOtpListener(this, request, callback));
    }

    /**
     * mode must not be null, since toString is called on it while the request is built.
     */
    @Override
    public void setRecoveryMode(RecoveryMode mode, String recoveryCode,ABSEventListener<SetRecoveryModeByCustomerResponse> callback) {
        // The value sent is whatever RecoveryMode.fromValue returns for mode.toString(), not the
        // mode object itself.
        SetRecoveryModeByCustomerRequest request = (SetRecoveryModeByCustomerRequest)new SetRecoveryModeByCustomerRequest()
                .recoveryCode(recoveryCode)
                .recoveryMode(RecoveryMode.fromValue(mode.toString()))
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new SetRecoveryModeOtpCallback(this, request, callback));
    }

    /**
     * Invites by the contact's customer id. inviteCustomerWithId builds the same request type but
     * sets invitationId instead and uses a different OTP listener.
     */
    @Override
    public void inviteCustomer(Contact contact,ABSEventListener<StartInvitationResponse> callback) {
        final StartInvitationRequest request = (StartInvitationRequest) new StartInvitationRequest()
                .contactCustomerId(contact.customerId())
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new StartInvitationOtpListener(this, request, callback));
    }

    @Override
    public void removeContact(Contact contact,ABSEventListener<RemoveContactFromContactListResponse> callback) {
        // The contact to remove is named by contact.customerId() as contactCustomerId. The
        // caller's own identity comes from preferences.
        final RemoveContactFromContactListRequest request = (RemoveContactFromContactListRequest) new RemoveContactFromContactListRequest()
                .contactCustomerId(contact.customerId())
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new RemoveContactFromContactListOtpListener(this, request, callback));
    }

    @Override
    public void getInvitationId(ABSEventListener<GetInvitationIdResponse> callback) {
        // Identity-only request. The invitation id comes back through callback once the OTP
        // listener's path completes.
        final GetInvitationIdRequest request = (GetInvitationIdRequest)new GetInvitationIdRequest()
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new GetInvitationIdOtpListener(this, request, callback));
    }

    @Override
    public void modifyContact(Contact user,ABSEventListener<ModifyContactDisplayNameResponse> callback) {
        // Only displayName and comment are copied from user, with its customer id as
        // contactCustomerId. Other Contact fields are not sent.
        final ModifyContactDisplayNameRequest request = (ModifyContactDisplayNameRequest) new ModifyContactDisplayNameRequest()
                .contactCustomerId(user.customerId())
                .displayName(user.displayName())
                .comment(user.comment())
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new ModifyContactDisplayNameOtpListener(this, request, callback));
    }

    @Override
    public void getIAPProductIds(ABSEventListener<GetIAPProductsResponse> callback) {
        // Identity-only request for the product ids, handed to the OTP listener.
        final GetIAPProductsRequest request = (GetIAPProductsRequest)new GetIAPProductsRequest()
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new GetIapProductsOtpListener(this, request, callback));
    }

    @Override
    public void synchronizeIMKeyExchangePool(List<KeyData> keyPoolData,ABSEventListener<SynchronizeIMKeyExchangePoolResponse> callback) {
        final SynchronizeIMKeyExchangePoolRequest request = (SynchronizeIMKeyExchangePoolRequest)new SynchronizeIMKeyExchangePoolRequest()
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        // Each KeyData is rebuilt with id, DHKey, protocolVersion and signature only. The request
        // therefore holds new objects rather than the caller's, and any other KeyData field is
        // dropped. Two input entries give two copies in the same order, an empty list sends an
        // empty keyData list, and a null list throws at the loop.
        List<KeyData> keyDatas = new ArrayList<KeyData>();
        for (KeyData keyData: keyPoolData) {
            keyDatas.add(new KeyData()
                    .id(keyData.id())
                    .DHKey(keyData.DHKey())
                    .protocolVersion(keyData.protocolVersion())
                    .signature(keyData.signature()));
        }
        request.keyData(keyDatas);
        otpService.generateOTP(new SynchronizeKeyExchangePoolOtpListener(this, request, callback));
    }

    @Override
    public void getIMKeyExchangeIds(ABSEventListener<GetIMKeyExchangeIdsResponse> callback) {
        // Identity-only request, passed to the OTP listener like getContactList.
        final GetIMKeyExchangeIdsRequest request = (GetIMKeyExchangeIdsRequest)new GetIMKeyExchangeIdsRequest()
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new GetImKeyExchangeIdsOtpListener(this, request, callback));
    }

    @Override
    public void requestIMKeyExchange(Contact recipientId, Map<String, Object> params,ABSEventListener<RequestIMKeyExchangeResponse> callback) {
        // Only recipientId.customerId() is sent, as contactId. The Contact itself does not go into
        // the request.
        final RequestIMKeyExchangeRequest request = (RequestIMKeyExchangeRequest)new RequestIMKeyExchangeRequest()
                .contactId(recipientId.customerId())
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new RequestKeyExchangeOtpListener(this, request, callback));
    }

    @Override
    public void searchContact(String searchString,ABSEventListener<SearchContactResponse> callback) {
        // searchString goes unchanged into freeText. This method does no local check of its length
        // or emptiness.
        final SearchContactRequest request = (SearchContactRequest)new SearchContactRequest()
                .freeText(searchString)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new SearchContactOtpListener(this, request, callback));
    }

    @Override
    public void modifyContactFavorite(Contact user, boolean favorite,ABSEventListener<ModifyContactFavoriteResponse> callback) {
        // The contact is named by its customer id, and favorite is sent as the given boolean for
        // that contact.
        final ModifyContactFavoriteRequest request = (ModifyContactFavoriteRequest)new ModifyContactFavoriteRequest()
                .contactCustomerId(user.customerId())
                .favorite(favorite)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new ModifyContactFavoriteOtpListener(this, request, callback));
    }

    @Override
    public void viewContactDetails(Contact inUser,Map<String, Object> params, ABSEventListener<ViewContactDetailsResponse> callback) {
        // requestedCustomerId comes from inUser. The caller's own identity is read from
        // preferences as elsewhere.
        final ViewContactDetailsRequest request = (ViewContactDetailsRequest)new ViewContactDetailsRequest()
                .requestedCustomerId(inUser.customerId())
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new ViewContactDetailsOtpListener(this, request, callback));
    }

    @Override
    public void downloadFile(String fileId, ABSEventListener<DownloadFileResponse> callback) {
        // fileId is copied as given alongside the stored identity.
        final DownloadFileRequest request = (DownloadFileRequest)new DownloadFileRequest()
                .fileId(fileId)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new DownloadFileOtpListener(this,request,callback));
    }

    /**
     * No request bean is built and no preference is read here. The raw bytes, file type and
     * recipients go straight to UploadFileOtpListener with the listener.
     */
    @Override
    public void uploadFile(byte[] fileBytes, String fileType, List<Recipient> recipients, ABSEventListener<UploadFileResponse> eventListener) {
        otpService.generateOTP(new UploadFileOtpListener(this, fileBytes, fileType, recipients, eventListener));
    }

    @Override
    public void createBroadcastMessageList(String name, List<BigInteger> idsToAdd,ABSEventListener<CreateBroadcastMessageListResponse> callback){
        // Each id is wrapped in its own Member, keeping input order: ids [7, 9] become two members
        // with memberId 7 and 9. The list is presized to idsToAdd.size(), so a null idsToAdd
        // throws NullPointerException here, unlike in getBroadcastMessageLists.
        List<Member> members = new ArrayList<Member>(idsToAdd.size());
        for (BigInteger member: idsToAdd) {
            members.add(new Member().memberId(member));
        }
        final CreateBroadcastMessageListRequest request = (CreateBroadcastMessageListRequest)new CreateBroadcastMessageListRequest()
                .name(name)
                .members(members)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new CreateBroadcastMessageListOtpListener(this, request, callback));
    }

    @Override
    public void deleteBroadcastMessageList(BigInteger listId,ABSEventListener<DeleteBroadcastMessageListResponse> callback){
        // The list to delete is named only by listId.
        final DeleteBroadcastMessageListRequest request = (DeleteBroadcastMessageListRequest)new DeleteBroadcastMessageListRequest()
                .listId(listId)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new DeleteBroadcastMessageListOtpListener(this, request, callback));
    }

    @Override
    public void getBroadcastMessageLists(List<BigInteger> lists,ABSEventListener<GetBroadcastMessageListsResponse> callback){
        List<ListId> idList = new ArrayList<ListId>();
        // A null lists argument is accepted and sends an empty lists field. The ids [3] give one
        // ListId with listId 3.
        if(lists!=null) for (BigInteger id: lists) {
            idList.add(new ListId().listId(id));
        }
        final GetBroadcastMessageListsRequest request = (GetBroadcastMessageListsRequest)new GetBroadcastMessageListsRequest()
                .lists(idList)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new GetBroadcastMessageListsOtpListener(this,request,callback));
    }

    @Override
    public void updateBroadcastMessageList(BigInteger listId, List<BigInteger> idsToAdd,ABSEventListener<UpdateBroadcastMessageListResponse> callback){
        // Same member wrapping as createBroadcastMessageList, sent with listId. A null idsToAdd
        // throws before any OTP request.
        List<Member> members = new ArrayList<Member>(idsToAdd.size());
        for (BigInteger member: idsToAdd) {
            members.add(new Member().memberId(member));
        }
        final UpdateBroadcastMessageListRequest request = (UpdateBroadcastMessageListRequest)new UpdateBroadcastMessageListRequest()
                .listId(listId)
                .members(members)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new UpdateBroadcastMessageListOtpListener(this, request, callback));
    }

    @Override
    public void authenticateCustomer(ValidationType validationType, byte[] voipToken, JailbreakStatus jailbreakStatus, String appVersion, ABSEventListener<AuthenticateCustomerResponse> callback) {
        // securityMode is fixed to "normal", and the platform string comes from config while the
        // version is the caller's appVersion.
        final AuthenticateCustomerRequest request = (AuthenticateCustomerRequest)new AuthenticateCustomerRequest()
                .mPlatform(config.platformString())
                .jailbreakStatus(jailbreakStatus)
                .version(appVersion)
                .securityMode("normal")
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        // NO_WRAP encodes the token on a single line without line breaks: the bytes 0x01 0x02 0x03
        // become "AQID". The token is set before the OTP callback is created, so it is part of the
        // request that callback holds.
        request.voipPushToken(Base64.encodeToString(voipToken,Base64.NO_WRAP));
        // Only call site passing validationType to generateOTP, so authentication is the one flow
        // where the caller chooses the OTP validation type.
        otpService.generateOTP(validationType,new AuthenticateCustomerOtpCallback(this,request,callback));
    }

    @Override
    public void inviteCustomerWithId(BigInteger id, ABSEventListener<StartInvitationResponse> callback) {
        // The invitation is addressed by a known invitation id instead of a contact, and goes
        // through StartInvitationSecondaryOtpListener.
        final StartInvitationRequest request = (StartInvitationRequest) new StartInvitationRequest()
                .invitationId(id)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new StartInvitationSecondaryOtpListener(this,request,callback));
    }

    @Override
    public void modifyOwnContactData(Profile modifiedDeviceData, List<ModifyOwnContactDataKeys> keysToModify, ABSEventListener<ModifyOwnContactDataResponse> callback) {
        final ModifyOwnContactDataRequest request = (ModifyOwnContactDataRequest)new ModifyOwnContactDataRequest()
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));

        // modifiedDeviceData is dereferenced only for listed keys, so it may be null when the list
        // is empty, but it must be non-null otherwise.
        if(keysToModify!=null && keysToModify.size()>0) {
            for (ModifyOwnContactDataKeys key : keysToModify) {
                // Each key copies exactly one Profile field onto the request, and fields whose
                // keys are absent stay unset. For keys [FIRSTNAME, LANGUAGE], only firstName and
                // language are filled. A repeated key sets the same value again, and a null entry
                // throws when switched on.
                switch (key) {
                    case DISPLAYNAME:
                        request.displayName(modifiedDeviceData.displayName());
                        break;
                    case FIRSTNAME:
                        request.firstName(modifiedDeviceData.firstName());
                        break;
                    case LASTNAME:
                        request.lastName(modifiedDeviceData.lastName());
                        break;
                    case TITLE:
                        request.title(modifiedDeviceData.title());
                        break;
                    case EMAILINVITATIONALLOWED:
                        request.emailInvAllowed(modifiedDeviceData.emailInvAllowed());
                        break;
                    case EMAILSENDALLOWED:
                        request.emailSendAllowed(modifiedDeviceData.emailSendAllowed());
                        break;
                    case EMAILNOTIFICATIONALLOWED:
                        request.emailNotificationAllowed(modifiedDeviceData.emailNotificationAllowed());
                        break;
                    case PASSCODECACHE:
                        request.passcodeCache(modifiedDeviceData.passcodeCache());
                        break;
                    case LANGUAGE:
                        request.language(modifiedDeviceData.language());
                        break;
                }
            }

            // Reached only when keysToModify has at least one entry. With a null or empty list no
            // OTP is requested and callback is told through onFailed instead.
            otpService.generateOTP(new ModifyOwnContactDataOtpCallback(this, request, callback));
        } else if (callback != null) {
            // This path writes no log, unlike validateRequest. When callback is null as well, the
            // call returns without any notice.
            callback.onFailed(ABSResultCodes.LOCAL_VALIDATTION_ERROR.getRc());
        }
    }

    @Override
    public void sendBugReport(String email, String shortDescription, String description, BugComponent component, BugSeverity severity, JailbreakStatus jailbreakStatus, Map<String, byte[]> files,String appVersion, String sdkVersion,String componentName,ABSEventListener<SendBugReportResponse> callback) {

        // One multipart part per entry in files. A null map throws here, and an empty map gives a
        // zero-length array, so the report is sent with no attachments.
        MultipartBody.Part[] fileParts = new MultipartBody.Part[files.size()];
        int index = 0;
        // index counts entries because entrySet has no position, and it stays below the array
        // length because the loop visits files.size() entries.
        for (Map.Entry<String, byte[]> entry : files.entrySet()) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue());
            // Every attachment uses the form field name "Files", with the map key as its file
            // name. An entry "log.txt" becomes one part named Files with filename log.txt and an
            // application/octet-stream body.
            fileParts[index] = MultipartBody.Part.createFormData("Files", entry.getKey(), fileBody);
            index++;
        }

        // Text fields are keyed by their form names. HashMap keeps no particular order among them.
        Map<String,RequestBody> map = new HashMap<String, RequestBody>();
        MediaType contentType = MediaType.parse("text/plain");
        // UserId is the raw stored string with default "0", not parsed to BigInteger, so a
        // non-numeric value is sent as is instead of throwing.
        map.put("UserId",RequestBody.create(contentType,preferences.getString("CustomerId","0")));
        map.put("Email",RequestBody.create(contentType,email));
        map.put("BundleId",RequestBody.create(contentType,config.applicationType()));
        map.put("ClientVersion",RequestBody.create(contentType, appVersion));
        map.put("SdkVersion",RequestBody.create(contentType, sdkVersion));
        map.put("OsVersion",RequestBody.create(contentType,config.clientOSVersion()));
        map.put("DeviceType",RequestBody.create(contentType,config.deviceType()));
        // AbsDomain is sent as an empty text part on every report.
        map.put("AbsDomain",RequestBody.create(contentType,""));
        map.put("ShortDescription",RequestBody.create(contentType,shortDescription));
        map.put("Description",RequestBody.create(contentType,description));
        map.put("Component",RequestBody.create(contentType,componentName));
        // Severity and jailbreak status are sent by enum constant name. A null value for either
        // throws here, before the enqueue.
        map.put("Severity",RequestBody.create(contentType,severity.name()));
        map.put("JailbreakStatus",RequestBody.create(contentType,jailbreakStatus.name()));

        // Neither validateRequest nor an OTP step is involved: the parts and fields are enqueued
        // directly, with a plain listener callback.
        client.getService().sendBugReport(fileParts,map).enqueue(createCallback(callback));
    }

    @Override
    public void canSendBugReport(ABSEventListener<CanSendBugReportResponse> callback) {
        // No request body is built. CanSendBugReportCallback receives this service together with
        // the listener.
        client.getService().canSendBugReport().enqueue(new CanSendBugReportCallback(this, callback));
    }

    @Override
    public void getMissedCalls(ABSEventListener<GetMissedCallsResponse> listener) {
        // Identity-only request, handed to the OTP listener with the given listener.
        final GetMissedCallsRequest request = (GetMissedCallsRequest)new GetMissedCallsRequest()
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new GetMissedCallsOtpListener(this,request,listener));
    }

    @Override
    public void validateBilling(Boolean forced, List<Purchase> purchases, ABSErrorResponseAwareEventListener<ValidateBillingResponse> listener) {
        // purchases and the boxed forced flag are set as given, so a null forced reaches the
        // request unchanged. The error-aware listener is passed on to ValidateBillingOtpListener.
        final ValidateBillingRequest request = (ValidateBillingRequest)new ValidateBillingRequest()
                .purchases(purchases)
                .forced(forced)
                .customerId(new BigInteger(preferences.getString("CustomerId", "0")))
                .deviceId(preferences.getString("DeviceId", ""));
        otpService.generateOTP(new ValidateBillingOtpListener(this,request,listener));
    }
}
