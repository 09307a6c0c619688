package com.norrifen.ringtonefans.Models.SearchModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One result of the search endpoint. Unlike RingtoneModel, its title is a plain string.
 */
public class SearchModel {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("number_downloads")
    @Expose
    private String number_downloads;
    /**
     * false when the ringtone has no category, else a list of objects with a "name".
     */
    @SerializedName("category_name")
    @Expose
    private Object category_name;
    @SerializedName("download_link")
    @Expose
    private String downloadLink;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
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
