/*
 * Defines what each wallpaper group exposes: icon, id, index, name and its materials, typed to a
 * WallPaperMaterial subclass.
 */
package com.nordavio.clock.live.wallpaper4dclock.data.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public abstract class WallPaperGroup<T extends WallPaperMaterial> {

    public abstract String getGroupIcon();

    public abstract int getGroupId();

    public abstract int getGroupIndex();

    public abstract String getGroupName();

    public abstract List<T> getMaterial();

}
