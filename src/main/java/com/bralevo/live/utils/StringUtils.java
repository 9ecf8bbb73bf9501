package com.bralevo.live.utils;

import android.net.Uri;

import java.util.Map;
import java.util.TreeMap;

public class StringUtils {

    /** The template URL with the parameters as its query, in name order; a null value is left out. */
    public static String fillUrlParams(String template, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(template).buildUpon();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }
}
