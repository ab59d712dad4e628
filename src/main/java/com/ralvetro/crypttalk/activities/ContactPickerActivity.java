/*
 * Lets the user pick one contact from a list built once in onCreate. The list holds only known
 * contacts with status R whose customer ids are not in the Contact_ids extra. A tap reaches
 * onContactSelected through the adapter, which returns the chosen customer id under
 * Picked_contact_id in the result intent and closes the activity.
 */
package com.ralvetro.crypttalk.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.adapters.ContactPickerAdapter;
import com.ralvetro.crypttalk.enums.ContactStatus;
import com.ralvetro.crypttalk.enums.DesignType;
import com.ralvetro.crypttalk.enums.MaskType;

import app.enrollment.ContactManager;
import app.model.SipContact;
import app.dialogs.AppUtils;
import app.model2.ContactViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactPickerActivity extends SecuredActivity implements ContactPickerAdapter.ContactSelectionListener{

    @Inject
    public ContactManager contactRepository;
    @Inject
    public SharedPreferences preferences3;

    public Unbinder unbinder;

    /**
     * Backing list handed to the adapter; it is filled once in onCreate and not refreshed while
     * the screen is open.
     */
    public List<ContactViewModel> contactItems;
    public ContactPickerAdapter contactAdapter;
    public RecyclerView contactRecycler;


    public final List<ContactViewModel> loadContactItems(){
        List<ContactViewModel> temp = new ArrayList<>();

        // The ids to leave out arrive as strings, so each contact's customer id is compared
        // through toString.
        List<String> pickedContactIds = getIntent().getStringArrayListExtra("Contact_ids");
        List<SipContact> contacts = contactRepository.getContactList();
        for(SipContact c : contacts){
            // For example, with Contact_ids ["42"], a known contact with status R whose id prints
            // as 42 is skipped, and one printing as 43 is listed.
            if(!pickedContactIds.contains(c.getCustomerId().toString()) && c.isKnown() && c.getStatus() == ContactStatus.R){
                temp.add(new ContactViewModel(c, false, false));
            }
        }

        return temp;
    }

    @Override
    public void onContactSelected(SipContact contact) {
        Intent intent = new Intent();
        intent.putExtra("Picked_contact_id", contact.getCustomerId().toString());
        // The chosen id goes back to the caller in the result intent, and the activity closes
        // right after.
        this.setResult(0, intent);
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((CryptTalkApplication)getApplication()).getAppComponent().inject(this);

        // Same window flags as the call screen: the list shows over the lock screen and wakes and
        // keeps the display on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_contact_picker);
        unbinder = ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_contact_picker);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        contactItems = new ArrayList<>();

        contactItems.addAll(loadContactItems());

        // The adapter gets its contact name style from the preferences through
        // AppUtils.getContactNameType.
        contactAdapter = new ContactPickerAdapter(this, contactItems, AppUtils.getContactNameType(preferences3), false);

        contactRecycler = (RecyclerView)findViewById(R.id.contact_picker_recycler_view);
        LinearLayoutManager llm= new LinearLayoutManager(getApplicationContext());
        contactRecycler.setLayoutManager(llm);
        contactRecycler.setAdapter(contactAdapter);

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
            // The toolbar up arrow acts like the back button.
            case android.R.id.home:
                 onBackPressed();
                 return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public List<MaskType> getMaskTypes() {
        List<MaskType> types = new ArrayList<>();
        // BAN and NO_NETWORK are both returned with the LIGHT design; designType is set on the
        // enum constants themselves.
        MaskType mt = MaskType.BAN;
        DesignType dt = DesignType.LIGHT;
        mt.designType = dt;
        types.add(mt);

        mt = MaskType.NO_NETWORK;
        mt.designType = dt;

        types.add(mt);
        return types;
    }
}
