package com.ralvetro.crypttalk.abs.api;

import com.ralvetro.crypttalk.abs.otp.ValidationType;
import com.ralvetro.crypttalk.abs.service.bean.BugComponent;
import com.ralvetro.crypttalk.abs.service.bean.BugSeverity;
import com.ralvetro.crypttalk.abs.service.bean.Contact;
import com.ralvetro.crypttalk.abs.service.bean.JailbreakStatus;
import com.ralvetro.crypttalk.abs.service.bean.KeyData;
import com.ralvetro.crypttalk.abs.service.bean.ModifyOwnContactDataKeys;
import com.ralvetro.crypttalk.abs.service.bean.Profile;
import com.ralvetro.crypttalk.abs.service.bean.Purchase;
import com.ralvetro.crypttalk.abs.service.bean.Recipient;
import com.ralvetro.crypttalk.abs.service.bean.RecoveryMode;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.CreateBroadcastMessageListResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.DeleteBroadcastMessageListResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.GetBroadcastMessageListsResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.UpdateBroadcastMessageListResponse;
import com.ralvetro.crypttalk.abs.service.bugreport.bean.CanSendBugReportResponse;
import com.ralvetro.crypttalk.abs.service.bugreport.bean.SendBugReportResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.GetContactListResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactDisplayNameResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactFavoriteResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyOwnContactDataResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.RemoveContactFromContactListResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.SearchContactResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ViewContactDetailsResponse;
import com.ralvetro.crypttalk.abs.service.crs.bean.ResendValidationResponse;
import com.ralvetro.crypttalk.abs.service.crs.bean.StartCustomerRegistrationResponse;
import com.ralvetro.crypttalk.abs.service.crs.bean.ValidateCustomerRegistrationResponse;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.GetIAPProductsResponse;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.SetRecoveryModeByCustomerResponse;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.ValidateBillingResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CheckActivationByEmailResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.CreateCertificateResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.InitializeClientResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.PreactivateCustomerResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.RecoverAccountResponse;
import com.ralvetro.crypttalk.abs.service.customerregistration.bean.RegisterClientToCustomerWithEmailResponse;
import com.ralvetro.crypttalk.abs.service.filetransfer.bean.DownloadFileResponse;
import com.ralvetro.crypttalk.abs.service.filetransfer.bean.UploadFileResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.AcceptInvitationResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.GetInvitationIdResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.GetPendingInvitationsResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.RejectInvitationResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationByEmailResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.StartInvitationResponse;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.GetIMKeyExchangeIdsResponse;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.RequestIMKeyExchangeResponse;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.SynchronizeIMKeyExchangePoolResponse;
import com.ralvetro.crypttalk.abs.service.missedevents.bean.GetMissedCallsResponse;
import com.ralvetro.crypttalk.abs.service.security.bean.AuthenticateCustomerResponse;
import com.ralvetro.crypttalk.abs.service.update.bean.CheckForUpdateResponse;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

/**
 * Every call returns void and reports its result only through the listener passed last, so callers
 * must handle the outcome in the callback and never rely on a return value. validateBilling is the
 * only method that takes an ABSErrorResponseAwareEventListener instead of an ABSEventListener. Its
 * sandbox flag is a boxed Boolean, so it can be null. inviteCustomer and inviteCustomerWithId both
 * report a StartInvitationResponse; one targets a Contact and the other a numeric customer id. The
 * jailbreak state is a JailbreakStatus in checkActivationWithEmail, sendBugReport and
 * authenticateCustomer, but a String in registerClientToCustomerWithEmail. Customer ids, broadcast
 * list ids and recipients are BigInteger, so they are not bounded by the range of long.
 */
public interface ABSService {
    /**
     * Initialize Client API
     */
    public void initializeClient(String deviceId, String clientName, String osVersion, String deviceModel, ABSEventListener<InitializeClientResponse> absEventListener );

    /**
     * Preactivate Customer API
     */
    public void preactivateCustomer(String email, String phoneNumber, boolean sendEmail, String country, String language, ABSEventListener<PreactivateCustomerResponse> absEventListener);

    /**
     * Check Activation by Email API
     */
    public void checkActivationWithEmail(String email, String activationCode, String password, JailbreakStatus jailbreakDetection, String deviceId, ABSEventListener<CheckActivationByEmailResponse> absEventListener);

    /**
     * Register Client To Customer With Email API
     */
    public void registerClientToCustomerWithEmail(String email, String password, String deviceId, String jailbreakDetection, boolean acceptTerms, ABSEventListener<RegisterClientToCustomerWithEmailResponse> absEventListener);

    /**
     * Validate Customer Registration service
     */
    public void validateCustomerRegistration(String email, String type, ABSEventListener<ValidateCustomerRegistrationResponse> absEventListener);

    /**
     * Set Recovery Mode by Customer API
     */
    public void setRecoveryMode(RecoveryMode recoveryMode, String password, ABSEventListener<SetRecoveryModeByCustomerResponse> absEventListener);

    /**
     * Recover Account API
     */
    public void recoverAccount(String email, String recoveryData, String salt, String phoneNumber, ABSEventListener<RecoverAccountResponse> absEventListener);

    /**
     * Modify Own Contact Data API
     */
    public void modifyOwnContactData(Profile profile, List<ModifyOwnContactDataKeys> keys, ABSEventListener<ModifyOwnContactDataResponse> absEventListener);

    /**
     * Start Customer Registration API
     * This call is used for registering a customer.
     */
    public void startCustomerRegistration(String email, String accessToken, String systemId, String serverToken, String deviceId, ABSEventListener<StartCustomerRegistrationResponse> absEventListener);

