/*
 * Collects a bug report (email, subject, description, severity, component and attachments),
 * validates it and hands it to BugReportSendRunnable on a new thread. onCreate sets the default
 * choices, locks the email field to the profile address when the app is activated, and seeds the
 * attachment list with a Log.html entry. Picked files are appended by onFilePicked and dropped
 * through the adapter's removal callback. sendReport disables the menu, reads the fields and
 * either starts the send with the overlay shown or re-enables the menu. When opened from
 * PasscodeActivity, leaving with Back also logs out through passcodeManager.
 */
package com.ralvetro.crypttalk.activities;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.BugComponent;
import com.ralvetro.crypttalk.abs.service.bean.BugSeverity;
import com.ralvetro.crypttalk.adapters.PickedFilesAdapter;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.FileTransferOptions;
import com.ralvetro.crypttalk.enums.MaskType;
import com.ralvetro.crypttalk.enums.ProgressEventTypes;
import com.ralvetro.crypttalk.models.ApplicationStateMachine;
import com.ralvetro.crypttalk.utils.Validator;
import com.google.android.material.textfield.TextInputLayout;

import app.contract.BugReporter;
import app.contract.ProgressListener;
import app.dialogs.AppUtils;
import app.dialogs.StandbyIndicator;
import app.enrollment.FileInfoResolver;
import app.enrollment.LoginManager;
import app.enrollment.ProfileStore;
import app.model2.AttachmentViewModel;
import app.ui.bindings.BugReportComponentClickListener;
import app.ui.bindings.BugReportScrollRunnable;
import app.ui.bindings.BugReportSendRunnable;
import app.ui.bindings.BugReportSeverityClickListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BugReportActivity extends FilePickerActivity implements ProgressListener, PickedFilesAdapter.FileRemovalListener, CompoundButton.OnCheckedChangeListener {
    public Unbinder unbinder;

    @Inject public ProfileStore accountProvider;
    @BindView(R.id.et_email) public EditText etEmail;
    @BindView(R.id.layout_email) public TextInputLayout emailLayout;
    @BindView(R.id.et_subject) public EditText etSubject;
    @BindView(R.id.layout_subject) public TextInputLayout subjectLayout;
    @BindView(R.id.et_description) public EditText etDescription;
    @BindView(R.id.layout_description) public TextInputLayout descriptionLayout;
    @BindView(R.id.sw_advanced) public SwitchCompat swAdvanced;
    @BindView(R.id.layout_advanced_items) public LinearLayout advancedItemsLayout;
    @BindView(R.id.scroll_view) public NestedScrollView scrollView;
    @BindView(R.id.tw_severity) public TextView twSeverity;
    @BindView(R.id.tw_component) public TextView twComponent;

    @Inject public LoginManager passcodeManager;
    @Inject public ApplicationStateMachine stateMachine2;

    /**
     * Each index selects both the label in its string array and the constant from the matching
     * enum's values() in sendReport, so each array and enum must list entries in the same order
     * and the index must stay below both lengths.
     */
    public int severityIndex;
    public int componentIndex;

    @Inject public FileInfoResolver fileResolver;
    @Inject public BugReporter bugReporter;

    public MenuItem sendMenuItem;
    public MenuItem attachMenuItem;

    public StandbyIndicator progressOverlay;
    public List<AttachmentViewModel> pickedFiles;
    public RecyclerView filesRecyclerView;
    public PickedFilesAdapter filesAdapter;

    /**
     * Set in onCreate only when the CallingActivity extra names PasscodeActivity; read by
     * onBackPressed and isFromPasscode.
     */
    public boolean cameFromPasscode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((CryptTalkApplication) getApplication()).getAppComponent().inject(this);
        setContentView(R.layout.activity_bug_report);
        Bundle callingActivityBundle = getIntent().getExtras();

        // A missing Bundle or a missing key leaves cameFromPasscode false; the extra is compared
        // with the simple class name, not the fully qualified one.
        if(callingActivityBundle != null && callingActivityBundle.containsKey("CallingActivity")
                && PasscodeActivity.class.getSimpleName().equals(callingActivityBundle.getString("CallingActivity"))) {

            cameFromPasscode = true;
        }

        unbinder = ButterKnife.bind(this);

        progressOverlay = new StandbyIndicator(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.myinfo_btn_report_bug);

        // Defaults are severity 1 (the second entry of bug_severities) and component 0 (the first
        // of bug_components), and the TextViews show the labels for those indices.
        severityIndex = 1;
        componentIndex = 0;
        twSeverity.setText(getResources().getStringArray(R.array.bug_severities)[severityIndex]);
        twComponent.setText(getResources().getStringArray(R.array.bug_components)[componentIndex]);

        swAdvanced.setOnCheckedChangeListener(this);

        // Only with an activated state and a non-null profile email is the field filled, made
        // non-editable and greyed; otherwise the user types the address and validateInputs checks
        // it.
        if(stateMachine2.isActivated() && accountProvider.getProfile().email() != null) {
            etEmail.setText(accountProvider.getProfile().email());
            etEmail.setClickable(false);
            etEmail.setLongClickable(false);
            etEmail.setFocusable(false);
            etEmail.setFocusableInTouchMode(false);
            etEmail.setEllipsize(TextUtils.TruncateAt.END);
            etEmail.setTextColor(ContextCompat.getColor(this, R.color.PassiveColor));
        }

        pickedFiles = new ArrayList<>();
        // Every report starts with a Log.html entry built from a name only; sendReport includes an
        // entry's Uri only when isDownloaded() is true.
        pickedFiles.add(new AttachmentViewModel("Log.html"));
        filesAdapter = new PickedFilesAdapter(this, pickedFiles);
        filesRecyclerView = findViewById(R.id.picked_files_recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        filesRecyclerView.setLayoutManager(mLayoutManager);
        filesRecyclerView.setAdapter(filesAdapter);
        // A frozen RecyclerView ignores layout requests and scrolling, so the list stays frozen
        // except while onFilePicked or onFileRemoved change pickedFiles.
        filesRecyclerView.setLayoutFrozen(true);
    }

    @Override
    public List<MaskType> getMaskTypes() {
        DesignType designType = DesignType.LIGHT;

        List<MaskType> maskTypes = new ArrayList<>();
        MaskType maskType = MaskType.NO_NETWORK;
        maskType.designType = designType;

        maskTypes.add(maskType);

        return maskTypes;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The keyboard is hidden and a delayed transition begun on scrollView before the
        // visibility change, so the advanced items appear or collapse with animation.
        AppUtils.hideKeyboardForActivity(this);
        TransitionManager.beginDelayedTransition(scrollView);
        advancedItemsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.layout_severity)
    public void onSeverityLayoutPressed(View view) {
        // The listener gets this activity and the same array, and the dialog opens with the
        // current severityIndex checked.
        String [] bugSeverities = getResources().getStringArray(R.array.bug_severities);
        BugReportSeverityClickListener severityListener = new BugReportSeverityClickListener(this, bugSeverities);

        showChoiceDialog(getString(R.string.bug_report_severity_picker_title), bugSeverities, severityIndex, severityListener);
    }

    /**
     * Static setter that lets code holding only an activity reference store the chosen index; the
     * value is returned as given, e.g. setSeverityIndex(a, 2) stores and returns 2.
     */
    public static int setSeverityIndex(BugReportActivity activity, int index) {
        activity.severityIndex = index;
        return index;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.layout_component)
    public void onComponentLayoutPressed(View view) {
        String[] components = getResources().getStringArray(R.array.bug_components);
        BugReportComponentClickListener componentListener = new BugReportComponentClickListener(this, components);

        showChoiceDialog(getString(R.string.bug_report_component_picker_title), components, componentIndex, componentListener);
    }

    /**
     * Single-choice dialog whose Cancel button has no listener, so cancelling leaves the stored
     * index unchanged; a pick is handled only by choiceListener.
     */
    public final void showChoiceDialog(String windowTitle, String[] items, int selectedIndex, DialogInterface.OnClickListener choiceListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setSingleChoiceItems(items, selectedIndex, choiceListener);
        builder.setNegativeButton(R.string.global_uicontrol_cancel, null);
        builder.setTitle(windowTitle);
        builder.show();
    }

    public static int setComponentIndex(BugReportActivity activity, int index) {
        activity.componentIndex = index;
        return index;
    }

    /**
     * Static hook that re-enables Send and Attach, which sendReport leaves disabled once a send
     * has started.
     */
    public static void restoreMenuItems(BugReportActivity activity) {
        activity.enableMenuItems();
    }

    public static boolean isFromPasscode(BugReportActivity activity) {
        return activity.cameFromPasscode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are released through the Unbinder saved in onCreate, after super.onDestroy.
        unbinder.unbind();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // sendMenuItem and attachMenuItem stay null until this runs, so disableMenuItems and
        // enableMenuItems depend on the menu having been created.
        getMenuInflater().inflate(R.menu.bug_report_app_bar_menu, menu);
        sendMenuItem = menu.findItem(R.id.action_send_report);
        attachMenuItem = menu.findItem(R.id.action_attach_file);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_send_report:
                sendReport();
                return true;
            case R.id.action_attach_file:
                AppUtils.hideKeyboardForActivity(this);

                // The picker is started through pickerLauncher.isInForeground() only when
                // ensurePermission for GALLERY returns true.
                if(ensurePermission(FileTransferOptions.GALLERY)) {
                    pickerLauncher.isInForeground();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Every event type, GENERAL included, raises the overlay; sendReport relies on this when it
     * passes GENERAL.
     */
    @Override
    public void onProgress(ProgressEventTypes eventType) {
        if (progressOverlay != null)
            progressOverlay.setStandby(true);
    }

    @Override
    public void complete() {
        if (progressOverlay != null)
            progressOverlay.setStandby(false);
    }

    public final void disableMenuItems() {
        sendMenuItem.setEnabled(false);
        attachMenuItem.setEnabled(false);
    }

    public final void enableMenuItems() {
        sendMenuItem.setEnabled(true);
        attachMenuItem.setEnabled(true);
    }

    public final void sendReport() {
        // The menu is disabled first so a second Send or Attach cannot start while the report is
        // read and checked; it is re-enabled only when validation fails, leaving it off while the
        // send thread runs.
        disableMenuItems();

        final String senderEmail = etEmail.getText().toString().trim();
        final String bugSubject = etSubject.getText().toString().trim();
        final String bugDescription = etDescription.getText().toString().trim();

        // values()[index] throws ArrayIndexOutOfBoundsException if an index reaches the enum's
        // size.
        BugSeverity bugSeverity = BugSeverity.values()[severityIndex];
        BugComponent bugComponent = BugComponent.values()[componentIndex];

        List<Uri> bugAttachments = new ArrayList<>();

        // Entries whose isDownloaded() is false are left out, so fewer Uris than listed
        // attachments can be sent.
        for(AttachmentViewModel attachment : pickedFiles) {
            if(attachment.isDownloaded()) {
                bugAttachments.add(attachment.getUri());
            }
        }

        if(validateInputs(senderEmail, bugSubject, bugDescription)) {
            AppUtils.hideKeyboardForActivity(this);
            onProgress(ProgressEventTypes.GENERAL);
            // The send runs on a new thread, off the UI thread; the overlay raised just before
            // stays up until complete() is called.
            new Thread(new BugReportSendRunnable(this, senderEmail, bugSubject, bugDescription, bugComponent, bugSeverity, bugAttachments)).start();
        } else {
            enableMenuItems();
        }
    }

    /**
     * Every field is checked even after an earlier failure, so all invalid fields show their error
     * at once and valid ones have theirs cleared; the result is true only if all three pass.
     * Example: valid email, failing subject and valid description set the subject error, clear the
     * other two and return false.
     */
    public final boolean validateInputs(final String senderEmail, final String bugSubject, final String bugDescription) {
        boolean result = true;

        if(!Validator.isValid(Validator.DataType.EMAIL_ADDRESS, senderEmail)) {
            result = false;
            AppUtils.setInputError(emailLayout, scrollView, getString(R.string.global_alert_title_input_error), result);
        } else {
            // Email is checked first, so resetting result to true here cannot hide an earlier
            // failure.
            result = true;
            AppUtils.setInputError(emailLayout, scrollView, null, result);
        }

        if(!Validator.isValid(Validator.DataType.BUG_REPORT_SUBJECT, bugSubject)) {
            result = false;
            AppUtils.setInputError(subjectLayout, scrollView, getString(R.string.global_alert_title_input_error), result);
        } else {
            AppUtils.setInputError(subjectLayout, scrollView, null, true);
        }

        if(!Validator.isValid(Validator.DataType.BUG_REPORT_DESCRIPTION, bugDescription)) {
            result = false;
            AppUtils.setInputError(descriptionLayout, scrollView, getString(R.string.global_alert_title_input_error), result);
        } else {
            AppUtils.setInputError(descriptionLayout, scrollView, null, true);
        }

        return result;
    }

    @Override
    public void onFilePicked(Uri uri) {
        // Duplicates are judged by display name: a file whose name is already listed, Log.html
        // included, is ignored even if its Uri differs.
        boolean fileExists = false;
        final String fileName = fileResolver.getDisplayName(uri);

        for(AttachmentViewModel pickedFile : pickedFiles) {
            if(pickedFile.getName().equals(fileName)) {
                fileExists = true;
                break;
            }
        }

        if(!fileExists) {
            // The list is unfrozen for the change and refrozen after it so the added row is laid
            // out, then the scroll view moves to the end.
            filesRecyclerView.setLayoutFrozen(false);
            pickedFiles.add(new AttachmentViewModel(uri, fileResolver.getDisplayName(uri), fileResolver.getFileSize(uri)));
            filesAdapter.notifyDataSetChanged();
            filesRecyclerView.setLayoutFrozen(true);
            scrollToEnd();
        }
    }

    @Override
    public void onFileRemoved(AttachmentViewModel file) {
        filesRecyclerView.setLayoutFrozen(false);
        pickedFiles.remove(file);
        filesAdapter.notifyDataSetChanged();
        filesRecyclerView.setLayoutFrozen(true);
    }

    public final void scrollToEnd() {
        // The scroll is posted to scrollView to run after a 300 ms delay rather than at once.
        scrollView.postDelayed(new BugReportScrollRunnable(this), 300);
    }

    @Override
    public void onBackPressed() {
        // Opened from PasscodeActivity, Back logs out first and then the normal back handling
        // runs.
        if(cameFromPasscode) {
            passcodeManager.logout();
        }

        super.onBackPressed();
    }
}
