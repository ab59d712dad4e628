/*
 * Displays the blocked screen, themed by a DesignType taken from the fragment arguments, with a
 * back button that forwards to the host's LocalBackListener. newInstance stores the enum's name,
 * and onCreate turns it back into the constant. onCreateView then builds the data-bound layout
 * with a ThemeSetting for that design type before ButterKnife binds the click handler to the same
 * root view.
 */
package com.ralvetro.crypttalk.fragments.enrollment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.DesignType;

import app.ui.binding.ThemedScreenBinding;
import app.model2.ThemeSetting;
import app.enrollment.ui.PlaceholderFragment;

public class RootBlockedFragment extends PlaceholderFragment {

    public LocalBackListener listener;
    public Unbinder unbinder;

    public DesignType designType;

    /**
     * designType must be non-null because its name() is stored; that name is what onCreate parses
     * back.
     */
    public static RootBlockedFragment newInstance(DesignType designType) {
        RootBlockedFragment fragment = new RootBlockedFragment();
        Bundle args = new Bundle();
        args.putString("Design_Type", designType.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws at attach time if the host does not implement LocalBackListener.
        if (context instanceof LocalBackListener) {
            listener = (LocalBackListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.btn_back)
    public void onBackTap(View v) {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // valueOf throws if the stored string is null or is not a constant name. Names written
            // by newInstance always parse back to the same constant.
            designType = DesignType.valueOf(getArguments().getString("Design_Type"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ThemedScreenBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_root_blocked, container, false);
        // Relies on onCreate having run first; without arguments, designType is null here.
        binding.setViewModel(new ThemeSetting(designType));
        View view = binding.getRoot();

        // Bound after data binding inflates, so the click handler attaches to the same view tree
        // that is returned.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onBackTap checks listener for null because it is cleared here.
        listener = null;
    }

    public interface LocalBackListener {
        void onBackRequested();
    }
}
