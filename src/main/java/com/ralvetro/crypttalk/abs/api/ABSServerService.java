/*
 * Declares the server's HTTP endpoints as a Retrofit interface, so Retrofit generates the
 * implementation at runtime. Each method maps to one relative path. The request bean goes through
 * the converter registered on the Retrofit instance, and the reply is parsed into the named
 * response type. No path starts with a slash, so every path, both the abs and the crs ones, is
 * resolved against the base URL that ABSServerServiceClient reports through getBaseUrl. Most
 * methods are POSTs with a single bean body. The bug-report pair uses HEAD and multipart, and file
 * upload is multipart.
 */
package com.ralvetro.crypttalk.abs.api;

import com.ralvetro.crypttalk.abs.service.activecheck.bean.IsAliveResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.CreateBroadcastMessageListRequest;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.CreateBroadcastMessageListResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.DeleteBroadcastMessageListRequest;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.DeleteBroadcastMessageListResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.GetBroadcastMessageListsRequest;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.GetBroadcastMessageListsResponse;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.UpdateBroadcastMessageListRequest;
import com.ralvetro.crypttalk.abs.service.broadcastmessage.bean.UpdateBroadcastMessageListResponse;
import com.ralvetro.crypttalk.abs.service.bugreport.bean.SendBugReportResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.GetContactListRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.GetContactListResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactDisplayNameRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactDisplayNameResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactFavoriteRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyContactFavoriteResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyOwnContactDataRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.ModifyOwnContactDataResponse;
import com.ralvetro.crypttalk.abs.service.contact.bean.ReloadContactsAndInvitationsRequest;
import com.ralvetro.crypttalk.abs.service.contact.bean.ReloadContactsAndInvitationsResponse;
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
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.GetConfigParametersRequest;
import com.ralvetro.crypttalk.abs.service.customerprofile.bean.GetConfigParametersResponse;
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
import com.ralvetro.crypttalk.abs.service.invitation.bean.ApplyEmailInvitationRequest;
import com.ralvetro.crypttalk.abs.service.invitation.bean.ApplyEmailInvitationResponse;
import com.ralvetro.crypttalk.abs.service.invitation.bean.DeleteRecommendationRequest;
import com.ralvetro.crypttalk.abs.service.invitation.bean.DeleteRecommendationResponse;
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
import com.ralvetro.crypttalk.abs.service.validation.bean.ValidationRulesRequest;
import com.ralvetro.crypttalk.abs.service.validation.bean.ValidationRulesResponse;

import java.math.BigInteger;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HEAD;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit Service Class
 **/
public interface ABSServerService {
    /**
     * The method takes no parameters, so Retrofit sends the POST with an empty body. The fixed
     * header still labels the request as JSON. A connection or parse failure reaches the caller
     * through the Call's failure path. A reply with a non-2xx status still completes the call,
     * with body() null and the payload left in errorBody().
     */
    @Headers("Content-type: application/json")
    @POST("abs/service/activecheck/isalive")
    Call<IsAliveResponse> activeCheck();

    /**
     * This bean-body pattern holds for every single-bean POST below. The request object is
     * serialized by the registered converter before sending. A reply that the converter cannot
     * parse fails the call rather than yielding a null body. Callers must check isSuccessful()
     * before trusting body().
     */
    @POST("abs/service/remote/acceptinvitation")
    Call<AcceptInvitationResponse> acceptInvitation(@Body AcceptInvitationRequest body);

    @POST("abs/service/remote/applyemailinvitation")
    Call<ApplyEmailInvitationResponse> applyEmailInvitation(@Body ApplyEmailInvitationRequest body);

    @POST("abs/service/remote/authenticatecustomer")
    Call<AuthenticateCustomerResponse> authenticateCustomer(@Body AuthenticateCustomerRequest body);

    /**
     * This HEAD request targets the same path as sendBugReport below. Retrofit requires HEAD
     * methods to return Void, so the only answer is the status code and headers. That lets the
     * caller probe the upload endpoint without building or sending any multipart data.
     */
    @HEAD("abs/service/remote/bugreport/send")
    Call<Void> canSendBugReport();

    @POST("abs/service/remote/checkactivationbyemail")
    Call<CheckActivationByEmailResponse> checkActivationByEmail(@Body CheckActivationByEmailRequest body);

