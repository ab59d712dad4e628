/*
 * Callback reporting that a contact was removed or marked favorite.
 */
package com.ralvetro.crypttalk.interfaces;

public interface ContactModificationListener {
    enum ModificationType { REMOVE, FAVORITE }
    void onContactModified(ModificationType modification);
}
