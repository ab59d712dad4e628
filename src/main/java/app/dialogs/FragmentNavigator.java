/*
 * Wraps one FragmentManager and one container view id, and swaps screens by replacing whatever
 * fragment sits in that container. Each method uses the given tag both as the fragment tag and,
 * when it adds a back-stack entry, as that entry's name. getCurrentFragment relies on this to find
 * the top fragment again.
 */
package app.dialogs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvetro.crypttalk.R;

public class FragmentNavigator {

	public FragmentManager fragmentManager;
	public int containerId;

	public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
	}

	public <T extends Fragment> void replaceFragmentAnimated(T fragment, String backstackTag, boolean canBack) {
		// Slides the new fragment in from the right. commitAllowingStateLoss lets this run after
		// state is saved, but the change can then be lost when the activity is restored.
		FragmentTransaction transaction = fragmentManager.beginTransaction()
				.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
		if (canBack) {
			transaction.addToBackStack(backstackTag);
		}
		transaction.replace(containerId, fragment, backstackTag).commitAllowingStateLoss();

	}
	public <T extends Fragment> void pushFragment(T fragment, String backstackTag) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.addToBackStack(backstackTag);
		transaction.replace(containerId, fragment, backstackTag).commitAllowingStateLoss();
	}

	public <T extends Fragment> void showFragment(T fragment, String backstackTag) {
		replaceFragmentAnimated(fragment, backstackTag, true);
	}

	public void popFragment() {
		fragmentManager.popBackStack();
	}

	public <T extends Fragment> void replaceFragmentWithTransition(T fragment, String backTag, int transition) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setTransition(transition);
		transaction.addToBackStack(backTag);
		// A plain commit throws IllegalStateException if the manager's state has already been
		// saved.
		transaction.replace(containerId, fragment, backTag).commit();
	}

	public int getBackStackCount() {
		return fragmentManager.getBackStackEntryCount();
	}

	public  <T extends Fragment> void replaceFragment(T fragment, String backTag) {
		// Transition 0 is TRANSIT_NONE, so no transition animation runs.
		replaceFragmentWithTransition(fragment, backTag, 0);
	}



	public Fragment getCurrentFragment() {
		// With an empty back stack the index is -1, and getBackStackEntryAt throws.
		String tag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
		return fragmentManager.findFragmentByTag(tag);
	}
}
