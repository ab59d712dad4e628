/*
 * Base for settings screens that live inside a parent fragment. onAttach requires that parent to
 * implement ParentFragmentListener, and action bar and refresh calls go through it until onDetach
 * clears it. onCreate injects the shared preferences and ProfileUpdater before super.onCreate, and
 * onCreatePreferences points the PreferenceManager at one named preferences file. Dividers are
 * forced invisible, and findHashMatch with hashMatches maps a hashed key back to its plain name.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.transition.Fade;

import androidx.preference.PreferenceFragmentCompat;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.utils.Utility;

import app.contract.ProfileUpdater;
import app.contract.Sentinel;
import app.model.MainNavigationProperties;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

public class BasePreferenceFragment extends PreferenceFragmentCompat implements Sentinel {

    /**
     * Set in onAttach and cleared in onDetach, so setActionBarConfig and refreshParent work only
     * between those two calls.
     */
    public ParentFragmentListener parentListener;

    public void setActionBarConfig(MainNavigationProperties properties) {
        parentListener.setActionBarConfig(properties);
    }

    public void refreshParent() {
        parentListener.refreshParent();
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // A fragment not nested in a parent implementing ParentFragmentListener fails at attach
        // time with a RuntimeException.
        if (getParentFragment() instanceof ParentFragmentListener) {
            parentListener = (ParentFragmentListener) getParentFragment();
        } else {
            throw new RuntimeException("The parent fragment must implement OnChildFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate because PreferenceFragmentCompat.onCreate calls
        // onCreatePreferences, where subclasses read preferences and appSettings.
        CryptTalkApplication application = (CryptTalkApplication) getActivity().getApplication();
        application.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        setEnterTransition(new Fade(Fade.IN));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Each subclass calls this first, so the settings screens read and write the same named
        // preferences file.
        getPreferenceManager().setSharedPreferencesName("CryptTalk_Preferences");
    }

    @Override
    public void onDetach() {

        super.onDetach();
        parentListener = null;
    }

    @Override
    public void setDivider(Drawable divider) {
        // The argument is ignored: any divider set on these screens becomes a transparent
        // drawable, and the height override below always passes 0.
        super.setDivider(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setDividerHeight(int height) {
        super.setDividerHeight(0);
    }

    public interface ParentFragmentListener {

        public void setActionBarConfig(MainNavigationProperties properties);
        public void refreshParent();
    }


    @Inject
    public SharedPreferences preferences;

    @Inject
    public ProfileUpdater appSettings;

    // Returns the key whose SHA-256 hash equals the given value, or null.
    public String findHashMatch(String keyArray[], String match )
    {
        String result = null;

        // Scans in array order and stops at the first entry whose hash equals match; an empty
        // array or no hit leaves result null.
        for(int i=0;i<keyArray.length;++i)
        {
            if( hashMatches(match, keyArray[i]) )
            {
                result = keyArray[i];
                break;
            }
        }
        return result;
    }

    /**
     * Only b is hashed, so a must already be a hash. If Utility.sha256 throws, sha256 stays null
     * and the comparison is false, so a hashing failure reads as no match.
     */
    public final boolean hashMatches( String a, String b )
    {
        String sha256 = null;

        try {
            sha256 = Utility.sha256(b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return (a.equals( sha256 ));
    }
}
