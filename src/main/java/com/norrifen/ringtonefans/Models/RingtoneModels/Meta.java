/*
 * Gson fills and writes the single string field from the JSON key spay_email, exposed through a
 * plain getter and setter.
 */
package com.norrifen.ringtonefans.Models.RingtoneModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Meta {

    @SerializedName("spay_email")
    @Expose
    private String spayEmail;

    public String getSpayEmail() {
        return spayEmail;
    }

    public void setSpayEmail(String spayEmail) {
        this.spayEmail = spayEmail;
    }

}