    /**
     * Resend Validation Service
     */
    public void resendValidation(String email, String phoneNumber, String type, ABSEventListener<ResendValidationResponse> absEventListener);

    /**
     * Start Invitation by Email API
     */
    public void startInvitationByEmail(String email, String message, ABSEventListener<StartInvitationByEmailResponse> absEventListener);

    /**
     * Accept Invitation API
     * This call is used to accept an invitation.
     */
    public void acceptInvitation(Contact contact, ABSEventListener<AcceptInvitationResponse> absEventListener);

    /**
     * Get Pending Invitations API
     */
    public void getPendingInvitations(Map<String, Object> parameters, ABSEventListener<GetPendingInvitationsResponse> absEventListener);

    /**
     * Reject Invitation API
     * This call is used to reject an invitation.
     */
    public void rejectInvitation(Contact contact, ABSEventListener<RejectInvitationResponse> absEventListener);

    /**
     * Get Invitation Id API
     */
    public void getInvitationId(ABSEventListener<GetInvitationIdResponse> absEventListener);

    /**
     * Synchronize IMKey Exchange Pool API
     */
    public void synchronizeIMKeyExchangePool( List<KeyData> keyDatas, ABSEventListener<SynchronizeIMKeyExchangePoolResponse> absEventListener);

    /**
     * Bug Report Service
     * This call is used to send a bug report.
     */
    public void sendBugReport(String title, String description, String user, BugComponent component, BugSeverity severity, JailbreakStatus jailbreakDetection, Map<String, byte[]> attachments, String clientVersion, String osVersion, String deviceModel, ABSEventListener<SendBugReportResponse> absEventListener);

    /**
     * Can Send Bug Report Service
     * This call is used to check if a bug report can be sent.
     */
    public void canSendBugReport(ABSEventListener<CanSendBugReportResponse> absEventListener);

    /**
     * Remove Contact From Contact List API
     */
    public void removeContact(Contact contact, ABSEventListener<RemoveContactFromContactListResponse> absEventListener);

    /**
     * View Contact Details API
     */
    public void viewContactDetails(Contact contact, Map<String, Object> parameters, ABSEventListener<ViewContactDetailsResponse> absEventListener);

    /**
     * Get Missed Calls API
     */
    public void getMissedCalls(ABSEventListener<GetMissedCallsResponse> absEventListener);

    /**
     * Get Contact List API
     */
    public void getContactList(Map<String, Object> parameters, ABSEventListener<GetContactListResponse> absEventListener);

    /**
     * Request IMKey Exchange API
     */
    public void requestIMKeyExchange(Contact contact, Map<String, Object> parameters, ABSEventListener<RequestIMKeyExchangeResponse> absEventListener);

    /**
     * Get IMKey Exchange Ids API
     */
    public void getIMKeyExchangeIds(ABSEventListener<GetIMKeyExchangeIdsResponse> absEventListener);

    /**
     * Upload File
     */
    public void uploadFile( byte[] content, String fileName, List<Recipient> targets, ABSEventListener<UploadFileResponse> absEventListener );

    /**
     * Download File
     * This call is used to download a file.
     */
    public void downloadFile(String fileId, ABSEventListener<DownloadFileResponse> absEventListener);

    /**
     * Checks for an application update
     */
    public void checkForUpdate(ABSEventListener<CheckForUpdateResponse> absEventListener);

    /**
     * Search for contact with the given pattern
     */
    public void searchContact(String pattern, ABSEventListener<SearchContactResponse> absEventListener);

    /**
     * Modify the contact name for the given contact
     */
    public void modifyContact(Contact contact, ABSEventListener<ModifyContactDisplayNameResponse> absEventListener);

    /**
     * Mark the contact as a favorite
     */
    public void modifyContactFavorite(Contact contact, boolean isFavorite, ABSEventListener<ModifyContactFavoriteResponse> absEventListener);

    /**
     * Invite a customer with a contact
     */
    public void inviteCustomer(Contact contact, ABSEventListener<StartInvitationResponse> absEventListener);

    /**
     * Invite a customer with a customer id
     */
    public void inviteCustomerWithId(BigInteger customerId, ABSEventListener<StartInvitationResponse> absEventListener);

    /**
     * Create a certificate
     */
    public void createCertificate(String certificate, ABSEventListener<CreateCertificateResponse> absEventListener);

    /**
     * Authenticate the customer
     */
    public void authenticateCustomer(ValidationType method, byte[] rootKey, JailbreakStatus jailbreakStatus, String signature, ABSEventListener<AuthenticateCustomerResponse> absEventListener);

    /**
     * Create a new broadcast message list
     */
    public void createBroadcastMessageList(String name, List<BigInteger> recipients, ABSEventListener<CreateBroadcastMessageListResponse> absEventListener);

    /**
     * Update a broadcast message list
     */
    public void updateBroadcastMessageList(BigInteger listId, List<BigInteger> recipients, ABSEventListener<UpdateBroadcastMessageListResponse> absEventListener);

    /**
     * Delete a broadcast message list
     */
    public void deleteBroadcastMessageList(BigInteger listId, ABSEventListener<DeleteBroadcastMessageListResponse> absEventListener);

    /**
     * Get broadcast message lists
     */
    public void getBroadcastMessageLists(List<BigInteger> listIds, ABSEventListener<GetBroadcastMessageListsResponse> absEventListener);

    /**
     * Validate the billing of the given purchases
     */
    public void validateBilling(Boolean sandbox, List<Purchase> purchases, ABSErrorResponseAwareEventListener<ValidateBillingResponse> absEventListener);

    /**
     * Gets the IAP products available to purchase
     */
    public void getIAPProductIds(ABSEventListener<GetIAPProductsResponse> absEventListener);
}
