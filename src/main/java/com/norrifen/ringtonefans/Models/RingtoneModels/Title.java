/*
 * Carries a post's title as the "rendered" string that Gson reads from the title object.
 */
package com.norrifen.ringtonefans.Models.RingtoneModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Title {

    @SerializedName("rendered")
    @Expose
    private String rendered;

    public String getRendered() {
        return rendered;
    }

}
