/*
 * Sends the app's requests. A numeric code picks a path in PATHS, and send builds the full URL
 * from the caller's query parameters plus the platform and version pair. A pooled thread then
 * opens the connection, adds the stored login cookie, writes a form body for POST, reads the reply
 * and parses the BaseResp envelope. On code 0 the data is parsed into the caller's class;
 * otherwise the server's message, or a fixed network-error text on any exception, is passed on.
 * The callback is posted to the main looper. The same encode step serves both the query and the
 * body.
 */
package com.lorridor.network.connection;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorridor.R;
import com.lorridor.XsjApp;
import com.lorridor.bean.LoginInfo;
import com.lorridor.database.dao.UserDao;
import com.lorridor.network.HttpType;
import com.lorridor.network.bean.BaseResp;
import com.lorridor.network.bean.BasicNameValuePair;
import com.lorridor.network.bean.NameValuePair;
import com.lorridor.network.callback.NetworkCallback;
import com.lorridor.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the app's server by request code. Each request runs off the main thread; its callback
 * runs on the main thread.
 */
public class HttpConnection {
    /**
     * Every code passed to sendReq or sendPostReq needs an entry here, since the path is looked up
     * by code when the URL is built.
     */
    private static final SparseArray<String> PATHS = new SparseArray<>();

    static {
        PATHS.put(654, "/api/1/app/init");
        PATHS.put(656, "/api/1/coupon/wall");
        PATHS.put(667, "/api/1/app/active");
        PATHS.put(668, "/api/1/coupon/detail");
        PATHS.put(683, "/api/1/agent/apply");
        PATHS.put(684, "/api/1/agent/status");
    }

    private static HttpConnection instance;
    /**
     * A cached pool gives each request a free or new thread, so a slow reply does not hold up the
     * others.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();

    /**
     * Created lazily; synchronized so that two threads calling at once get the same object.
     */
    public static synchronized HttpConnection getInstance() {
        if (instance == null) {
            instance = new HttpConnection();
        }
        return instance;
    }

    public void sendReq(int code, Class<?> clazz, NetworkCallback callback, NameValuePair... params) {
        // A GET carries the parameters in the query and has no body.
        send(code, HttpType.GET, clazz, callback, params, null);
    }

    public void sendPostReq(int code, HttpType type, Class<?> clazz, NetworkCallback callback, Map<String, String> content) {
        // The map becomes the form body in its iteration order. Only HttpType.POST writes a body,
        // so for any other type the map is dropped.
        List<NameValuePair> body = new ArrayList<>();
        for (Map.Entry<String, String> entry : content.entrySet()) {
            body.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        send(code, type, clazz, callback, null, body);
    }

    /**
     * Adds the parameters, and with addSystemParams the app's own, to the URL's query.
     */
    public String addUrlParams(String url, NameValuePair[] params, String charset, boolean addSystemParams) {
        // Caller parameters come first and the system pair follows, so params (a=1) give the query
        // a=1&platform=android&version=<versionName>.
        List<NameValuePair> all = new ArrayList<>();
        if (params != null) {
            for (NameValuePair param : params) {
                all.add(param);
            }
        }
        if (addSystemParams) {
            all.add(new BasicNameValuePair("platform", "android"));
            all.add(new BasicNameValuePair("version", XsjApp.getInstance().getVersionName()));
        }
        String query = encode(all, charset);
        if (TextUtils.isEmpty(query)) {
            // With nothing to add, the URL comes back untouched, with no trailing question mark.
            return url;
        }
        // A URL that already has a query gets the pairs appended after an ampersand instead.
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private String encode(List<NameValuePair> pairs, String charset) {
        StringBuilder builder = new StringBuilder();
        // A null charset means UTF-8, and send always passes null.
        String enc = charset == null ? "UTF-8" : charset;
        try {
            for (NameValuePair pair : pairs) {
                // Pairs with a null value are left out entirely rather than sent empty.
                if (pair.getValue() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(pair.getName(), enc)).append('=').append(URLEncoder.encode(pair.getValue(), enc));
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset stops encoding at that pair; the pairs written so far are still
            // returned.
            Logger.p(e);
        }
        return builder.toString();
    }

    private void send(final int code, final HttpType type, final Class<?> clazz, final NetworkCallback callback,
                      NameValuePair[] params, final List<NameValuePair> body) {
        // The URL and the login info are read on the calling thread before the task is queued, so
        // the request uses the login stored at call time.
        final String url = addUrlParams(XsjApp.getInstance().getString(R.string.server_url) + PATHS.get(code), params, null, true);
        final LoginInfo loginInfo = UserDao.getInstance().getLoginInfo();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                Object result;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Without stored login info, no cookie is sent. Only the value is URL-encoded;
                    // for example key sid and value u1-7f3a9c give sid=u1-7f3a9c.
                    if (loginInfo != null) {
                        connection.setRequestProperty("Cookie", loginInfo.getCookieKey() + "="
                                + URLEncoder.encode(loginInfo.getCookieValue(), "UTF-8"));
                    }
                    // The method and doOutput must be set before getOutputStream, which starts the
                    // request.
                    if (type == HttpType.POST) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        out.write(encode(body, null).getBytes("UTF-8"));
                        out.close();
                    }
                    InputStream in = connection.getInputStream();
                    // The whole reply is copied into memory before parsing.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    // An empty reply makes Gson return null, so getCode throws and the
                    // network-error text is sent instead.
                    BaseResp resp = gson.fromJson(bytes.toString("UTF-8"), BaseResp.class);
                    ok = resp.getCode() == 0;
                    // A missing data field is parsed as an empty object, so on success the caller
                    // still gets an instance of clazz with default fields rather than null.
                    result = ok ? gson.fromJson(resp.getData() == null ? new JsonObject() : resp.getData(), clazz) : resp.getMsg();
                } catch (Exception e) {
                    // Any failure lands here with ok still false: a timeout, an error status that
                    // makes getInputStream throw, or bad JSON.
                    Logger.e("HttpConnection", code + ":" + e);
                    result = "网络异常，请稍后重试";
                }
                final boolean isSuccess = ok;
                final Object msgOrBean = result;
                // A Handler on the main looper makes onResponse run on the main thread whatever
                // thread read the reply.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(isSuccess, msgOrBean);
                    }
                });
            }
        });
    }
}
