/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: a video's
 * description as the cloud sends it.
 */
package com.easefun.polyvsdk.vo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PolyvVideoVO {
    private String vid;
    private String title;
    private int duration;
    private int dfNum;
    private String keepsource;
    private int seed;
    private int fullmp4;
    private List<String> mp4;
    private List<String> hls;
    private List<String> hls15X;

    public static PolyvVideoVO fromJSONObject(String vid, JSONObject json) {
        PolyvVideoVO vo = new PolyvVideoVO();
        vo.vid = vid;
        vo.title = json.optString("title");
        vo.duration = json.optInt("duration");
        vo.dfNum = json.optInt("df");
        vo.keepsource = json.optString("keepsource", "0");
        vo.seed = json.optInt("seed");
        vo.fullmp4 = json.optInt("fullmp4");
        vo.mp4 = list(json.optJSONArray("mp4"));
        vo.hls = list(json.optJSONArray("hls"));
        vo.hls15X = list(json.optJSONArray("hls15x"));
        return vo;
    }

    private static List<String> list(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Length in seconds.
     */
    public int getDuration() {
        return duration;
    }

    public int getDfNum() {
        return dfNum;
    }

    public String getKeepsource() {
        return keepsource;
    }

    public int getSeed() {
        return seed;
    }

    public int getFullmp4() {
        return fullmp4;
    }

    public List<String> getMp4() {
        return mp4;
    }

    public List<String> getHls() {
        return hls;
    }

    public List<String> getHls15X() {
        return hls15X;
    }
}
