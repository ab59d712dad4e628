/*
 * Keeps SIP contacts in an observable list that mirrors itself into SharedPreferences as a Gson
 * JSON array under "ContactList". The constructor fills the list from storage, and add, remove,
 * addAll and set rewrite the stored JSON after changing the list.
 */
package com.ralvetro.crypttalk.models;

import android.content.SharedPreferences;

import androidx.databinding.ObservableArrayList;

import app.model.SipContact;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ContactList extends ObservableArrayList<SipContact> {
    public SharedPreferences preferences;

    public ContactList(SharedPreferences preferences) {
        this.preferences = preferences;
        // loadContacts is called twice here, so the JSON is parsed twice, and addAll then writes
        // the same contacts back.
        if (this.loadContacts() != null)
            this.addAll(this.loadContacts());
    }

    /**
     * Returns null both when nothing is stored and when the stored array is empty; a non-null
     * result is a fixed-size list backed by the parsed array.
     */
    public final List<SipContact> loadContacts() {

        String jsonString = this.preferences.getString("ContactList", null);
        if (jsonString == null)
            return null;

        SipContact[] items = new Gson().fromJson(jsonString, SipContact[].class);
        if (items == null || items.length == 0)
            return null;

        return Arrays.asList(items);
    }

    /**
     * Replaces the contents instead of appending. An empty collection leaves the list empty in
     * memory, but because super.addAll then returns false, nothing is saved.
     */
    @Override
    public boolean addAll(Collection<? extends SipContact> collection) {
        this.clear();
        boolean added = super.addAll(collection);
        if (added) this.saveContacts();
        return added;
    }

    public final void saveContacts() {
        String jsonString = new Gson().toJson(this.toArray(), SipContact[].class);
        this.preferences.edit().putString("ContactList", jsonString).apply();
    }

    @Override
    public boolean remove(Object that) {
        boolean wasRemoved = super.remove(that);
        if (wasRemoved)
            this.saveContacts();
        return wasRemoved;
    }

    @Override
    public boolean add(SipContact sipContact) {
        boolean wasAdded = super.add(sipContact);
        if (wasAdded)
            this.saveContacts();

        return wasAdded;
    }

    /**
     * Returns the element that was replaced, not newValue, and always saves.
     */
    @Override
    public SipContact set(int i, SipContact newValue) {
        newValue = super.set(i, newValue);
        this.saveContacts();

        return newValue;
    }
}