    @POST("abs/service/remote/checkforupdate")
    Call<CheckForUpdateResponse> checkForUpdate(@Body CheckForUpdateRequest body);

    @POST("abs/service/remote/createbroadcastmessagelist")
    Call<CreateBroadcastMessageListResponse> createBroadcastMessageList(@Body CreateBroadcastMessageListRequest body);

    @POST("abs/service/remote/createcertificate")
    Call<CreateCertificateResponse> createCertificate(@Body CreateCertificateRequest body);

    @POST("abs/service/remote/deletebroadcastmessagelist")
    Call<DeleteBroadcastMessageListResponse> deleteBroadcastMessageList(@Body DeleteBroadcastMessageListRequest body);

    @POST("abs/service/remote/deleterecommendation")
    Call<DeleteRecommendationResponse> deleteRecommendation(@Body DeleteRecommendationRequest request);

    /**
     * The method returns a parsed bean rather than a raw ResponseBody. Whatever the download
     * carries therefore reaches the caller only through the fields of DownloadFileResponse, after
     * the converter has read the whole reply, and never as a stream.
     */
    @POST("abs/service/remote/transferfiles/downloadfile")
    Call<DownloadFileResponse> downloadFile(@Body DownloadFileRequest request);

    @POST("abs/service/remote/getbroadcastmessagelists")
    Call<GetBroadcastMessageListsResponse> getBroadcastMessageLists(@Body GetBroadcastMessageListsRequest body);

    @POST("abs/service/remote/getconfigparameters")
    Call<GetConfigParametersResponse> getConfigParameters(@Body GetConfigParametersRequest request);

    @POST("abs/service/remote/getcontactlist")
    Call<GetContactListResponse> getContactList(@Body GetContactListRequest body);

    /**
     * The crs prefix is resolved against the same base URL as the abs paths. A single host, as set
     * through ABSServerServiceClient.setDomain, must therefore serve both prefixes.
     */
    @POST("crs/service/remote/startcustomerregistration")
    Call<StartCustomerRegistrationResponse> startCustomerRegistration(@Body StartCustomerRegistrationRequest body);

    @POST("crs/service/remote/validatecustomerregistration")
    Call<ValidateCustomerRegistrationResponse> validateCustomerRegistration(@Body ValidateCustomerRegistrationRequest body);

    /**
     * This method posts to the same path with the same request and response types as
     * getIAPProductResponse below. Either method therefore produces an identical HTTP exchange and
     * an identical parsed result.
     */
    @POST("abs/service/remote/getiapproducts")
    Call<GetIAPProductsResponse> getIAPProductIds(@Body GetIAPProductsRequest body);

    @POST("abs/service/remote/getiapproducts")
    Call<GetIAPProductsResponse> getIAPProductResponse(@Body GetIAPProductsRequest body);

    @POST("abs/service/remote/getimkeyexchangeids")
    Call<GetIMKeyExchangeIdsResponse> getIMKeyExhangeIds(@Body GetIMKeyExchangeIdsRequest body);

    @POST("abs/service/remote/getinvitationid")
    Call<GetInvitationIdResponse> getInvitationId(@Body GetInvitationIdRequest body);

    @POST("abs/service/remote/getmissedcalls")
    Call<GetMissedCallsResponse> getMissedCalls(@Body GetMissedCallsRequest body);

    @POST("abs/service/remote/getpendinginvitations")
    Call<GetPendingInvitationsResponse> getPendingInvitations(@Body GetPendingInvitationsRequest body);

    @POST("abs/service/remote/getvalidationrules")
    Call<ValidationRulesResponse> getValidationRules(@Body ValidationRulesRequest body);

    @POST("abs/service/remote/initializeclient")
    Call<InitializeClientResponse> initializeClient(@Body InitializeClientRequest body);

    @POST("abs/service/remote/modifycontactdisplayname")
    Call<ModifyContactDisplayNameResponse> modifyContactDisplayName(@Body ModifyContactDisplayNameRequest body);

    @POST("abs/service/remote/modifycontactfavorite")
    Call<ModifyContactFavoriteResponse> modifyContactFavorite(@Body ModifyContactFavoriteRequest body);

    @POST("abs/service/remote/modifyowncontactdata")
    Call<ModifyOwnContactDataResponse> modifyOwnContactData(@Body ModifyOwnContactDataRequest body);

