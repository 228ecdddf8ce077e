/*
 * Builds an asynchronous OkHttp POST: HttpUtil.post(url).setBodyString(type, body).headers(map)
 * .enqueue(callback).
 */
package com.dranonix.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Every PostBuilder sends through the one client built here, so all posts share its connection
 * pool and its 15-second connect and read timeouts.
 */
public class HttpUtil {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static PostBuilder post(String url) {
        return new PostBuilder(url);
    }

    public static class PostBuilder {
        private final String url;
        private String contentType;
        /**
         * Empty by default, so a post made without setBodyString still sends an empty body.
         */
        private String body = "";
        private HashMap<String, String> headers;

        PostBuilder(String url) {
            this.url = url;
        }

        /**
         * A null body becomes an empty string; contentType is kept as given and only parsed in
         * enqueue.
         */
        public PostBuilder setBodyString(String contentType, String body) {
            this.contentType = contentType;
            this.body = body == null ? "" : body;
            return this;
        }

        /**
         * The map is kept by reference and read only in enqueue, so entries added before then are
         * sent.
         */
        public PostBuilder headers(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public void enqueue(Callback callback) {
            // MediaType.parse returns null for text it cannot read, so a malformed content type,
            // like a null one, sends the body with no media type.
            Request.Builder builder = new Request.Builder().url(url)
                    .post(RequestBody.create(contentType == null ? null : MediaType.parse(contentType), body));
            // Entries with a null name or value are skipped; header() replaces any earlier value
            // under the same name.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        builder.header(header.getKey(), header.getValue());
                    }
                }
            }
            // Returns at once; OkHttp calls the callback later on one of its own threads.
            client.newCall(builder.build()).enqueue(callback);
        }
    }
}
