/*
 * Base for wallpaper entries, with defaults of not new, zero downloads, type 1 and material type
 * 0. The favourite flag lives outside the object: isFavorite and setFavorite look up a
 * SettingsFlags in MaterialStateStore's map, create it on first use and cache it in the instance.
 */
package com.nordavio.clock.live.wallpaper4dclock.data.model;

import androidx.annotation.Keep;
import androidx.room.Ignore;

import app.data.settings.SettingsFlags;
import app.state.MaterialStateStore;

@Keep
public abstract class WallPaperMaterial {

    @Ignore
    private SettingsFlags materialStateHolder;

    public boolean isFavorite() {
        if (materialStateHolder == null) {
            // one shared state holder per material type, type and id
            MaterialStateStore store = MaterialStateStore.Holder.INSTANCE;
            // Material type 0, type 1 and uniqid "abc" give the key "0_1_abc". Objects with the
            // same three values share one flag, so favouriting one changes them all.
            String key = getMaterialType() + "_" + getType() + "_" + this.getUniqid();
            SettingsFlags state = store.stateMap.get(key);
            if (state == null) {
                state = new SettingsFlags();
                store.stateMap.put(key, state);
            }
            // Cached once, so later changes to uniqid or type through subclass setters leave this
            // object on its old key.
            materialStateHolder = state;
        }
        return materialStateHolder.enabled;
    }

    public void setFavorite(boolean value) {
        if (materialStateHolder == null) {
            MaterialStateStore store = MaterialStateStore.Holder.INSTANCE;
            String key = getMaterialType() + "_" + getType() + "_" + this.getUniqid();
            SettingsFlags state = store.stateMap.get(key);
            if (state == null) {
                state = new SettingsFlags();
                store.stateMap.put(key, state);
            }
            materialStateHolder = state;
        }
        materialStateHolder.enabled = value;
    }


    public int getIs_new() {
        return 0;
    }

    public abstract String getName();

    public abstract String getSmallImg();

    public abstract String getBigImg();

    public abstract String getMaterialUrl();

    public abstract String getUniqid();

    public int getDownloads() {
        return 0;
    }

    public int getType() {
        return 1;
    }

    /*
     * 资源的类别
     */
    public int getMaterialType() {
        return 0;
    }
}
