package com.norrifen.ringtonefans.Models.RingtoneModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One "downloads" post as the WordPress REST API sends it.
 */
public class RingtoneModel {

    /**
     * yyyy-MM-dd'T'HH:mm:ss, without a zone.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * The post's page, which is what gets shared.
     */
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("title")
    @Expose
    private Title title;
    /**
     * "" when the ringtone was never downloaded.
     */
    @SerializedName("number_downloads")
    @Expose
    private String number_downloads;
    /**
     * false when the ringtone has no category, else a list of objects with a "name".
     */
    @SerializedName("category_name")
    @Expose
    private Object category_name;
    /**
     * The audio file itself, streamed and downloaded by the player.
     */
    @SerializedName("download_link")
    @Expose
    private String downloadLink;

    public String getDate() {
        return date;
    }

    public String getLink() {
        return link;
    }

    public Title getTitle() {
        return title;
    }

    public String getNumber_downloads() {
        return number_downloads;
    }

    public Object getCategory_name() {
        return category_name;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

}
