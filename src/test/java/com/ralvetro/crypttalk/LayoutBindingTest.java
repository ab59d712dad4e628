package com.ralvetro.crypttalk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import app.ui.binding.FileCardItemBinding;
import app.ui.binding.SingleLineDetailListItemBindingImpl;
import app.ui.binding.SubscriptionInfoItemBindingImpl;
import app.ui.binding.SubscriptionLabelItemBindingImpl;
import com.ralvetro.crypttalk.adapters.PickedFilesAdapter;
import com.ralvetro.crypttalk.adapters.PickedFilesAdapter$ViewHolder_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment;
import com.ralvetro.crypttalk.fragments.enrollment.LandingFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.ThankYouFragment;
import com.ralvetro.crypttalk.fragments.enrollment.ThankYouFragment_ViewBinding;
import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment;
import com.ralvetro.crypttalk.fragments.enrollment.WelcomeFragment_ViewBinding;

/**
 * Inflates layouts under the app theme and binds them the way the app does: data-binding layouts
 * through the binding class that app.databinding.LayoutBinderMapper builds for them, ButterKnife
 * layouts through their *_ViewBinding class, which ButterKnife.bind looks up by name. A layout that lacks a
 * view a binding reads, or has it under another type, makes the binding throw.
 */
// The manifest's Application class is not in the build yet; until it is, the tests run on a plain one.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    @Test
    public void everyBoundViewIsInItsLayout() {
        Map<Integer, Function<View, Object>> bindings = new LinkedHashMap<>();
        bindings.put(R.layout.single_line_detail_list_item, root -> new SingleLineDetailListItemBindingImpl(null, root));
        bindings.put(R.layout.subscription_info_item, root -> new SubscriptionInfoItemBindingImpl(null, root));
        bindings.put(R.layout.subscription_label_item, root -> new SubscriptionLabelItemBindingImpl(null, root));
        // The adapter's holder binds its ButterKnife fields onto the data-binding root.
        bindings.put(R.layout.picked_files_list_item, root -> new PickedFilesAdapter$ViewHolder_ViewBinding(
                new PickedFilesAdapter(null, Collections.emptyList()).new ViewHolder(new FileCardItemBinding(null, root)), root));
        bindings.put(R.layout.fragment_landing, root -> new LandingFragment_ViewBinding(new LandingFragment(), root));
        bindings.put(R.layout.fragment_thank_you, root -> new ThankYouFragment_ViewBinding(new ThankYouFragment(), root));
        bindings.put(R.layout.fragment_welcome, root -> new WelcomeFragment_ViewBinding(new WelcomeFragment(), root));

        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewGroup parent = new FrameLayout(inflater.getContext());
        List<String> failures = new ArrayList<>();
        for (Map.Entry<Integer, Function<View, Object>> binding : bindings.entrySet()) {
            String name = inflater.getContext().getResources().getResourceEntryName(binding.getKey());
            try {
                View root = inflater.inflate(binding.getKey(), parent, false);
                Object tag = root.getTag();
                // LayoutBinderMapper accepts a data-binding root only with this tag.
                if (tag instanceof String && !tag.equals("layout/" + name + "_0")) {
                    failures.add(name + ": root tag " + tag);
                    continue;
                }
                binding.getValue().apply(root);
            } catch (RuntimeException e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals(Collections.emptyList(), failures);
    }
}
