/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: a video's
 * information from the cloud. The stand-in cloud describes every well-formed vid itself: a length
 * of one to ten minutes taken from the vid, three bitrates, files of 512 bytes a second per
 * bitrate step.
 */
package com.easefun.polyvsdk;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyvsdk.vo.PolyvVideoVO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class Video {
    /**
     * How long the stand-in cloud takes to answer.
     */
    private static final int ANSWER_MS = 300;
    public static final int BYTES_PER_SECOND = 512;

    private final PolyvVideoVO videoVO;

    private Video(PolyvVideoVO videoVO) {
        this.videoVO = videoVO;
    }

    /**
     * Asks the cloud for a video; the answer comes on the main thread, null when there is none.
     */
    public static void loadVideo(String vid, OnVideoLoaded onVideoLoaded) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> onVideoLoaded.onloaded(find(vid)), ANSWER_MS);
    }

    /**
     * The cloud's video for a vid, null if the vid is malformed.
     */
    public static Video find(String vid) {
        if (!PolyvSDKUtil.validateVideoId(vid)) {
            return null;
        }
        int seconds = 60 + (vid.hashCode() & 0x7fffffff) % 541;
        try {
            JSONObject json = new JSONObject()
                    .put("title", vid)
                    .put("duration", seconds)
                    .put("df", PolyvBitRate.chaoQing.getNum());
            JSONArray mp4 = new JSONArray();
            JSONArray hls = new JSONArray();
            String name = vid.substring(0, vid.lastIndexOf('_'));
            for (int bitrate = 1; bitrate <= PolyvBitRate.chaoQing.getNum(); bitrate++) {
                mp4.put("https://mpv.media-service.example/" + name + "_" + bitrate + ".mp4");
                hls.put("https://hls.media-service.example/" + name + "_" + bitrate + ".m3u8");
            }
            return new Video(PolyvVideoVO.fromJSONObject(vid, json.put("mp4", mp4).put("hls", hls)));
        } catch (JSONException e) {
            return null;
        }
    }

    public PolyvVideoVO getVideoVO() {
        return videoVO;
    }

    public int getDfNum() {
        return videoVO.getDfNum();
    }

    /**
     * The length as hh:mm:ss.
     */
    public String getDuration() {
        int s = videoVO.getDuration();
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /**
     * Size in bytes of the file for bitrate 1..dfNum.
     */
    public long getFileSizeMatchVideoType(int bitrate) {
        return (long) videoVO.getDuration() * BYTES_PER_SECOND * bitrate;
    }

    public interface OnVideoLoaded {
        void onloaded(Video video);
    }

    /**
     * Playback speeds that have their own HLS encoding.
     */
    public enum HlsSpeedType {
        SPEED_1X("1x"),
        SPEED_1_5X("1.5x");

        private final String name;

        HlsSpeedType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
