/*
 * Catalog of user-facing alert dialogs. Each constant pairs a title string resource with a message
 * string resource and a flag that says whether the alert asks the user to confirm. The constructor
 * takes title first, then text, then the flag, and stores them in public fields that the getters
 * return unchanged. getTitle and getText look the ids up through the application context on every
 * call, so that context must be ready and the strings match the configuration in effect at that
 * moment. The getText(List) overload fills the message's format placeholders from the list's
 * entries.
 */
package com.ralvetro.crypttalk.enums;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;

import java.util.List;

public enum Alerts {

    /**
     * Constants whose third argument is true, like this one, make isConfirmationRequired() return
     * true. The flag is fixed per constant and independent of the resource ids, so the same title
     * or text can appear under either setting.
     */
    Alert_AddContact(R.string.global_alert_add_contact, R.string.global_alert_confirm_add, true),
    Alert_DeleteContact(R.string.contact_delete_contact, R.string.global_alert_confirm_contact_delete, true),
    Alert_ClearCallLog(R.string.call_history_clear, R.string.global_alert_confirm_calllog_clear, true),
    Alert_ClearCallLogItem(R.string.call_history_delete_item_alert_title, R.string.call_history_delete_item_alert_message, true),
    Alert_ClearConversation(R.string.messages_delete_conversation_alert_title, R.string.messages_delete_conversation_alert_message, true),
    /**
     * Alert_ABS_ValidationError and Alert_CRS_ValidationError use identical title and text ids, so
     * users see the same dialog and only the constant tells code which path raised it. The
     * communication and generic error pairs below share resources the same way.
     */
    Alert_ABS_ValidationError(R.string.global_ui_error, R.string.global_alert_validation_error, false),
    Alert_CRS_ValidationError(R.string.global_ui_error, R.string.global_alert_validation_error, false),
    Alert_SaveChanges(R.string.global_uicontrol_save, R.string.global_alert_save_changes, true),
    Alert_Reset(R.string.login_reset, R.string.global_alert_confirm_reset_account, false),
    Alert_ABS_ActivationCodeExpired(R.string.global_alert_title_activation, R.string.global_alert_activation_code_expired, false),
    /**
     * Shares both resource ids with Alert_ABS_IdentityProblem, so the two display identically, and
     * editing either string resource changes both alerts.
     */
    Alert_ABS_CustomerIsBlocked(R.string.global_alert_title_authentication_problem, R.string.global_alert_account_blocked, false),
    Alert_ABS_InvalidUser(R.string.global_alert_title_input_error, R.string.global_alert_invalid_user_id, false),
    /**
     * Same title and text as Alert_ActivationIncorrectChecksum. The two stay separate constants,
     * so code can switch on them while the dialog looks the same.
     */
    Alert_ABS_InvalidUser_Activation(R.string.global_alert_activation, R.string.global_alert_activation_description, false),
    Alert_ABS_UnknownError(R.string.global_ui_error, R.string.global_alert_unknown_error, false),
    Alert_ABS_CommunicationError(R.string.global_alert_title_network_error, R.string.global_alert_network_error, false),
    Alert_CRS_CommunicationError(R.string.global_alert_title_network_error, R.string.global_alert_network_error, false),
    Alert_ABS_GenericError(R.string.global_alert_title_server_problem, R.string.global_alert_communication_error, false),
    Alert_CRS_GenericError(R.string.global_alert_title_server_problem, R.string.global_alert_communication_error, false),
    Alert_ABS_IdentityProblem(R.string.global_alert_title_authentication_problem, R.string.global_alert_account_blocked, false),
    Alert_ABS_Jailbroken(R.string.global_alert_title_authentication_problem, R.string.jailbreak_blocked_description, false),
    Alert_ABS_InvalidLicense(R.string.global_alert_title_activation, R.string.global_alert_license_invalid, false),
    Alert_ABS_NoInvitation(R.string.global_alert_title_invitation, R.string.global_alert_invitation_expired, false),
    Alert_ABS_ContactNotFound(R.string.global_alert_title_invitation, R.string.global_alert_incorrect_inv_id, false),
    Alert_BugreportFailed(R.string.global_ui_error, R.string.myinfo_bugreport_failed, false),
    Alert_DeleteLogs(R.string.global_alert_title_delete_logs, R.string.global_alert_confirm_delete_logs, true),
    Alert_Quit(R.string.myinfo_btn_quit, R.string.global_alert_confirm_quit, true),
    Alert_SignOut(R.string.myinfo_btn_sign_out, R.string.myinfo_confirm_logout, true),
    Alert_UserIsUnknown(R.string.global_alert_title_cant_call, R.string.global_alert_contact_unknown, false),
    Alert_DBIrrecoverable(R.string.global_alert_title_database_check, R.string.global_alert_database_damaged, false),
    Alert_DBRecovered(R.string.global_alert_title_database_check, R.string.global_alert_database_repaired, false),
    Alert_DBMigration(R.string.global_alert_title_database_check, R.string.global_alert_database_updated, false),
    Alert_InvalidSearchString(R.string.global_alert_title_search, R.string.global_alert_invalid_search_term, false),
    Alert_ActivationInputMissing(R.string.global_alert_title_activation, R.string.global_alert_user_id_or_act_code_missing, false),
    Alert_ABS_CannotCreateCert(R.string.global_alert_title_activation, R.string.glogal_alert_abs_cannotcreatecert, false),
    Alert_ABS_InvitationIsNotAllowed(R.string.global_alert_add_contact, R.string.global_alert_invitation_not_allowed, false),
    Alert_ABS_ContactIsAlreadyAdded(R.string.global_alert_title_invitation_error, R.string.global_alert_customer_already_contact, false),
    Alert_ABS_ContactCustomerNotFound(R.string.global_alert_title_invitation_error, R.string.global_alert_connect_code_expired_description, false),
    Alert_DiscardChanges(R.string.global_uicontrol_cancel, R.string.global_alert_discard_and_exit, true),
    Alert_DisplayNameOrCommentLength(R.string.global_alert_title_edit_contact, R.string.global_alert_disp_name_or_comment_too_long, false),
    Alert_RemotePartyKeyProblem(R.string.call_problem, R.string.global_alert_encryption_handshake_failed, false),
    Alert_ChangeNeedsRestart(R.string.settings_title, R.string.settings_change_needs_restart, true),
    Alert_FailedToGetContactDetails(R.string.contact_contact_details, R.string.global_alert_failed_to_view_details, false),
    Alert_ABS_CantDownloadContactList(R.string.global_alert_title_server_problem, R.string.global_alert_get_contacts_failed, false),
    Alert_NoNetworkForOperation(R.string.global_alert_title_no_network, R.string.global_alert_no_network, false),
    Alert_UserIdIsEmpty(R.string.global_alert_title_activation, R.string.global_alert_empty_user_id, false),
    Alert_PasscodeIsEmpty(R.string.global_alert_title_activation, R.string.global_alert_empty_act_code, false),
    Alert_ActivationCodeIsEmpty(R.string.global_alert_activation_empty_title, R.string.global_alert_activation_empty_message, false),
    Alert_OwnInvitationId(R.string.global_alert_title_invitation_error, R.string.global_alert_invited_self, false),
    Alert_ABS_NotActivatedError(R.string.global_alert_title_activation, R.string.global_alert_not_activated, false),
    Alert_ABS_WrongDeviceError(R.string.global_alert_title_device_problem, R.string.global_alert_invalid_device, false),
    Alert_InvitationIDLength(R.string.global_alert_title_invitation, R.string.global_alert_invalid_invitation_id_length, false),
    Alert_MicPermissionDenied(R.string.global_alert_title_microhpone_permission, R.string.global_alert_microhpone_permission, true),
    Alert_ABS_InvitationSent(R.string.global_alert_title_invitation, R.string.global_alert_invitation_sent, false),
    Alert_FailedDueToProxyRule(R.string.call_problem, R.string.callview_error_701, false),
    Alert_CantResumeCall(R.string.global_alert_title_resume_call, R.string.global_alert_cant_resume_call, false),
    Alert_CouldntOpenDB(R.string.global_alert_title_activation, R.string.global_alert_db_open_failed, false),
    Alert_CallCenterPinsDontMatch(R.string.global_alert_title_recovery_code, R.string.global_alert_recovery_code_dont_match, false),
    Alert_FieldEmpty(R.string.global_alert_title_input_error, R.string.global_alert_field_empty, false),
    Alert_AppStoreBuild_ClientNotSupported(R.string.global_alert_title_update, R.string.global_alert_update_needed_from_appstore, false),
    Alert_URLActivationRequested(R.string.global_alert_title_activation, R.string.global_alert_url_activation_requested, false),
    Alert_ActivationIncorrectChecksum(R.string.global_alert_activation, R.string.global_alert_activation_description, false),
    Alert_CallCenterPINSameAsPasscode(R.string.global_alert_title_recovery_code, R.string.global_alert_recovery_code_same_as_passcode, false),
    Alert_ValueTooShort(R.string.global_alert_title_input_error, R.string.global_alert_value_too_short, false),
    Alert_PINIsNotComplexEnough(R.string.global_alert_title_passcode_code, R.string.global_alert_passcode_not_complex_enough, false),
    Alert_RecoveryCodeIsNotComplexEnough(R.string.global_alert_title_recovery_code, R.string.global_alert_recovery_code_not_complex_enough, false),
    Alert_PINIsPartOfUserId(R.string.global_alert_title_input_error, R.string.global_alert_passcode_is_part_of_userid, false),
    Alert_PINsDontMatch(R.string.global_alert_title_passcode_code, R.string.global_alert_passcode_dont_match, false),
    Alert_CantSendEmail(R.string.global_alert_title_cant_send_email, R.string.global_alert_cant_send_email, false),
    Alert_EmailFailed(R.string.global_alert_title_email_failed, R.string.global_alert_email_failed, false),
    Alert_AccountResetSuccessfully(R.string.global_alert_title_account_was_reset, R.string.global_alert_account_was_reset, false),
    Alert_ReceiptValidationFailed(R.string.global_alert_title_receipt_validation, R.string.global_alert_receipt_validation_failed, false),
    Alert_TransactionFailed(R.string.global_alert_title_purchase, R.string.global_alert_transaction_failed, false),
    Alert_DeviceCantMakePayment(R.string.global_alert_title_purchase, R.string.global_alert_device_cant_make_payment, false),
    Alert_InvalidEmailGiven(R.string.global_alert_title_account_creation, R.string.global_alert_invalid_email_given, false),
    Alert_InvalidNameGiven(R.string.global_alert_title_account_creation, R.string.global_alert_invalid_name_given, false),
    Alert_InvalidInvitorIDGiven(R.string.global_alert_title_account_creation, R.string.global_alert_invalid_id_given, false),
    Alert_EmailsDoNotMatch(R.string.global_alert_title_account_creation, R.string.global_alert_emails_do_not_match, false),
    Alert_EmailAlreadyTaken(R.string.global_alert_title_account_creation, R.string.global_alert_email_already_taken, false),
    /**
     * Shows exactly what Alert_EmailAlreadyTaken shows, because both reference the same title and
     * message resources.
     */
    Alert_CRS_Email_Already_Taken(R.string.global_alert_title_account_creation, R.string.global_alert_email_already_taken, false),
    Alert_RestorePurchasesWarning(R.string.global_alert_title_restore_purchases_warning, R.string.global_alert_restore_purchases_warning, true),
    Alert_ABS_WrongApplication(R.string.global_alert_title_activation, R.string.global_alert_wrong_application, false),
    Alert_ABS_InvitationLimitExceeded(R.string.global_alert_title_invitation, R.string.global_alert_invitation_limit_exceeded, false),
    Alert_EmailBasedInvitationIsNotAllowed(R.string.global_alert_title_invitation, R.string.emailInvite_EmailBasedInvitationIsNotAllowed, false),
    Alert_EmailAddressIsNotUnique(R.string.global_alert_title_invitation, R.string.emailInvite_EmailAddressIsNotUnique, false),
    Alert_EmailAddressIsAlreadyInvited(R.string.global_alert_title_invitation, R.string.emailInvite_EmailAddressIsAlreadyInvited, false),
    Alert_SelfInvite(R.string.global_alert_title_invitation, R.string.global_alert_selfinvite, false),
    Alert_ServerFailedToSendEmail(R.string.global_alert_title_invitation, R.string.reset_customer_server_failed_email_sending, false),
    Alert_ABS_NoRemoteConfigs(R.string.global_alert_title_activation, R.string.global_alert_no_remote_configs, false),
    Alert_IncorrectVerificationToken(R.string.global_alert_title_authentication_problem, R.string.reset_customer_incorrect_verification_token, false),
    Alert_ResetHasFailed(R.string.login_reset, R.string.reset_customer_reset_has_failed, false),
    Alert_NoAddressBookPermission(R.string.global_alert_title_invitation, R.string.emailInvite_no_ab_permission, false),
    Alert_WipeKeychainAndFiles(R.string.login_reset_create_button, R.string.global_alert_confirm_wipe_data, false),
    Alert_SecondPurchase(R.string.global_alert_title_purchase, R.string.subscriptions_second_purchase, true),
    Alert_ABS_DiscoveryFailed(R.string.global_alert_title_activation, R.string.global_alert_server_discovery_failed, false),
    Alert_ABS_DomainInvalid(R.string.global_alert_title_activation, R.string.global_alert_invalid_domain, false),
    Alert_CRS_Failed_To_Send_Email(R.string.global_alert_title_account_creation, R.string.global_alert_failed_to_send_email, false),
    Alert_CRS_Invalid_Campaign(R.string.global_alert_title_account_creation, R.string.global_alert_invalid_campaign, false),
    Alert_CRS_Invalid_Validation_Token(R.string.global_alert_title_account_creation, R.string.global_alert_invalid_validation_token, false),
    Alert_CRS_Invalid_Registration(R.string.global_alert_title_account_creation, R.string.global_alert_invalid_registration, false),
    Alert_CRS_Registration_Already_Exists(R.string.global_alert_title_account_creation, R.string.global_alert_registration_already_exists, false),
    Alert_CRS_RegistrationBlocked(R.string.global_alert_title_account_creation, R.string.global_alert_registration_blocked, false),
    Alert_TouchIDError(R.string.global_alert_title_authentication_problem, R.string.global_alert_touch_id_cannot_be_set, false),
    Alert_TouchIDChanged(R.string.global_alert_title_authentication_problem, R.string.global_alert_touch_id_error, false),
    Alert_ContinueRecovery(R.string.global_alert_title_return_to_enrollment, R.string.global_alert_return_to_enrollment, false),
    Alert_ConfirmReset(R.string.global_alert_title_reset, R.string.global_alert_reset, true),
    Alert_ConfirmManage(R.string.global_alert_manage_account, R.string.global_alert_manage_account_description, true),
    Alert_Paralell_IAP(R.string.global_alert_title_iap_problem, R.string.global_alert_parallel_iap, false),
    Alert_Over10_IAP(R.string.global_alert_title_iap_problem, R.string.global_alert_over_10_contact, false),
    Alert_ABS_RequestBlocked(R.string.global_alert_title_authentication_problem, R.string.global_alert_request_blocked, false),
    Alert_ABS_Banned(R.string.global_alert_title_authentication_problem, R.string.global_title_banned, false),
    Alert_Call_Limit_Problem(R.string.limit_problem, R.string.global_alert_call_limited, false),
    Alert_IM_Limit_Problem(R.string.limit_problem, R.string.global_alert_im_limited, false),
    Alert_IM_Any_Limit_Problem(R.string.limit_problem, R.string.global_alert_im_any_limited, false),
    Alert_Call_Problem(R.string.call_problem, R.string.glogal_alert_too_many_contacts_to_make_call_1ph, false),
    Alert_Global_Network_Problem(R.string.global_alert_title_server_problem, R.string.global_alert_network_error_1ph, false),
    Alert_ReceiptValidated(R.string.global_alert_title_receipt_validation, R.string.iap_store_purchase_validated_1ph, false),
    Alert_Notification_Settings(R.string.global_alert_title_notification_settings, R.string.global_alert_notification_settings, false),
    Alert_Trial(R.string.global_alert_title_trial, R.string.global_alert_trial_2ph, false),
    Alert_Invitation(R.string.global_alert_title_invitation, R.string.global_alert_invite_skipped_emails, false),
    Alert_SubscriptionExpired(R.string.about_no_subscription, R.string.iap_subscription_expired_notification, false),
    Alert_WantToPurchase(R.string.global_alert_title_purchase, R.string.iap_purchase_confirm_description, true),
    Alert_PassiveProduct(R.string.global_alert_title_purchase, R.string.iap_store_passive_product, false),
    Alert_GSMCallIsActive(R.string.call_problem, R.string.call_rejected_due_to_active_gsm, false),
    Alert_ABS_HasSubscriptionOnOtherPlatform(R.string.iap_cp_subscription_title, R.string.iap_cp_subscription_description, false),
    Alert_PaymentPending(R.string.iap_payment_pending_title, R.string.iap_payment_pending_description,false),
    Alert_FileNotSupported(R.string.global_ui_error, R.string.global_alert_file_not_supported, false),
    Alert_FileSizeExceed(R.string.global_ui_error, R.string.global_alert_file_size_exceed, false),
    Alert_FileSendingError(R.string.global_ui_error, R.string.global_alert_file_sending_problem_title, false),
    Alert_InvalidFileName(R.string.global_ui_error, R.string.global_alert_file_name_conflict, false),
    Alert_FileEmpty(R.string.global_ui_error, R.string.global_alert_empty_file, false),
    /**
     * Last constant, and the semicolon closes the list. A new constant must go before it, with its
     * title id first and its text id second.
     */
    Alert_ABS_MandatoryUpgrade(R.string.update_mandatory_update_title, R.string.update_mandatory_update_appstore_1ph, false);

