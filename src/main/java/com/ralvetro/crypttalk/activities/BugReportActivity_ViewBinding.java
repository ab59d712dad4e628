/*
 * Connects BugReportActivity's fields and click handlers to views in the inflated layout, after
 * the superclass constructor has done its own binding. Each field is looked up by id and type with
 * findRequiredViewAsType, and the severity and component layouts get click listeners holding both
 * this binding and the activity. unbind reverses the work: it clears the fields, detaches the two
 * listeners and then calls super.unbind, and it throws if called a second time.
 */
package com.ralvetro.crypttalk.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.ralvetro.crypttalk.R;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.bindings.BugReportComponentClickListener2;
import app.ui.bindings.BugReportSeverityClickListener2;

public class BugReportActivity_ViewBinding extends SecuredActivity_ViewBinding {
    public BugReportActivity target2;

    public View severityLayout;
    public View componentLayout;

    /**
     * The description strings name the field or method being bound and appear in the exception
     * message when a required view is missing or of the wrong type.
     */
    @UiThread
    public BugReportActivity_ViewBinding(BugReportActivity target2, View source) {
        super(target2, source);
        this.target2 = target2;

        target2.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target2.emailLayout = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'emailLayout'", TextInputLayout.class);
        target2.etSubject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'etSubject'", EditText.class);
        target2.subjectLayout = Utils.findRequiredViewAsType(source, R.id.layout_subject, "field 'subjectLayout'", TextInputLayout.class);
        target2.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
        target2.descriptionLayout = Utils.findRequiredViewAsType(source, R.id.layout_description, "field 'descriptionLayout'", TextInputLayout.class);
        target2.swAdvanced = Utils.findRequiredViewAsType(source, R.id.sw_advanced, "field 'swAdvanced'", SwitchCompat.class);
        target2.advancedItemsLayout = Utils.findRequiredViewAsType(source, R.id.layout_advanced_items, "field 'advancedItemsLayout'", LinearLayout.class);
        target2.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target2.twSeverity = Utils.findRequiredViewAsType(source, R.id.tw_severity, "field 'twSeverity'", TextView.class);
        target2.twComponent = Utils.findRequiredViewAsType(source, R.id.tw_component, "field 'twComponent'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.layout_severity, "method 'onSeverityLayoutPressed'");
        // Both clickable views are kept in fields so unbind can later detach their listeners.
        severityLayout = view;
        view.setOnClickListener(new BugReportSeverityClickListener2(this, target2));

        view = Utils.findRequiredView(source, R.id.layout_component, "method 'onComponentLayoutPressed'");
        componentLayout = view;
        view.setOnClickListener(new BugReportComponentClickListener2(this, target2));
    }

    @Override
    public void unbind() {
        BugReportActivity target2 = this.target2;
        // target2 serves as the bound flag: null means unbind already ran, so a repeated call
        // throws IllegalStateException instead of clearing twice.
        if(target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // It is cleared before the fields, so the binding counts as unbound from this point on.
        this.target2 = null;

        target2.etEmail = null;
        target2.emailLayout = null;
        target2.etSubject = null;
        target2.subjectLayout = null;
        target2.etDescription = null;
        target2.descriptionLayout = null;
        target2.swAdvanced = null;
        target2.advancedItemsLayout = null;
        target2.scrollView = null;
        target2.twSeverity = null;
        target2.twComponent = null;

        severityLayout.setOnClickListener(null);
        severityLayout = null;
        componentLayout.setOnClickListener(null);
        componentLayout = null;

        // The superclass releases its own bindings last, after this class has cleared its fields
        // and listeners.
        super.unbind();
    }
}
