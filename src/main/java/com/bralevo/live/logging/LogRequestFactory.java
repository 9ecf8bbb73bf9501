/*
 * Builds log requests for error reports. getBaseLogRequest fills the fields that describe the
 * platform, device, build, server host, casino and backend system. The two public builders add
 * message type, message, severity and extra info on top of that base. The System value picks both
 * the server address put into server_host and the system label.
 */
package com.bralevo.live.logging;

import android.support.annotation.NonNull;

import com.bralevo.live.BuildConfig;
import com.bralevo.live.config.Config;
import com.bralevo.live.config.ui.UIConfigUtils;
import com.bralevo.live.utils.U;

public class LogRequestFactory {
    public enum System {
        LIVE1, LIVE2
    }

    public static LogRequest getErrorLog(@NonNull final System system, @NonNull String type, @NonNull String extraInfo) {
        LogRequest request = getBaseLogRequest(system);

        // Severity resolves to "error" here, because getSeverityByBuildType returns its argument
        // unchanged.
        request.put("message_type", "runtime_error");
        request.put("message", type);
        request.put("severity", getSeverityByBuildType("error"));
        request.put("additional_info", extraInfo);

        return request;
    }

    public static LogRequest getDisconnectLogRequest(@NonNull final System system, @NonNull String type) {
        LogRequest request = getBaseLogRequest(system);

        request.put("message_type", "connection_error");
        request.put("message", type);
        request.put("severity", getSeverityByBuildType("error"));
        // This builder takes no separate details, so the type string also fills additional_info.
        request.put("additional_info", type);

        return request;
    }

    @NonNull
    public static LogRequest getBaseLogRequest(@NonNull final System system) {
        LogRequest request = new LogRequest();
        request.put("client_platform", "client_platform_mobile_native");
        request.put("delivery_platform", "native");
        // Only two device families are reported: tablet when the UI config says so, and smartphone
        // otherwise.
        request.put("device_family", UIConfigUtils.isTablet() ? "tablet" : "smartphone");
        request.put("client", "android");
        request.put("container", "android_native_app");
        request.put("build_number", BuildConfig.VERSION_NAME);
        request.put("server_host", getHost(system));
        request.put("casino_name", U.app().getServerConfig().casinoName);
        request.put("system", system == System.LIVE1 ? "live1" : "live2");
        return request;
    }

    private static String getHost(@NonNull final System system) {
        Config config = U.config();
        // LIVE1 pairs the live1 server address with serverPort, and LIVE2 pairs the new live IP
        // with newLivePort, each joined as host:port.
        return system == System.LIVE1
                ? config.getLive1ServerAddress() + ":" + config.getServer().serverPort
                : config.getServer().newLiveServerIp + ":" + config.getServer().newLivePort;
    }

    private static String getSeverityByBuildType(@NonNull String errorType) {
        return errorType;
    }
}
