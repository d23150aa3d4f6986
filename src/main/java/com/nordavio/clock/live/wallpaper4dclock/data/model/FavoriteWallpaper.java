/*
 * Stores a favourited wallpaper as one row keyed by uniqid, type and materialType together.
 * createInstance snapshots any WallPaperMaterial into a new row and stamps the current time. The
 * overriding getters serve that snapshot back through the WallPaperMaterial interface, so a stored
 * favourite can be shown like a live material. Room reads and writes each column through the
 * underscore-named getter and setter pairs.
 */
package com.nordavio.clock.live.wallpaper4dclock.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.io.Serializable;

/**
 * Two rows may share a uniqid when type or materialType differs; the full triple identifies one
 * row.
 */
@Entity(tableName = "FavoriteWallpaper",
        primaryKeys = {"uniqid", "type", "materialType"})
public class FavoriteWallpaper extends WallPaperMaterial implements Serializable {

    @NonNull
    private String uniqid = "";
    // These defaults match what WallPaperMaterial returns when a subclass does not override
    // getType or getMaterialType.
    private int type = 1;
    private int materialType = 0;
    private String name;
    private String small_image;
    private String big_image;
    private String data_url;
    private int index;
    private long timeMils;

    private int is_lock;
    private int is_new;
    private int is_hd;
    private int downloads;
    private String desc;

    // Copies identity, name and URLs from any material. data_url takes getMaterialUrl, so for a
    // RemoteWallpaperMaterial of type 1 it holds the big image URL. Lock, new, HD, description and
    // download values are copied only from a RemoteWallpaperMaterial and otherwise stay 0 or null.
    // index is never set here and stays 0.
    public static FavoriteWallpaper createInstance(WallPaperMaterial wallPaperMaterial) {
        FavoriteWallpaper wallpaper = new FavoriteWallpaper();
        wallpaper.uniqid = wallPaperMaterial.getUniqid();
        wallpaper.type = wallPaperMaterial.getType();
        wallpaper.materialType = wallPaperMaterial.getMaterialType();
        wallpaper.name = wallPaperMaterial.getName();
        // Time of favouriting in epoch milliseconds, not a value taken from the source material.
        wallpaper.timeMils = System.currentTimeMillis();
        wallpaper.data_url = wallPaperMaterial.getMaterialUrl();
        wallpaper.big_image = wallPaperMaterial.getBigImg();
        wallpaper.small_image = wallPaperMaterial.getSmallImg();
        if (wallPaperMaterial instanceof RemoteWallpaperMaterial) {
            RemoteWallpaperMaterial material = (RemoteWallpaperMaterial) wallPaperMaterial;
            wallpaper.is_hd = material.getIs_hd();
            wallpaper.is_lock = material.getIs_lock();
            wallpaper.is_new = material.getIs_new();
            wallpaper.desc = material.getDesc();
            wallpaper.downloads = material.getDownloads();
        }
        return wallpaper;
    }

    // getBigImg and getBig_image read the same field. The first serves WallPaperMaterial callers,
    // and the second pairs with setBig_image for column mapping.
    @Override
    public String getBigImg() {
        return big_image;
    }

    public String getBig_image() {
        return big_image;
    }

    public String getData_url() {
        return data_url;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int getDownloads() {
        return downloads;
    }

    public int getIndex() {
        return index;
    }

    public int getIs_hd() {
        return is_hd;
    }

    public int getIs_lock() {
        return is_lock;
    }

    @Override
    public int getIs_new() {
        return is_new;
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    // Returns data_url, which holds whatever the source's getMaterialUrl gave when the favourite
    // was created.
    @Override
    public String getMaterialUrl() {
        return data_url;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSmallImg() {
        return small_image;
    }

    public String getSmall_image() {
        return small_image;
    }

    public long getTimeMils() {
        return timeMils;
    }

    @Override
    public int getType() {
        return type;
    }

    @NonNull
    @Override
    public String getUniqid() {
        return uniqid;
    }


    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIs_hd(int is_hd) {
        this.is_hd = is_hd;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public void setTimeMils(long timeMils) {
        this.timeMils = timeMils;
    }

    public void setType(int type) {
        this.type = type;
    }

    // Part of the key and stored as TEXT NOT NULL, so it must stay non-null.
    public void setUniqid(@NonNull String uniqid) {
        this.uniqid = uniqid;
    }


}
