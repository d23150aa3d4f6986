/*
 * Builds the material list for one screen from three saved-state arguments. Exactly one source is
 * attached to materials. It is the favorites LiveData when is_favorite is true, the lazily created
 * gift repository's list for material type -2, or otherwise the groups of a SyncManager loader
 * chosen by type.
 */
package com.nordavio.clock.live.wallpaper4dclock.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.config.AppConfig;
import app.wallpaper.favorite.FavoriteRepository;
import app.wallpaper.gift.GiftRepository;
import app.wallpaper.manager.SyncManager;
import base.wallpaper.app.clock.core.ui.observer.FavoriteObserver;
import base.wallpaper.app.clock.core.ui.observer.GiftListObserver;
import base.wallpaper.app.clock.core.ui.observer.SyncTaskObserver;

import com.nordavio.clock.live.wallpaper4dclock.data.model.WallPaperMaterial;

import java.util.List;

/**
 * 界面一对一，初始化什么数据源，可以在初始化时根据参数控制，如果不同界面的数据源差别很大，可以拆分成子类
 */
public class WallPaperListViewModel extends AndroidViewModel {
    public final int materialType;
    public final int groupIndex;
    public final boolean favorite;
    public final FavoriteRepository favoriteSource;
    public final AppConfig repository;

    public final MediatorLiveData<List<WallPaperMaterial>> materials;

    public WallPaperListViewModel(@NonNull Application application, @NonNull SavedStateHandle savedStateHandle) {
        super(application);

        Integer materialTypeArg = savedStateHandle.get("material_type");
        Integer groupIndexArg = savedStateHandle.get("material_group_index");
        Boolean favoriteArg = savedStateHandle.get("is_favorite");

        // Absent arguments fall back to type 0 and group index 0, and favorite is true only when a
        // Boolean true was stored.
        this.materialType = materialTypeArg == null ? 0 : materialTypeArg.intValue();
        this.groupIndex = groupIndexArg == null ? 0 : groupIndexArg.intValue();
        this.favorite = favoriteArg != null && favoriteArg.booleanValue();

        this.favoriteSource = FavoriteRepository.getInstance();
        this.repository = AppConfig.Holder.INSTANCE;

        this.materials = new MediatorLiveData<>();
        // The favorite flag is checked first, so with is_favorite true a material type of -2, 2 or
        // 3 has no effect on the source.
        if (favorite) {
            this.materials.addSource(favoriteSource.favorites, new FavoriteObserver(this));
        } else if (materialType == -2) {
            // Lazily create the shared gift repository
            if (GiftRepository.instance == null) {
                // The second null check inside the class lock stops two view models built at the
                // same moment from each creating a GiftRepository.
                synchronized (GiftRepository.class) {
                    if (GiftRepository.instance == null) {
                        GiftRepository.instance = new GiftRepository();
                    }
                }
            }
            this.materials.addSource(GiftRepository.instance.giftList, new GiftListObserver(this));
        } else {
            SyncManager manager = SyncManager.InstanceHolder.instance;
            // The type choice matches the group view model: 2 and 3 pick taskTwo and taskThree,
            // and every other type, such as 0 or -1, picks taskOne.
            this.materials.addSource((materialType == 2 ? manager.taskTwo : materialType == 3 ? manager.taskThree : manager.taskOne).groups, new SyncTaskObserver(this));
        }
    }
}
