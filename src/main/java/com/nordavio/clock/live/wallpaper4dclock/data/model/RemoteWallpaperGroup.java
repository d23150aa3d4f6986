/*
 * Holds one wallpaper group's id, index, name, icon and list of RemoteWallpaperMaterial entries,
 * exposed through the WallPaperGroup getters. @Keep stops code shrinking from removing or renaming
 * these fields and accessors.
 */
package com.nordavio.clock.live.wallpaper4dclock.data.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RemoteWallpaperGroup extends WallPaperGroup<RemoteWallpaperMaterial> {
    private int id;
    private int index;
    private String name;
    private String icon;
    private List<RemoteWallpaperMaterial> material;

    @Override
    public String getGroupIcon() {
        return icon;
    }

    @Override
    public int getGroupId() {
        return id;
    }

    @Override
    public int getGroupIndex() {
        return index;
    }

    @Override
    public String getGroupName() {
        return name;
    }

    /**
     * Returns the same field as getGroupIndex.
     */
    public int getIndex() {
        return index;
    }

    @Override
    public List<RemoteWallpaperMaterial> getMaterial() {
        // Returns the held list itself, not a copy; it is null until setMaterial is called or the
        // field is filled.
        return material;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMaterial(List<RemoteWallpaperMaterial> material) {
        this.material = material;
    }

    public void setName(String name) {
        this.name = name;
    }
}