    @POST("abs/service/remote/preactivatecustomer")
    Call<PreactivateCustomerResponse> preactivateCustomer(@Body PreactivateCustomerRequest body);

    @POST("abs/service/remote/recoveraccount")
    Call<RecoverAccountResponse> recoverAccount(@Body RecoverAccountRequest body);

    @POST("abs/service/remote/registerclienttocustomerwithemail")
    Call<RegisterClientToCustomerWithEmailResponse> registerClientToCustomerWithEmail(@Body RegisterClientToCustomerWithEmailRequest body);

    @POST("abs/service/remote/rejectinvitation")
    Call<RejectInvitationResponse> rejectInvitation(@Body RejectInvitationRequest body);

    @POST("abs/service/remote/reloadcontactsandinvitations")
    Call<ReloadContactsAndInvitationsResponse> reloadContactsAndInvitations(@Body ReloadContactsAndInvitationsRequest body);

    @POST("abs/service/remote/removecontactfromcontactlist")
    Call<RemoveContactFromContactListResponse> removeContactFromContactList(@Body RemoveContactFromContactListRequest body);

    @POST("abs/service/remote/requestimkeyexchange")
    Call<RequestIMKeyExchangeResponse> requestIMKeyExchange(@Body RequestIMKeyExchangeRequest body);

    /**
     * This is the third crs endpoint, alongside startCustomerRegistration and
     * validateCustomerRegistration above. Like them, it goes to the crs path under the shared base
     * URL rather than the abs path.
     */
    @POST("crs/service/remote/resendvalidation")
    Call<ResendValidationResponse> resendValidation(@Body ResendValidationRequest body);

    @POST("abs/service/remote/searchcontact")
    Call<SearchContactResponse> searchContact(@Body SearchContactRequest body);

    @Multipart
    @POST("abs/service/remote/bugreport/send")
    Call<SendBugReportResponse> sendBugReport(@Part MultipartBody.Part[] files, @PartMap() Map<String, RequestBody> props);

    @POST("abs/service/remote/setrecoverymodebycustomer")
    Call<SetRecoveryModeByCustomerResponse> setRecoveryModeByCustomer(@Body SetRecoveryModeByCustomerRequest body);

    @POST("abs/service/remote/startinvitation")
    Call<StartInvitationResponse> startInvitation(@Body StartInvitationRequest body);

    @POST("abs/service/remote/startinvitationbyemail")
    Call<StartInvitationByEmailResponse> startInvitationByEmail(@Body StartInvitationByEmailRequest body);

    @POST("abs/service/remote/synchronizeimkeyexchangepool")
    Call<SynchronizeIMKeyExchangePoolResponse> synchronizeIMKeyExchangePool(@Body SynchronizeIMKeyExchangePoolRequest body);

    @POST("abs/service/remote/updatebroadcastmessagelist")
    Call<UpdateBroadcastMessageListResponse> updateBroadcastMessageList(@Body UpdateBroadcastMessageListRequest body);

    /**
     * filePart has no name in its annotation because a MultipartBody.Part already carries its own
     * form-data name and filename. CustomerId and Otp are BigIntegers, so Retrofit turns each into
     * a part body through the registered request-body converter. DeviceId and Name are already
     * RequestBody instances and go out unchanged. restParts adds any further fields by key.
     * Retrofit throws if restParts is null, so pass an empty map when there are no extra fields.
     */
    @Multipart
    @POST("abs/service/remote/transferfiles/uploadfile")
    Call<UploadFileResponse> uploadFile(@Part MultipartBody.Part filePart,
                                        @Part("CustomerId") BigInteger customerId,
                                        @Part("Otp") BigInteger otp,
                                        @Part("DeviceId") RequestBody deviceId,
                                        @Part("Name") RequestBody name,
                                        @PartMap Map<String, RequestBody> restParts);

    @POST("abs/service/remote/validatebilling")
    Call<ValidateBillingResponse> validateBilling(@Body ValidateBillingRequest body);

    /**
     * Every Call returned by this interface is lazy. Nothing is sent until execute or enqueue
     * runs, and each Call instance may run only once. A retry must therefore use clone() or call
     * the method again.
     */
    @POST("abs/service/remote/viewcontactdetails")
    Call<ViewContactDetailsResponse> viewContactDetails(@Body ViewContactDetailsRequest body);
}
