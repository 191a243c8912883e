/*
 * Finds offline downloads in the SDK download directory, requests playback tokens, classifies
 * videos from their metadata, and sends play-error diagnostics and play statistics. Offline lookup
 * goes through loadLocalVideo. It first tries a single-file download via validateVideo, then
 * checks an HLS playlist with validateM3U8Video and gets its path from getLocalM3U8Uri. These
 * methods share two path layouts: a current one with a per-video folder and an older flat one.
 * Each statistics GET built here goes to sendHttpRequest, whose one shared background thread sends
 * them one at a time in the order they were queued.
 */
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvQOSAnalytics;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.Video;
import com.easefun.polyvsdk.log.PolyvLogFile;
import com.easefun.polyvsdk.vo.PolyvTokenVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class PolyvVideoUtil {
    private static final String TAG = PolyvVideoUtil.class.getSimpleName();
    /**
     * One worker thread is shared by all calls to sendHttpRequest, so report requests never
     * overlap and go out in the order they were submitted.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Same as the three-argument form with normal speed, so the flat-layout fallback gets no speed
     * prefix; the return codes are the same.
     */
    public static int validateM3U8Video(String videoId, int bitrate) {
        return validateM3U8Video(videoId, bitrate, Video.HlsSpeedType.SPEED_1X);
    }

    /**
     * 验证 M3U8 视频
     */
    @Deprecated
    public static int validateM3U8Video(String videoId, int bitrate, Video.HlsSpeedType speedType) {
        // Returns 1 when the playlist, every segment it lists and any needed key file exist.
        // Returns 2 when the download directory, a valid id or the playlist is missing, 3 for an
        // empty playlist, 4 when no segment lines are found, 5 at the first missing segment, and 6
        // when the playlist is encrypted but no key file exists. loadLocalVideo maps these codes
        // to its own result.
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        // downloadDir is null
        if (downloadDir == null) {
            return 2;
        }
        // downloadDir is not directory
        if (!downloadDir.isDirectory()) {
            return 2;
        }
        // videoId is not validate
        if (!PolyvSDKUtil.validateVideoId(videoId)) {
            return 2;
        }
        // vid is everything before the last underscore of the id. For an id "abc_d" with bitrate
        // 2, the folder layout gives <downloadDir>/abc_2/abc_2.m3u8.
        String vid = videoId.substring(0, videoId.lastIndexOf("_"));
        StringBuilder builderPath = new StringBuilder(downloadDir.getAbsolutePath());
        File m3U8File = new File(builderPath.append(File.separator)
                .append(vid).append("_").append(bitrate).append(File.separator)
                .append(vid).append("_").append(bitrate).append(".m3u8").toString());
        // 不存在，考虑尝试兼容历史数据
        if (!m3U8File.exists()) {
            // Falls back to the flat layout: <downloadDir>/abc_2.m3u8, or for SPEED_1_5X the same
            // name with the speed name and an underscore in front. The folder-layout path above
            // does not use speedType at all.
            builderPath.delete(0, builderPath.length());
            builderPath.append(downloadDir.getAbsolutePath()).append(File.separator);
            if (speedType == Video.HlsSpeedType.SPEED_1_5X) {
                // 多倍速标识
                builderPath.append(speedType.getName()).append("_");
            }
            builderPath.append(vid).append("_").append(bitrate).append(".m3u8");
            m3U8File = new File(builderPath.toString());
        }
        // m3u8 file is not exists
        if (!m3U8File.exists()) {
            return 2;
        }
        // The whole playlist is read into memory once. The same text is scanned for segments and
        // for the encryption tag below.
        String m3u8data = PolyvSDKUtil.getFile2String(m3U8File);
        // m3u8 file is empty
        if (TextUtils.isEmpty(m3u8data)) {
            return 3;
        }
        // Segment paths come back absolute, so each can be checked directly with File.exists.
        List<String> tsFileList = getTSFileList(m3u8data, videoId, bitrate, speedType);
        // ts file list is empty
        if (tsFileList.isEmpty()) {
            return 4;
        }
        // 遍历判断ts文件是否存在
        for (String ts : tsFileList) {
            // if tsfile is not exists
            if (!new File(ts).exists()) {
                return 5;
            }
        }
        // if key file is required but not exist
        if (m3u8data.contains("EXT-X-KEY")) {
            builderPath.delete(0, builderPath.length());
            builderPath.append(downloadDir.getAbsolutePath()).append(File.separator)
                    .append(vid).append("_").append(bitrate).append(File.separator)
                    .append(vid).append("_").append(bitrate).append(".key");
            // 不存在，考虑尝试兼容历史数据
            if (!new File(builderPath.toString()).exists()) {
                builderPath.delete(0, builderPath.length());
                builderPath.append(downloadDir.getAbsolutePath()).append(File.separator);
                if (speedType == Video.HlsSpeedType.SPEED_1_5X) {
                    // 多倍速标识
                    builderPath.append(speedType.getName()).append("_");
                }
                builderPath.append(vid).append("_").append(bitrate).append(".key");
                // Both key locations are missing, so the download counts as incomplete rather than
                // absent.
                if (!new File(builderPath.toString()).exists()) {
                    return 6;
                }
            }
        }
        return 1;
    }

    @NonNull
    private static List<String> getTSFileList(String m3u8data, String videoId, int bitrate, Video.HlsSpeedType speedType) {
        // The regex has no DOTALL flag, so '.' stops at line breaks. Each match runs from the
        // start of a line up to its last ".ts" (greedy), and tag lines that contain no ".ts" are
        // skipped.
        Pattern tsPattern = Pattern.compile(".*\\.ts");
        Matcher m = tsPattern.matcher(m3u8data);
        String vid = videoId.substring(0, videoId.indexOf("_"));
        // Requires a non-null download directory; validateM3U8Video checks for that before calling
        // here.
        String downloadDir = PolyvSDKClient.getInstance().getDownloadDir().getAbsolutePath();
        List<String> tsFileList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        while (m.find()) {
            String ts = m.group();
            builder.delete(0, builder.length());
            builder.append(downloadDir).append(File.separator);
            // For SPEED_1_5X the speed name prefix goes in front of every segment path, whichever
            // layout the playlist line uses.
            if (speedType == Video.HlsSpeedType.SPEED_1_5X) {
                // 多倍速标识
                builder.append(speedType.getName()).append("_");
            }
            // 不包含目录时是旧的存储方式，补上视频目录
            if (!ts.contains(vid + "_" + bitrate + "/")) {
                builder.append(vid).append("_")
                        .append(bitrate).append(File.separator);
            }
            tsFileList.add(builder.append(ts).toString());
        }
        return tsFileList;
    }

    /**
     * 验证离线视频（MP4）
     */
    @Nullable
    public static File validateMP4Video(String videoId, int bitrate) {
        // Checks only the fixed name <downloadDir>/<vid>_<bitrate>.mp4, for example abc_2.mp4. A
        // single file with another extension is not found here, while validateVideo accepts it.
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        // downloadDir is null
        if (downloadDir == null) {
            return null;
        }
        // downloadDir is not directory
        if (!downloadDir.isDirectory()) {
            return null;
        }
        // videoId is not validate
        if (!PolyvSDKUtil.validateVideoId(videoId)) {
            return null;
        }
        // The part after the last underscore of the id is dropped and replaced by the requested
        // bitrate.
        String fileName = videoId.substring(0, videoId.lastIndexOf("_")) + "_" + bitrate + ".mp4";
        File mp4File = new File(downloadDir.getAbsolutePath() + File.separator + fileName);
        if (mp4File.exists()) {
            return mp4File;
        }
        return null;
    }

    /**
     * 验证离线视频
     */
    @Nullable
    public static File validateVideo(String videoId, int bitrate) {
        // Finds a finished single-file download with any media extension. It scans only the top
        // level of the download directory and ignores subfolders, so folder-layout HLS downloads
        // never match.
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        // downloadDir is null
        if (downloadDir == null) {
            return null;
        }
        // downloadDir is not directory
        if (!downloadDir.isDirectory()) {
            return null;
        }
        // videoId is not validate
        if (!PolyvSDKUtil.validateVideoId(videoId)) {
            return null;
        }
        // listFiles returns null when the directory cannot be read. Both that case and an empty
        // folder give null.
        File[] fileList = downloadDir.listFiles();
        // fileList is null
        if (fileList == null) {
            return null;
        }
        if (fileList.length == 0) {
            return null;
        }
        // The base name every candidate must equal exactly, for example "abc_2".
        String fileNamePrefix = videoId.substring(0, videoId.lastIndexOf("_")) + "_" + bitrate;
        // If several files share the base name, the first one in listFiles order wins, and that
        // order is unspecified.
        for (File file : fileList) {
            if (!file.isDirectory()) {
                String fileName = file.getName();
                // Example for "abc_2": "abc_2.mp4" and "abc_2.flv" match. "abc_2.m3u8",
                // "abc_2.key" and "abc_2.json" are excluded. "abc_2.x.mp4" has the base "abc_2.x"
                // and does not match. A bare "abc_2" without a dot is left to validateTmpVideo.
                if (fileName.contains(".")) {
                    int index = fileName.lastIndexOf(".");
                    String ext = fileName.substring(index + 1);
                    if (!"m3u8".equals(ext) && !"key".equals(ext) && !"json".equals(ext)) {
                        String prefix = fileName.substring(0, index);
                        if (fileNamePrefix.equals(prefix)) {
                            return file;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 验证离线视频
     */
    @Nullable
    public static File validateTmpVideo(String videoId, int bitrate) {
        // Runs the same checks as validateVideo but matches only a file whose name has no dot at
        // all and equals <vid>_<bitrate> exactly, for example "abc_2".
        File downloadDir = PolyvSDKClient.getInstance().getDownloadDir();
        // downloadDir is null
        if (downloadDir == null) {
            return null;
        }
        // downloadDir is not directory
        if (!downloadDir.isDirectory()) {
            return null;
        }
        // videoId is not validate
        if (!PolyvSDKUtil.validateVideoId(videoId)) {
            return null;
        }
        File[] fileList = downloadDir.listFiles();
        // fileList is null
        if (fileList == null) {
            return null;
        }
        if (fileList.length == 0) {
            return null;
        }
        String fileNamePrefix = videoId.substring(0, videoId.lastIndexOf("_")) + "_" + bitrate;
        for (File file : fileList) {
            if (!file.isDirectory()) {
                String fileName = file.getName();
                // Any name with an extension, including a finished "abc_2.mp4", is skipped here.
                if (!fileName.contains(".")) {
                    if (fileNamePrefix.equals(fileName)) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Result code 1 carries a playable local path. Code 2 means the directory, a valid id or the
     * HLS playlist is missing. Code 3 means HLS files exist but are empty or incomplete, and they
     * are left on disk. A single-file download is preferred whenever one exists, even if an HLS
     * copy is present too.
     */
    static LocalVideoResult loadLocalVideo(String videoId, int bitrate, Video.HlsSpeedType speedType) {
        // 先读取下载的单文件视频
        File mp4 = validateVideo(videoId, bitrate);
        if (mp4 != null) {
            return new LocalVideoResult(1, getLocalMP4Uri(mp4));
        }
        // 读取下载的M3U8
        switch (validateM3U8Video(videoId, bitrate, speedType)) {
            // The path is resolved again by getLocalM3U8Uri, using the same lookup order that just
            // succeeded.
            case 1:
                // m3U8 is validate
                return new LocalVideoResult(1, getLocalM3U8Uri(videoId, bitrate, speedType));
            case 2:
                // Nothing to play, and no result path.
                return new LocalVideoResult(2, null);
            case 3:
            case 4:
            case 5:
            case 6:
                // 可能下载未完成，不删除文件
                return new LocalVideoResult(3, null);
        }
        // Reached only if validateM3U8Video returns a code outside 1 to 6, which the code above
        // never does; this is treated like an incomplete download.
        return new LocalVideoResult(3, null);
    }

    private static String getLocalMP4Uri(File file) {
        return file.getAbsolutePath();
    }

    /**
     * Repeats the playlist lookup of validateM3U8Video and returns the flat path even when neither
     * file exists. It therefore relies on being called after that method returned 1, and it needs
     * a non-null download directory.
     */
    private static String getLocalM3U8Uri(String videoId, int bitrate, Video.HlsSpeedType speedType) {
        String vid = videoId.substring(0, videoId.lastIndexOf("_"));
        StringBuilder builderPath = new StringBuilder(PolyvSDKClient.getInstance().getDownloadDir().getAbsolutePath());
        File m3U8File = new File(builderPath.append(File.separator)
                .append(vid).append("_").append(bitrate).append(File.separator)
                .append(vid).append("_").append(bitrate).append(".m3u8").toString());
        // 不存在，考虑尝试兼容历史数据
        if (!m3U8File.exists()) {
            builderPath.delete(0, builderPath.length());
            builderPath.append(PolyvSDKClient.getInstance().getDownloadDir().getAbsolutePath()).append(File.separator);
            if (speedType == Video.HlsSpeedType.SPEED_1_5X) {
                // 多倍速标识
                builderPath.append(speedType.getName()).append("_");
            }
            builderPath.append(vid).append("_").append(bitrate).append(".m3u8");
            m3U8File = new File(builderPath.toString());
        }
        return m3U8File.getAbsolutePath();
    }

    /**
     * 向服务端请求 token，走 https，失败后重试一次
     *
     * @param videoId   视频的vid
     * @param viewerId  观看者的唯一标识
     * @param extParams 扩展参数
     * @param ts        时间戳
     */
    @Nullable
    static PolyvTokenVO requestToken(@NonNull String videoId, @NonNull String viewerId,
                                     @NonNull String nickName, @NonNull String extParams,
                                     long ts, ArrayList<String> notice) {
        // Both calls use the same URL and arguments, and each getToken call makes up to 3 POSTs,
        // so one request can send up to 6. Messages from every failed attempt pile up in notice.
        String userId = PolyvSDKClient.getInstance().getUserId();
        PolyvTokenVO tokenVO = getToken("https://hls.media-service.example/service/v1/token",
                userId, videoId, viewerId, nickName, extParams, ts, notice);
        if (tokenVO == null) {
            tokenVO = getToken("https://hls.media-service.example/service/v1/token",
                    userId, videoId, viewerId, nickName, extParams, ts, notice);
        }
        return tokenVO;
    }

    private static PolyvTokenVO getToken(String url, String userId, String videoId, String viewerId,
                                         String nickName, String extParams, long ts, ArrayList<String> notice) {
        // The builders are reused across attempts and cleared at the start of each one.
        StringBuilder sign = new StringBuilder();
        StringBuilder body = new StringBuilder();
        // The inputs do not change between attempts, so every attempt sends the same sign and
        // body. An empty response, unparsable JSON, a non-200 code or a missing token moves on to
        // the next attempt.
        for (int i = 0; i < 3; i++) {
            sign.delete(0, sign.length());
            // The sign string is each key followed by its value with no separators, in
            // alphabetical key order, leaving out optional keys that are empty. Example: userId
            // "u", videoId "x", ts 1000, viewerId "v1", with nickName and extParams empty, gives
            // "ts1000userIduvideoIdxviewerIdv1".
            if (!TextUtils.isEmpty(extParams)) {
                sign.append("extraParams").append(extParams);
            }
            sign.append("ts").append(ts);
            sign.append("userId").append(userId);
            sign.append("videoId").append(videoId);
            if (!TextUtils.isEmpty(viewerId)) {
                sign.append("viewerId").append(viewerId);
            }
            if (!TextUtils.isEmpty(nickName)) {
                sign.append("viewerName").append(nickName);
            }
            // The client turns the sign string into a signature, which is uppercased before it is
            // sent.
            String tokenSign = PolyvSDKClient.getInstance()
                    .getTokenSignToString(sign.toString()).toUpperCase();
            //将相关参数字段组装在一起
            body.delete(0, body.length());
            // Builds a form-style body with each text value passed through Uri.encode. The field
            // order here differs from the sign order, which matters only for the signature string.
            body.append("userId=").append(Uri.encode(userId))
                    .append("&videoId=").append(Uri.encode(videoId))
                    .append("&ts=").append(ts);
            if (!TextUtils.isEmpty(nickName)) {
                body.append("&viewerName=").append(Uri.encode(nickName));
            }
            if (!TextUtils.isEmpty(extParams)) {
                body.append("&extraParams=").append(Uri.encode(extParams));
            }
            if (!TextUtils.isEmpty(viewerId)) {
                body.append("&viewerId=").append(Uri.encode(viewerId));
            }
            //sign不参与签名过程，在此追加拼接
            body.append("&sign=").append(tokenSign);
            // Uses 10-second connect and read timeouts. An empty response moves straight to the
            // next attempt, and this method adds nothing to notice for it.
            String response = PolyvSDKUtil.postUrl2String(url,
                    body.toString(), 10 * 1000, 10 * 1000, notice, null);
            if (!TextUtils.isEmpty(response)) {
                JSONObject object;
                try {
                    object = new JSONObject(response);
                } catch (JSONException e) {
                    if (notice != null) {
                        notice.add(PolyvSDKUtil.getExceptionFullMessage(e));
                    }
                    continue;
                }
                // A missing "code" reads as 0. That leads to the error branch, with an empty
                // message when "message" is absent too.
                int code = object.optInt("code", 0);
                // Success needs code 200, a data object and a non-empty token. Every other outcome
                // records a message and retries.
                if (code == 200) {
                    PolyvTokenVO tokenVO = PolyvTokenVO.fromJSONObject(object);
                    if (tokenVO.getData() == null) {
                        String message = "token data vo is null";
                        Log.e(TAG, message);
                        if (notice != null) {
                            notice.add(message);
                        }
                    } else {
                        if (!TextUtils.isEmpty(tokenVO.getData().getToken())) {
                            return tokenVO;
                        } else {
                            if (notice != null) {
                                notice.add("token value is null");
                            }
                        }
                    }
                } else {
                    if (notice != null) {
                        notice.add(String.format(Locale.getDefault(), "error code is %d, message is %s",
                                code, object.optString("message", "")));
                    }
                }
            }
        }
        // All three attempts failed, so requestToken may call again.
        return null;
    }

    /**
     * 视频类型
     */
    static int getVideoType(PolyvVideoVO videoVO) {
        // Mapping examples: keepsource "1" gives 4 whatever the flags are. seed 0 with fullmp4 0
        // gives 1, and seed 0 with fullmp4 1 gives 2. seed 1 with any fullmp4, or fullmp4 1 with a
        // non-zero seed, gives 3. Any other pair, such as seed 2 with fullmp4 0, falls back to 1.
        if ("1".equals(videoVO.getKeepsource())) {
            return 4;
        }

        // seed=0,fullmp4=0
        if (videoVO.getSeed() == 0 && videoVO.getFullmp4() == 0) {
            return 1;
        }
        // seed=0,fullmp4=1
        else if (videoVO.getSeed() == 0 && videoVO.getFullmp4() == 1) {
            return 2;
        }
        // seed=1 或 fullmp4=1
        else if (videoVO.getSeed() == 1 || videoVO.getFullmp4() == 1) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * Reads a locally stored video JSON file in either of two formats. Returns null for an empty
     * file, unparsable JSON, a code other than 200, or an empty body.
     */
    static PolyvVideoVO loadLocalVideoJson2VideoVO(final String vid, String videoJsonPath) {
        String data = PolyvSDKUtil.getFile2String(videoJsonPath);
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(data);
        } catch (JSONException jsone) {
            Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(jsone, -1));
            return null;
        }
        // 兼容没有加密的数据
        if (!jsonObject.has("code")) {
            return PolyvVideoVO.fromJSONObject(vid, jsonObject);
        }
        // 兼容加密的数据
        int code = jsonObject.optInt("code", 0);
        switch (code) {
            case 200:
                String body = jsonObject.optString("body", "");
                if (TextUtils.isEmpty(body)) {
                    return null;
                }
                String videoString = PolyvSDKClient.getInstance().getDataToString(vid, body);
                JSONObject videoJSONObject;
                try {
                    videoJSONObject = new JSONObject(videoString);
                } catch (JSONException e) {
                    Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                    return null;
                }
                return PolyvVideoVO.fromJSONObject(vid, videoJSONObject);
            default:
                return null;
        }
    }

    /**
     * m3u8 播放出错的统计
     */
    static void playerErrorM3U8Statistics(String userId,
                                          Context applicationContext,
                                          PolyvVideoVO videoVO,
                                          PolyvBitRate bitrate,
                                          Video.HlsSpeedType speedType,
                                          int frameworkErr,
                                          int implErr,
                                          String errorReason) {
        // A null videoVO returns without any report. Otherwise the ping and HTTP probes run on a
        // new thread started for each call, so the caller is not held up by them.
        if (videoVO == null) {
            return;
        }
        // 根据这个视频当前配置的清晰度得到当前要请求的 m3u8 文件的地址
        int index = bitrate.getIndexByVideoUrlList();
        String m3u8Path = "";
        switch (speedType) {
            case SPEED_1X:
                m3u8Path = videoVO.getHls().get(index);
                break;
            case SPEED_1_5X:
                if (videoVO.getHls15X().size() > bitrate.getNum()) {
                    m3u8Path = videoVO.getHls15X().get(index);
                }
                break;
        }
        final String vid = videoVO.getVid();
        final String finalM3U8Path = m3u8Path;
        // With no playlist URL, only a QOS error naming the speed and both error codes is sent,
        // and no diagnostics thread starts.
        if (TextUtils.isEmpty(m3u8Path)) {
            PolyvQOSAnalytics.error(userId, vid, "video_type_on_error_listener", "", "", "", "",
                    PolyvQOSAnalytics.getQOSAnalyticsParam(),
                    String.format(Locale.getDefault(), "m3u8 statistics path is null impl_err:%d framework_err:%d speed:%s",
                            implErr, frameworkErr, speedType.getName()), errorReason);
            return;
        }

        // 诊断：ping 主机、请求 m3u8 和首个 ts，并上报结果
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Diagnostic order: parse the URL, require the SDK service to be running, ping the
                // host, fetch the playlist, then download its first absolute segment. Results
                // build up in builder and go out as one report at the end.
                URI uri;
                try {
                    uri = new URI(finalM3U8Path);
                } catch (URISyntaxException e) {
                    String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    Log.e(TAG, msg);
                    PolyvQOSAnalytics.error(userId, vid, "video_type_on_error_listener", "", "", "", "",
                            PolyvQOSAnalytics.getQOSAnalyticsParam(),
                            String.format(Locale.getDefault(), "%s implErr[%d] frameworkErr[%d]",
                                    errorReason, implErr, frameworkErr),
                            String.format("statistics m3u8 path error:%s", finalM3U8Path));
                    return;
                }
                // If the service is not started, only a QOS error is sent and nothing is probed.
                if (!PolyvSDKClient.getInstance().isServiceStart()) {
                    PolyvQOSAnalytics.error(userId, vid, "video_type_on_error_listener", "", "", "", "",
                            PolyvQOSAnalytics.getQOSAnalyticsParam(),
                            String.format(Locale.getDefault(), "%s implErr[%d] frameworkErr[%d]",
                                    errorReason, implErr, frameworkErr), "service not start");
                    return;
                }
                String host = uri.getHost();
                Process p = null;
                try {
                    // Sends one ping packet to the host taken from the playlist URL. exec only
                    // starts the process, and its output is read below. If exec throws, p stays
                    // null and "[ping error]" is recorded.
                    p = Runtime.getRuntime().exec("ping -c 1 " + host);
                } catch (IOException e) {
                    String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    Log.e(TAG, msg);
                }
                StringBuilder builder = new StringBuilder();
                // stderr is read to its end before stdout, which waits until the process closes
                // that stream. Each stream is copied through a 4 KB buffer into memory.
                if (p != null) {
                    InputStream errorStream = null;
                    ReadableByteChannel errorChannel = null;
                    ByteArrayOutputStream outputStream = null;
                    WritableByteChannel outputChannel = null;
                    try {
                        errorStream = p.getErrorStream();
                        errorChannel = Channels.newChannel(errorStream);
                        outputStream = new ByteArrayOutputStream();
                        outputChannel = Channels.newChannel(outputStream);

                        ByteBuffer buffer = ByteBuffer.allocate(4 * 1024);
                        // flip switches the buffer from filling to draining for the write, and
                        // clear resets it for the next read.
                        while (errorChannel.read(buffer) != -1) {
                            buffer.flip();
                            outputChannel.write(buffer);
                            buffer.clear();
                        }
                        buffer.clear();
                        String msg = outputStream.toString();
                        // Each ping section is cut to its first 130 characters, because the whole
                        // report ends up in one query string.
                        if (msg.length() > 130) {
                            msg = msg.substring(0, 130);
                        }
                        // The stderr section is appended even when it is empty, so a normal run
                        // starts with "[ping error msg=]".
                        builder.append("[ping error msg=").append(msg).append("]");
                    } catch (Exception e) {
                        String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                        Log.e(TAG, msg);
                    } finally {
                        if (outputChannel != null) {
                            try {
                                outputChannel.close();
                            } catch (IOException ex) {
                            }
                        }
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException ex) {
                            }
                        }
                        if (errorChannel != null) {
                            try {
                                errorChannel.close();
                            } catch (IOException ex) {
                            }
                        }
                        if (errorStream != null) {
                            try {
                                errorStream.close();
                            } catch (IOException ex) {
                            }
                        }
                    }
                    // stdout gets the same handling and goes into plain brackets.
                    InputStream pingInput = null;
                    ReadableByteChannel pingChannel = null;
                    ByteArrayOutputStream pingOutputStream = null;
                    WritableByteChannel pingOutputChannel = null;
                    try {
                        pingInput = p.getInputStream();
                        pingChannel = Channels.newChannel(pingInput);
                        pingOutputStream = new ByteArrayOutputStream();
                        pingOutputChannel = Channels.newChannel(pingOutputStream);

                        ByteBuffer buffer = ByteBuffer.allocate(4 * 1024);
                        while (pingChannel.read(buffer) != -1) {
                            buffer.flip();
                            pingOutputChannel.write(buffer);
                            buffer.clear();
                        }
                        buffer.clear();
                        String msg = pingOutputStream.toString();
                        if (msg.length() > 130) {
                            msg = msg.substring(0, 130);
                        }
                        builder.append("[").append(msg).append("]");
                    } catch (Exception e) {
                        String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                        Log.e(TAG, msg);
                    } finally {
                        if (pingOutputChannel != null) {
                            try {
                                pingOutputChannel.close();
                            } catch (IOException ex) {
                            }
                        }
                        if (pingOutputStream != null) {
                            try {
                                pingOutputStream.close();
                            } catch (IOException ex) {
                            }
                        }
                        if (pingChannel != null) {
                            try {
                                pingChannel.close();
                            } catch (IOException ex) {
                            }
                        }
                        if (pingInput != null) {
                            try {
                                pingInput.close();
                            } catch (IOException ex) {
                            }
                        }
                    }
                } else {
                    builder.append("[ping error]");
                }
                // Opens "[req=<playlist URL>," and closes the bracket only after the body is fully
                // read. If getInputStream throws, for example on a 404, the section stays open as
                // "[req=URL,res=404," and "[m3u8 is empty]" follows.
                builder.append("[req=").append(finalM3U8Path).append(",");
                String m3u8Result = "";
                InputStream inputStream = null;
                ReadableByteChannel readableByteChannel = null;
                WritableByteChannel channel = null;
                ByteArrayOutputStream byteArrayOutputStream = null;
                try {
                    // The elapsed time covers connecting, the response code and reading the whole
                    // body. Timeouts are 30 seconds to connect and 45 seconds to read.
                    long l = System.currentTimeMillis();
                    URL logUrl = new URL(finalM3U8Path);
                    HttpURLConnection conn = (HttpURLConnection) logUrl.openConnection();
                    conn.setConnectTimeout(30 * 1000);
                    conn.setReadTimeout(45 * 1000);
                    conn.setRequestMethod("GET");
                    conn.connect();
                    int code = conn.getResponseCode();
                    builder.append("res=").append(code).append(",");
                    inputStream = conn.getInputStream();
                    readableByteChannel = Channels.newChannel(inputStream);
                    byteArrayOutputStream = new ByteArrayOutputStream();
                    channel = Channels.newChannel(byteArrayOutputStream);
                    ByteBuffer buffer = ByteBuffer.allocate(4 * 1024);
                    while (readableByteChannel.read(buffer) != -1) {
                        buffer.flip();
                        channel.write(buffer);
                        buffer.clear();
                    }
                    buffer.clear();
                    long time = System.currentTimeMillis() - l;
                    builder.append("time=").append(time).append("ms]");
                    // The body is decoded as UTF-8 only after the full read, so any failure before
                    // that leaves m3u8Result empty.
                    m3u8Result = new String(byteArrayOutputStream.toByteArray(), "UTF-8");
                } catch (Exception e) {
                    String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    Log.e(TAG, msg);
                    // A failure here is reported on its own, with the encoded exception text in
                    // the query, while the report is still being built. It is sent before the
                    // summary report from the same thread.
                    sendHttpRequest("http://stats.media-service.example/test_event?pid=" + userId + "&vid=" + vid + "&desc=" + Uri.encode(PolyvSDKUtil.getExceptionFullMessage(e)));
                } finally {
                    if (channel != null) {
                        try {
                            channel.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (byteArrayOutputStream != null) {
                        try {
                            byteArrayOutputStream.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (readableByteChannel != null) {
                        try {
                            readableByteChannel.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                        }
                    }
                }
                if (!TextUtils.isEmpty(m3u8Result)) {
                    // Only a full http or https URL ending in .ts counts, so playlists with
                    // relative segment names give "[not ts url]". '.' stops at line breaks, and
                    // the loop takes only the first match.
                    Pattern pattern = Pattern.compile("https?://.*\\.ts");
                    Matcher matcher = pattern.matcher(m3u8Result);
                    String tsPath = "";
                    while (matcher.find()) {
                        tsPath = matcher.group();
                        break;
                    }
                    if (!TextUtils.isEmpty(tsPath)) {
                        // The segment is saved in the app's files directory under its last path
                        // part. child keeps its leading "/", and File joins it onto the parent;
                        // for example ".../seg/abc_2_0.ts" becomes <filesDir>/abc_2_0.ts. An
                        // existing file of that name is deleted first, and the new download stays
                        // there afterwards.
                        int index = tsPath.lastIndexOf("/");
                        String child = tsPath.substring(index, tsPath.length());
                        File file = new File(applicationContext.getFilesDir(), child);
                        if (file.exists()) {
                            file.delete();
                        }
                        builder.append("[req=").append(tsPath).append(",");
                        InputStream tsInput = null;
                        ReadableByteChannel tsReadableByteChannel = null;
                        FileOutputStream fileOutputStream = null;
                        FileChannel tsWritableByteChannel = null;
                        try {
                            // Uses 50-second connect and read timeouts. The segment is streamed to
                            // disk rather than into memory, and the time covers the whole
                            // download.
                            long l = System.currentTimeMillis();
                            URL logUrl = new URL(tsPath);
                            HttpURLConnection conn = (HttpURLConnection) logUrl.openConnection();
                            conn.setConnectTimeout(50 * 1000);
                            conn.setReadTimeout(50 * 1000);
                            conn.setRequestMethod("GET");
                            conn.connect();
                            int code = conn.getResponseCode();
                            builder.append("res=").append(code).append(",");
                            tsInput = conn.getInputStream();
                            tsReadableByteChannel = Channels.newChannel(tsInput);
                            fileOutputStream = new FileOutputStream(file);
                            tsWritableByteChannel = fileOutputStream.getChannel();
                            ByteBuffer buffer = ByteBuffer.allocate(4 * 1024);
                            while (tsReadableByteChannel.read(buffer) != -1) {
                                buffer.flip();
                                tsWritableByteChannel.write(buffer);
                                buffer.clear();
                            }
                            buffer.clear();
                            long time = System.currentTimeMillis() - l;
                            builder.append("time=").append(time).append("ms]");
                        } catch (Exception e) {
                            String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                            Log.e(TAG, msg);
                            // A failed segment download is also reported separately, with the
                            // exception text as desc.
                            sendHttpRequest("http://stats.media-service.example/test_event?pid=" + userId + "&vid=" + vid + "&desc=" + PolyvSDKUtil.getExceptionFullMessage(e));
                        } finally {
                            if (tsWritableByteChannel != null) {
                                try {
                                    tsWritableByteChannel.close();
                                } catch (IOException ex) {
                                }
                            }
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (IOException ex) {
                                }
                            }
                            if (tsReadableByteChannel != null) {
                                try {
                                    tsReadableByteChannel.close();
                                } catch (IOException ex) {
                                }
                            }
                            if (tsInput != null) {
                                try {
                                    tsInput.close();
                                } catch (IOException ex) {
                                }
                            }
                        }
                    } else {
                        // The playlist had content but no absolute segment URL, so nothing was
                        // downloaded.
                        builder.append("[not ts url]");
                    }
                } else {
                    builder.append("[m3u8 is empty]");
                }
                // If UTF-8 encoding fails, the fixed text "url encoder error" is sent as desc in
                // place of the report.
                String msg = "url encoder error";
                try {
                    msg = URLEncoder.encode(builder.toString(), "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                // Example desc before encoding: "[ping error msg=][<ping
                // output>][req=URL,res=200,time=120ms][req=TSURL,res=200,time=300ms]".
                sendHttpRequest("http://stats.media-service.example/test_event?pid=" + userId + "&vid=" + vid + "&desc=" + msg);

                // The report, both error codes and the reason are handed to the log-file helper as
                // three entries. A QOS error then carries the codes and reason as separate fields.
                final ArrayList<String> descList = new ArrayList<>();
                descList.add(builder.toString());
                descList.add("implErr=" + implErr + ",frameworkErr=" + frameworkErr);
                descList.add(errorReason);
                Log.i(TAG, builder.toString());
                //写入logcat日志文件
                PolyvLogFile.extractLogcat2File(userId, vid, null, descList);

                PolyvQOSAnalytics.error(userId, vid, "video_type_on_error_listener", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam(),
                        String.valueOf(implErr), String.valueOf(frameworkErr), errorReason);
                }
            }).start();
    }


    /**
     * mp4播放出错的统计
     */
    static void playerErrorMP4Statistics(String userId,
                                         Context applicationContext,
                                         PolyvVideoVO videoVO,
                                         PolyvBitRate bitrate,
                                         int frameworkErr,
                                         int implErr,
                                         String errorReason) {
        // MP4 variant: it reports only ping results and makes no HTTP probe. The report starts
        // with "MP4", for example "MP4[ping error msg=][<ping output>]". A null videoVO returns
        // without any report.
        if (videoVO == null) {
            return;
        }
        // Takes the MP4 URL at the bitrate's index. Unlike the HLS variant, there is no empty-path
        // check before the thread starts.
        String videoPath = videoVO.getMp4().get(bitrate.getIndexByVideoUrlList());
        final String vid = videoVO.getVid();
        final String finalVideoPath = videoPath;

        // 诊断：ping 主机并上报结果
        new Thread(() -> {
            URI uri;
            try {
                // An unparsable URL only produces a QOS error that quotes the path, and the thread
                // ends there.
                uri = new URI(finalVideoPath);
            } catch (URISyntaxException e) {
                String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                Log.e(TAG, msg);
                PolyvQOSAnalytics.error(userId, vid, "video_type_on_error_listener", "", "", "", "",
                        PolyvQOSAnalytics.getQOSAnalyticsParam(),
                        String.format("%s implErr[%d] frameworkErr[%d]",
                                errorReason, implErr, frameworkErr), String.format("statistics mp4 path error:%s", finalVideoPath));
                return;
            }

            String host = uri.getHost();
            Process p = null;
            try {
                // As in the HLS variant, one ping packet is sent. A failed exec leaves p null, and
                // "[ping error]" is recorded.
                p = Runtime.getRuntime().exec("ping -c 1 " + host);
            } catch (IOException e) {
                String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                Log.e(TAG, msg);
            }
            StringBuilder builder = new StringBuilder();
            builder.append("MP4");
            // stderr and then stdout are each read to their end through a 4 KB buffer and cut to
            // 130 characters.
            if (p != null) {
                InputStream errorStream = null;
                ReadableByteChannel errorChannel = null;
                ByteArrayOutputStream outputStream = null;
                WritableByteChannel outputChannel = null;
                try {
                    errorStream = p.getErrorStream();
                    errorChannel = Channels.newChannel(errorStream);
                    outputStream = new ByteArrayOutputStream();
                    outputChannel = Channels.newChannel(outputStream);
                    ByteBuffer buffer = ByteBuffer.allocate(4 * 1024);
                    while (errorChannel.read(buffer) != -1) {
                        buffer.flip();
                        outputChannel.write(buffer);
                        buffer.clear();
                    }
                    buffer.clear();
                    String msg = outputStream.toString();
                    if (msg.length() > 130) {
                        msg = msg.substring(0, 130);
                    }
                    builder.append("[ping error msg=").append(msg).append("]");
                } catch (Exception e) {
                    String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    Log.e(TAG, msg);
                } finally {
                    if (outputChannel != null) {
                        try {
                            outputChannel.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (errorChannel != null) {
                        try {
                            errorChannel.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (errorStream != null) {
                        try {
                            errorStream.close();
                        } catch (IOException ex) {
                        }
                    }
                }
                InputStream pingInput = null;
                ReadableByteChannel pingChannel = null;
                ByteArrayOutputStream pingOutputStream = null;
                WritableByteChannel pingOutputChannel = null;
                try {
                    pingInput = p.getInputStream();
                    pingChannel = Channels.newChannel(pingInput);
                    pingOutputStream = new ByteArrayOutputStream();
                    pingOutputChannel = Channels.newChannel(pingOutputStream);
                    ByteBuffer buffer = ByteBuffer.allocate(4 * 1024);
                    while (pingChannel.read(buffer) != -1) {
                        buffer.flip();
                        pingOutputChannel.write(buffer);
                        buffer.clear();
                    }
                    buffer.clear();
                    String msg = pingOutputStream.toString();
                    if (msg.length() > 130) {
                        msg = msg.substring(0, 130);
                    }
                    builder.append("[").append(msg).append("]");
                } catch (Exception e) {
                    String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    Log.e(TAG, msg);
                } finally {
                    if (pingOutputChannel != null) {
                        try {
                            pingOutputChannel.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (pingOutputStream != null) {
                        try {
                            pingOutputStream.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (pingChannel != null) {
                        try {
                            pingChannel.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (pingInput != null) {
                        try {
                            pingInput.close();
                        } catch (IOException ex) {
                        }
                    }
                }
            } else {
                builder.append("[ping error]");
            }
            // The report is encoded for use as a query value, with the fixed fallback text if
            // encoding fails.
            String msg = "url encoder error";
            try {
                msg = URLEncoder.encode(builder.toString(), "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
            }
            sendHttpRequest("http://stats.media-service.example/test_event?pid=" + userId + "&vid=" + vid + "&desc=" + msg);

            // The report, the error codes and the reason go to the log file, then to QOS analytics
            // as separate fields.
            final ArrayList<String> descList = new ArrayList<>();
            descList.add(builder.toString());
            descList.add("implErr=" + implErr + ",frameworkErr=" + frameworkErr);
            descList.add(errorReason);

            Log.i(TAG, builder.toString());
            //写入logcat日志文件
            PolyvLogFile.extractLogcat2File(userId, vid, null, descList);

            PolyvQOSAnalytics.error(userId, vid, "video_type_on_error_listener", "", "", "", "",
                    PolyvQOSAnalytics.getQOSAnalyticsParam(),
                    String.valueOf(implErr), String.valueOf(frameworkErr), errorReason);
        }).start();
    }

    /**
     * 上报播放统计数据，字符串参数以 base64 编码
     */
    static void statDemand(@NonNull String pid,
                           @NonNull String vid,
                           long flow,
                           int pd,
                           int sd,
                           int cts,
                           int duration,
                           long cataid,
                           @NonNull String viewerId,
                           @NonNull String currentGroup,
                           @NonNull String tag,
                           @NonNull String title,
                           @NonNull String longTitle,
                           @NonNull String ccUserId) {
        // The signature input is a fixed prefix followed by pid, vid, flow, pd and cts, with no
        // separators. sd, duration, cataid and the base64 fields are not signed. Example: pid "p",
        // vid "v", flow 10, pd 5, cts 3 appends "pv1053" after the prefix.
        String strBuilder = "SIGN_SALT_PLACEHOLDER"
                + pid
                + vid
                + flow
                + pd
                + cts;
        // Hashed with MD5. In the query, pid and vid are added without URL encoding, while the
        // free-text fields are base64-encoded. uid comes from the client's user id rather than
        // from pid.
        String sign = PolyvSDKUtil.MD5(strBuilder);
        //拼接上报地址
        sendHttpRequest("http://stats.media-service.example/v2/view?"
                + "pid=" + pid
                + "&uid=" + PolyvSDKClient.getInstance().getUserId()
                + "&vid=" + vid
                + "&flow=" + flow
                + "&pd=" + pd
                + "&sd=" + sd
                + "&cts=" + cts
                + "&duration=" + duration
                + "&cataid=" + cataid
                + "&href=" + ""
                + "&pn=" + "polyv-android-sdk"
                + "&pv=" + "2.3.0-20180321"
                + "&sign=" + sign
                + "&sid=" + base64Encoder(viewerId)
                + "&param1=" + base64Encoder(currentGroup)
                + "&param2=" + base64Encoder(tag)
                + "&param3=" + base64Encoder(title)
                + "&param4=" + base64Encoder(longTitle)
                + "&param5=" + base64Encoder(ccUserId));
    }

    /**
     * URL 安全、不换行的 base64 编码，空字符串原样返回
     */
    private static String base64Encoder(String str) {
        // TextUtils.isEmpty is also true for null, so both null and "" are returned unchanged
        // without encoding.
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        // getBytes uses the platform default charset, which is UTF-8 on Android. URL_SAFE replaces
        // '+' and '/' with '-' and '_', and NO_WRAP removes line breaks; '=' padding is kept.
        return Base64.encodeToString(str.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * 在后台线程发送 GET 请求，只记录响应码
     */
    private static void sendHttpRequest(final String url) {
        // Queues the request on the shared single thread, so the caller returns at once. Timeouts
        // are 5 seconds; the response body is never read, and failures are only logged, with no
        // retry.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    URL logUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) logUrl.openConnection();
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    conn.setRequestMethod("GET");
                    conn.addRequestProperty("User-Agent", "polyv-android-sdk2.3.0-20180321");
                    conn.connect();
                    int code = conn.getResponseCode();
                    // The connection is closed once the status code is known; the code is only
                    // written to the debug log.
                    conn.disconnect();
                    Log.d(TAG, url + " responseCode = " + code);
                } catch (Exception e) {
                    String msg = PolyvSDKUtil.getExceptionFullMessage(e, -1);
                    Log.e(TAG, msg);
                }
            }
        });

    }

}
