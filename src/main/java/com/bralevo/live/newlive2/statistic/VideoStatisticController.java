/*
 * Reports video playback events to a statistics server as HTTP GET requests. Play, stop and error
 * callbacks each fill a builder with their own fields. sendStatistic then adds the server URL,
 * player, table, casino and current session id, and sends the request from a new thread. The
 * session id ties a play event to the stop that follows it: it is created when a play event is
 * sent and cleared after a stop.
 */
package com.bralevo.live.newlive2.statistic;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bralevo.live.CommonApplication;
import com.bralevo.live.logic.GameContext;
import com.bralevo.live.utils.DeviceInfo;
import com.bralevo.live.utils.U;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VideoStatisticController implements StatisticEventListener {

    public final static String TAG = StatisticEventListener.class.getSimpleName();

    /**
     * Random 16-hex-digit session id; null before the first play and after each stop.
     */
    private String uniqueId;
    /**
     * Playback URL of the last play event that was sent.
     */
    private String urlPlayback;


    @Override
    public void sendPlayEvent(String urlPlayback, String timeToFirstByte) {
        // A play event goes out only while in a game, and only when the URL differs from the last
        // one sent or no session is open. A repeated play for the same URL within one session is
        // dropped.
        if (GameContext.getInstance().isInGame() && (!TextUtils.equals(urlPlayback, this.urlPlayback) || uniqueId == null)) {
            this.urlPlayback = urlPlayback;
            uniqueId = generate64BitKey();
            sendStatistic(VideoStatisticEntity.newBuilder().setEventType("play").setTimeTofirstByte(timeToFirstByte).setPlaybackUrl(urlPlayback));
        }
    }

    @Override
    public void sendStopEvent(long bufferCount, long bufferTime, String playbackUrl) {
        // The stop event is sent before the id is cleared, so it still carries the session id of
        // its play.
        sendStatistic(VideoStatisticEntity.newBuilder().setEventType("stop").setBufferTime(String.valueOf(bufferTime)).setBufferCount(String.valueOf(bufferCount)).setPlaybackUrl(playbackUrl));
        uniqueId = null;
    }

    @Override
    public void sendErrorEvent(int errorType) {
        // Errors are reported with event type "stop" and leave the session id in place.
        sendStatistic(VideoStatisticEntity.newBuilder().setEventType("stop").setPlaybackErrorType(String.valueOf(errorType)));
    }

    private void sendStatistic(VideoStatisticEntity.Builder builder) {
        // The shared fields, including the session id, are set on the calling thread; building the
        // entity and the network call happen on the new thread.
        builder.setUrl(U.app().getVideoStatisticUrl()).
                setPlayerId(CommonApplication.getInstance().getUserData().getNickname()).
                setTableId(String.valueOf(GameContext.getInstance().getCurrentTableId())).
                setTableName(String.valueOf(GameContext.getInstance().getCurrentTableName())).
                setCasinoId(U.serverConfig().casinoName).
                setUniqueId(uniqueId);
        new Thread(() -> handleActionSendStatistic(builder.build())).start();
    }

    private void handleActionSendStatistic(VideoStatisticEntity videoStatisticEntity) {
        Log.d(TAG, "service video statistics start");
        // A fresh client is made for each event, and the request is queued asynchronously, so this
        // method returns before any reply arrives.
        OkHttpClient client = new OkHttpClient();

        Uri uri = Uri.parse(videoStatisticEntity.getServerUrl())
                .buildUpon()
                .appendQueryParameter("uniqueID", videoStatisticEntity.getUniqueId())
                .appendQueryParameter("platformID", videoStatisticEntity.getPlatformId())
                .appendQueryParameter("playerID", videoStatisticEntity.getPlayerId())
                .appendQueryParameter("casinoID", videoStatisticEntity.getCasinoId())
                .appendQueryParameter("tableID", videoStatisticEntity.getTableId())
                .appendQueryParameter("tableName", videoStatisticEntity.getTableName())
                .appendQueryParameter("playbackUrl", videoStatisticEntity.getPlaybackUrl())
                .appendQueryParameter("playbackUrlResolvedIp", "null")
                .appendQueryParameter("playbackErrorType", videoStatisticEntity.getPlaybackErrorType())
                .appendQueryParameter("playbackErrorMessage", videoStatisticEntity.getPlaybackErrorMessage())
                .appendQueryParameter("bufferTime", videoStatisticEntity.getBufferTime())
                .appendQueryParameter("bufferCount", videoStatisticEntity.getBufferCount())
                .appendQueryParameter("resolution", videoStatisticEntity.getResolution())
                .appendQueryParameter("bitrate", videoStatisticEntity.getBitrate())
                .appendQueryParameter("sessionDuration", videoStatisticEntity.getSessionDuration())
                .appendQueryParameter("timeToFirstByte", videoStatisticEntity.getTimeTofirstByte())
                .appendQueryParameter("eventType", videoStatisticEntity.getEventType())
                .build();
        DeviceInfo deviceInfo = new DeviceInfo();
        // The User-Agent is the OS, model, OS version and app version joined by spaces.
        final String userAgent = deviceInfo.os + " " + deviceInfo.model + " " + deviceInfo.osVersion + " " + deviceInfo.appVersion;
        final String url = uri.toString();
        Log.d(TAG, url);
        Request request = new Request.Builder()
                .url(url)
                .header("User-Agent", userAgent)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, response.message());
                // The response is closed after its status message is logged, so its connection is
                // released; failures are only logged.
                response.close();
            }
        });
    }

    private String generate64BitKey() {
        // A UUID has 32 hex digits once its dashes are removed; substring(16) keeps the last 16,
        // which is 64 bits.
        return UUID.randomUUID().toString().replace("-", "").substring(16);
    }
}