    /**
     * String resource id of the message body. It can be read directly as a public field or through
     * getTextResId(), and both getText overloads resolve it.
     */
    public int textResId;
    /**
     * String resource id of the dialog title, resolved by getTitle(). It is the first constructor
     * argument even though it is declared after textResId.
     */
    public int titleResId;
    /**
     * Per-constant flag returned by isConfirmationRequired(). The enum itself never acts on it;
     * what to do with it is left to whoever shows the alert.
     */
    public boolean confirmationRequired;

    /**
     * Argument order is title id, text id, then flag. Both ids are plain ints, so swapping them in
     * a constant compiles silently and shows the message as the title and the title as the
     * message. Example: Alert_Quit stores myinfo_btn_quit as titleResId and
     * global_alert_confirm_quit as textResId.
     */
    Alerts(final int titleResId, final int textResId, final boolean confirmationRequired) {
        this.textResId = textResId;
        this.titleResId = titleResId;
        this.confirmationRequired = confirmationRequired;
    }

    /**
     * Looks the message up on each call instead of caching it, so a later locale change is picked
     * up. Placeholders in the message come back unfilled, so use the List overload for those. An
     * unknown id throws Resources.NotFoundException.
     */
    public String getText() {
        return CryptTalkApplication.getAppContext().getResources().getString(textResId);
    }

    /**
     * Returns the raw id for callers that resolve the resource themselves instead of taking the
     * looked-up string.
     */
    public int getTextResId() {
        return textResId;
    }

    /**
     * Same per-call lookup as getText(), but for titleResId, and always without format arguments.
     */
    public String getTitle() {
        return CryptTalkApplication.getAppContext().getResources().getString(titleResId);
    }

    /**
     * Raw title id, the counterpart of getTextResId() for callers that resolve resources
     * themselves.
     */
    public int getTitleResId() {
        return titleResId;
    }

    public boolean isConfirmationRequired() {
        return confirmationRequired;
    }

    /**
     * Converts the list to an Object array and passes it as varargs to Resources.getString, which
     * formats like String.format. With a message of "%1$s of %2$s" and params ["3", "5"], the
     * result is "3 of 5". A null list throws NullPointerException at toArray(). Extra entries are
     * ignored, and too few entries for the placeholders make formatting throw.
     */
    public String getText(final List<String> params) {
        return CryptTalkApplication.getAppContext().getResources().getString(textResId, params.toArray());
    }
}
