/*
 * Fixes the setup order for fragments: onAttach keeps the context, onCreateView asks the subclass
 * for its binding and returns the binding's root, and onViewCreated calls initView before
 * observeData so the views are built before data is observed.
 */
package com.nordavio.clock.live.wallpaper4dclock.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment base: inflates the binding, builds the views, then starts observing the data.
 */
public abstract class BaseFragment extends Fragment {
    public ViewBinding binding;
    public Context context;

    @NonNull
    public abstract ViewBinding createBinding();

    public abstract void initView();

    public abstract void observeData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context stays set after detach, as nothing here clears it.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createBinding runs on every view creation, so the binding field is replaced each time
        // the fragment's view is recreated.
        binding = createBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        observeData();
    }
}
