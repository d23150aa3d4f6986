/*
 * Describes one wallpaper entry read from JSON by Gson, with the serialized names on the URL
 * fields. equals and hashCode use only type and uniqid, so the same entry met twice compares equal
 * whatever its other fields hold. getMaterialUrl picks the big image for type 1 and data_url
 * otherwise. FavoriteWallpaper.createInstance copies that choice along with the lock, new, HD,
 * description and download fields. getMaterialType is not overridden, so the favourite key and the
 * stored row use material type 0.
 */
package com.nordavio.clock.live.wallpaper4dclock.data.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Keep
public class RemoteWallpaperMaterial extends WallPaperMaterial {

    private int id;
    private int downloads;
    private int is_hd;
    private int is_lock;
    private int is_new;
    /**
     * Gson builds the object through its no-argument constructor, so input without a type field
     * keeps 1.
     */
    private int type = 1;
    private int statue;
    /**
     * equals and hashCode call methods on uniqid, so it must stay non-null.
     */
    @NonNull
    private String uniqid = "";
    private String country_code;
    private String desc;
    private String type_name;
    private String group_name;
    private String name;
    @SerializedName(value = "data_url")
    private String data_url;

    /**
     * Either name in the input fills this field; the same holds for big_image below.
     */
    @SerializedName(value = "small_image", alternate = "small_image_url")
    private String small_image;
    @SerializedName(value = "big_image", alternate = "big_image_url")
    private String big_image;

    /**
     * The class check means a FavoriteWallpaper never equals a RemoteWallpaperMaterial. For
     * example, two entries with uniqid "a" and type 1 but ids 3 and 7 are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        RemoteWallpaperMaterial that = (RemoteWallpaperMaterial) obj;
        return type == that.type && uniqid.equals(that.uniqid);
    }

    @Override
    public String getBigImg() {
        return big_image;
    }

    public String getBig_image() {
        return big_image;
    }

    public String getCountry_code() {
        return country_code;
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

    public String getGroup_name() {
        return group_name;
    }

    public int getId() {
        return id;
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

    /**
     * Type 1 yields big_image, and any other type yields data_url; type 2, for instance, returns
     * data_url even when big_image is set.
     */
    @Override
    public String getMaterialUrl() {
        return type == 1 ? big_image : data_url;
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

    public int getStatue() {
        return statue;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getType_name() {
        return type_name;
    }

    @NonNull
    @Override
    public String getUniqid() {
        return uniqid;
    }

    /**
     * Uses the same two fields as equals, so equal objects hash alike. Uniqid "a" (hash 97) with
     * type 1 gives 31*97+1 = 3008.
     */
    @Override
    public int hashCode() {
        return 31 * uniqid.hashCode() + type;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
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

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setUniqid(@NonNull String uniqid) {
        this.uniqid = uniqid;
    }
}
