package com.lorridor.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ToolUtils {

    /**
     * The query parameters of a link, decoded; a middle page carries its real page as "url".
     */
    public static Map<String, String> parseMiddlePageUrl(String url) {
        Map<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}
