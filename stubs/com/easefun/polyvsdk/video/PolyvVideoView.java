/*
 * Stand-in for the video SDK (com.easefun.polyvsdk), which no registry here serves: the on-demand
 * player. It renders nothing: given a vid it asks the stand-in cloud (Video) for the video, reports
 * prepared on the main thread after a load time and plays on a clock, so position, pause, seek and
 * completion behave as in playback. A video that must come from a download plays the file that
 * PolyvVideoUtil finds for the vid and bitrate, as long as the file's bytes last at the cloud's rate,
 * without asking the cloud. Brightness and volume are the window's and the music stream's.
 */
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PolyvVideoView extends PolyvVideoViewListenerEvent implements IPolyvVideoView {
    private static final int LOAD_MS = 500;
    /**
     * Where each vid was left, for auto-continue.
     */
    private static final Map<String, Integer> LAST_POSITIONS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PolyvBaseMediaController mediaController;
    private boolean autoContinue;
    private String vid;
    /**
     * The bitrate of the download to play; 0 plays from the cloud.
     */
    private int localBitrate;
    private PolyvVideoVO video;
    private int duration;
    /**
     * The position when playback last started or stopped; while playing the clock adds the time
     * since startedAt.
     */
    private int position;
    private long startedAt;
    private boolean playing;
    private boolean completed;

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(PolyvBaseMediaController controller) {
        mediaController = controller;
    }

    /**
     * With auto-continue a vid set again starts where it was released.
     */
    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    /**
     * Loads the vid and plays it once prepared; a vid the cloud does not have, or with mustFromLocal
     * a download that is not there at the bitrate, reports a play error.
     */
    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        release();
        this.vid = vid;
        localBitrate = mustFromLocal ? bitrate : 0;
        handler.postDelayed(load, LOAD_MS);
    }

    private void playError(int errorReason) {
        if (onVideoPlayErrorListener != null) {
            onVideoPlayErrorListener.onVideoPlayError(errorReason);
        }
    }

    private final Runnable load = () -> {
        if (localBitrate > 0) {
            LocalVideoResult local = PolyvVideoUtil.loadLocalVideo(vid, localBitrate, Video.HlsSpeedType.SPEED_1X);
            if (local.code != 1) {
                playError(PolyvPlayErrorReason.LOCAL_VIDEO_ERROR);
                return;
            }
            duration = (int) (new File(local.path).length() * 1000 / (Video.BYTES_PER_SECOND * localBitrate));
        } else {
            Video found = Video.find(vid);
            if (found == null) {
                playError(PolyvPlayErrorReason.VIDEO_NOT_FOUND);
                return;
            }
            video = found.getVideoVO();
            duration = video.getDuration() * 1000;
        }
        Integer last = LAST_POSITIONS.get(vid);
        position = autoContinue && last != null ? last : 0;
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
        start();
    };

    private final Runnable complete = () -> {
        position = duration;
        playing = false;
        completed = true;
    };

    public PolyvVideoVO getVideo() {
        return video;
    }

    public boolean isInPlaybackState() {
        return duration > 0;
    }

    public boolean isCompletedState() {
        return completed;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getDuration() {
        return duration;
    }

    public int getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return (int) Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
    }

    /**
     * Everything is at hand once prepared: the stand-in streams from nowhere.
     */
    public int getBufferPercentage() {
        return isInPlaybackState() ? 100 : 0;
    }

    /**
     * Plays from the position; after completion from the sought position, or from the start.
     */
    public void start() {
        if (!isInPlaybackState() || playing) {
            return;
        }
        if (completed) {
            completed = false;
            if (position >= duration) {
                position = 0;
            }
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(complete, duration - position);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(complete);
    }

    public void seekTo(int msec) {
        if (!isInPlaybackState()) {
            return;
        }
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(msec, duration));
        if (wasPlaying) {
            start();
        }
    }

    /**
     * Pauses as the activity stops.
     *
     * @return whether it was playing
     */
    public boolean onActivityStop() {
        boolean wasPlaying = playing;
        pause();
        return wasPlaying;
    }

    public void onActivityResume() {
        start();
    }

    /**
     * Lets go of the video, keeping where it was for auto-continue.
     */
    public void release() {
        if (isInPlaybackState()) {
            LAST_POSITIONS.put(vid, completed ? 0 : getCurrentPosition());
        }
        handler.removeCallbacks(load);
        handler.removeCallbacks(complete);
        video = null;
        duration = 0;
        position = 0;
        playing = false;
        completed = false;
        if (mediaController != null) {
            mediaController.release();
        }
    }

    public void destroy() {
        release();
        if (mediaController != null) {
            mediaController.destroy();
        }
    }

    /**
     * The window's brightness 0..100; the system's while the window has none of its own.
     */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            int system = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
            return system * 100 / 255;
        }
        return Math.round(brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * The music stream's volume 0..100.
     */
    public int getVolume() {
        AudioManager audio = audio();
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        AudioManager audio = audio();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100f), 0);
    }

    private AudioManager audio() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
