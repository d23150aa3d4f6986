/*
 * Exposes the wallpaper groups for one material type, which is read from saved state. The
 * constructor picks one of three loaders on the shared SyncManager. It then feeds that loader's
 * groups LiveData into the mediator through a GroupSourceObserver that holds this view model.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.wallpaper.favorite.RemoteGroupLoader;
import app.wallpaper.manager.SyncManager;
import base.wallpaper.app.clock.core.ui.observer.GroupSourceObserver;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperGroup;
import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;

import java.util.List;

public class WallPaperGroupViewModel extends AndroidViewModel {

    public final MediatorLiveData<List<WallPaperGroup<? extends WallPaperMaterial>>> groups = new MediatorLiveData<>();

    public final RemoteGroupLoader repository;

    public WallPaperGroupViewModel(@NonNull Application application, SavedStateHandle savedStateHandle) {
        super(application);
        Integer materialTypeValue = savedStateHandle.get("material_type");
        // A missing "material_type" argument counts as 0, which selects taskOne.
        int materialType = materialTypeValue == null ? 0 : materialTypeValue;

        SyncManager manager = SyncManager.InstanceHolder.instance;
        // Only 2 and 3 select taskTwo and taskThree; any other value, such as 0 or -1, selects
        // taskOne.
        repository = materialType == 2 ? manager.taskTwo : materialType == 3 ? manager.taskThree : manager.taskOne;

        // MediatorLiveData observes this source only while groups itself has an active observer.
        groups.addSource(this.repository.groups, new GroupSourceObserver(this));
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
