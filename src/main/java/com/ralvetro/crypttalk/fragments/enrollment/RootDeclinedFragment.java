/*
 * Displays the declined screen, themed by a DesignType passed in the arguments. Its only action,
 * the btn_back button, asks the host's RootDeclinedListener to dismiss. The design type travels as
 * the enum name from newInstance to onCreate. onCreate must run before onCreateView, which uses
 * the value to build the ThemeSetting for the data-bound layout. The listener lives from onAttach
 * to onDetach.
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

import app.ui.binding.ThemedScreenBindingBase;
import app.model2.ThemeSetting;
import app.enrollment.ui.PlaceholderFragment;

public class RootDeclinedFragment extends PlaceholderFragment {

    public RootDeclinedListener listener;
    public Unbinder unbinder;
    public DesignType designType;


    /**
     * A null designType fails here on name(), before the fragment is returned.
     */
    public static RootDeclinedFragment newInstance(DesignType designType) {
        RootDeclinedFragment fragment = new RootDeclinedFragment();
        Bundle args = new Bundle();
        args.putString("Design_Type", designType.name());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RootDeclinedListener) {
            listener = (RootDeclinedListener) context;
        } else {
            // Rejects a host without RootDeclinedListener at attach time.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // valueOf throws on a null or unknown name; values written by newInstance always
            // parse.
            designType = DesignType.valueOf(getArguments().getString("Design_Type"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ThemedScreenBindingBase binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_root_declined, container, false);
        binding.setViewModel(new ThemeSetting(designType));
        View view = binding.getRoot();
        // ButterKnife binds onto the data-binding root, so onDeclineTap is wired to the view that
        // is returned.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.btn_back)
    public void onDeclineTap(View v) {
        // The tap maps to onDismissRequested; nothing happens while the fragment is detached.
        if (listener != null) {
            listener.onDismissRequested();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface RootDeclinedListener {
        void onDismissRequested();
    }
}
