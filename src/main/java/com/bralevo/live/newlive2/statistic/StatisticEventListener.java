package com.bralevo.live.newlive2.statistic;

/** What the video player reports of the stream it plays. */
public interface StatisticEventListener {
    void sendPlayEvent(String urlPlayback, String timeToFirstByte);

    void sendStopEvent(long bufferCount, long bufferTime, String playbackUrl);

    void sendErrorEvent(int errorType);
}
