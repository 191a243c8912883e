/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the answer to
 * a playback token request.
 */
package com.easefun.polyvsdk.vo;

import org.json.JSONObject;

public class PolyvTokenVO {
    private Data data;

    public static PolyvTokenVO fromJSONObject(JSONObject json) {
        PolyvTokenVO vo = new PolyvTokenVO();
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            vo.data = new Data(data.optString("token"));
        }
        return vo;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final String token;

        Data(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
