// Stand-in for the Umeng push SDK (UMessage), written for this project; not the library itself.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class UMessage implements Serializable {
    public String custom;
    public String title;
    public String ticker;
    public String text;
    public int builder_id;

    public UMessage(JSONObject json) throws JSONException {
        title = json.optString("title");
        ticker = json.optString("ticker");
        text = json.optString("text");
        custom = json.optString("custom");
        builder_id = json.optInt("builder_id");
    }
}
