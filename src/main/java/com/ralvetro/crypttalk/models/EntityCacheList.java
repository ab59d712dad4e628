/*
 * Generic observable list of DBFlow models cached in SharedPreferences as a JSON array under a key
 * chosen by the caller; type is the array class Gson parses into. Reads use a Gson with
 * IntegerTypeAdapter registered for Integer and int, while writes use a plain Gson. Each mutating
 * override saves the whole list after changing it. add updates an equal element in place instead
 * of appending a duplicate.
 */
package com.ralvetro.crypttalk.models;

import android.content.SharedPreferences;

import androidx.databinding.ObservableArrayList;

import app.dialogs.IntegerTypeAdapter;

import com.raizlabs.android.dbflow.structure.BaseModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class EntityCacheList<T extends BaseModel>
        extends ObservableArrayList<T> {
    public SharedPreferences preferences;
    public Class<T[]> type;
    public String preferenceKey;

    public EntityCacheList(SharedPreferences preferences, String preferenceKey, Class<T[]> type) {
        this.preferences = preferences;
        this.type = type;
        this.preferenceKey = preferenceKey;
        if (loadEntities() != null)
            addAll(loadEntities());
    }

    /**
     * Returns null for a missing key or an empty stored array, and in both cases the constructor
     * leaves the list empty.
     */
    public final List<T> loadEntities() {

        String jsonString = preferences.getString(preferenceKey, null);
        if (jsonString == null)
            return null;

        T[] items = new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter()).create().fromJson(jsonString, type);
        if (items == null || items.length == 0)
            return null;

        return Arrays.asList(items);
    }

    /**
     * Replaces the contents. Because clear already saves, an empty collection still results in an
     * empty array being stored, and a non-empty collection is saved again after it is added.
     */
    @Override
    public boolean addAll(Collection<? extends T> collection) {
        clear();
        boolean added = super.addAll(collection);
        if (added) saveEntities();
        return added;
    }

    public final void saveEntities() {
        String jsonString = new Gson().toJson(this.toArray(), type);
        preferences.edit().putString(preferenceKey, jsonString).apply();
    }

    @Override
    public void clear() {
        super.clear();
        saveEntities();//necessary to save empty list
    }

    @Override
    public boolean remove(Object that) {
        boolean wasRemoved = super.remove(that);
        if (wasRemoved)
            saveEntities();
        return wasRemoved;
    }

    /**
     * Works as an upsert by equals: the first equal element is replaced through set, which saves.
     * Example: with [a] and b where a.equals(b), add(b) leaves [b] with size 1 and returns true.
     */
    @Override
    public boolean add(T value) {
        boolean updated = false;
        for (int i = 0; i < size(); i++)
            if (get(i).equals(value)) {
                set(i, value);
                updated = true;
                break;
            }

        boolean wasAdded = false;
        if (!updated) {
            wasAdded = super.add(value);
            if (wasAdded)
                saveEntities();
        }

        return updated || wasAdded;
    }

    /**
     * Returns the element that was replaced, not newValue, and saves even when the value did not
     * change.
     */
    @Override
    public T set(int i, T newValue) {
        newValue = super.set(i, newValue);
        saveEntities();

        return newValue;
    }
}
