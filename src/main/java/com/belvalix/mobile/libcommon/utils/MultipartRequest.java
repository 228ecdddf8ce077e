/*
 * Volley builds the request from getBodyContentType and getBody, which share one boundary fixed
 * when the request is made, so the header and the body always name the same delimiter. Form values
 * come first, then the files, then the closing delimiter. Volley hands the raw reply to
 * parseNetworkResponse, which turns it into text, and then passes that text to deliverResponse,
 * which gives it to the listener.
 */
package com.belvalix.mobile.libcommon.utils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belvalix.mobile.libcommon.bean.FileEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A Volley POST in multipart/form-data: one part for each form value and one for each file
 * (sent under its FileEntity name, file name and type). The reply is delivered as text.
 */
public class MultipartRequest extends Request<String> {
    private static final String LINE_END = "\r\n";
    private static final int UPLOAD_TIMEOUT_MS = 30 * 1000;

    /**
     * Built once per instance from the clock and read by both getBodyContentType and getBody, so
     * the two always agree.
     */
    private final String mBoundary = "----BelvalixFormBoundary" + System.currentTimeMillis();
    private final Response.Listener<String> mListener;
    private final Map<String, Object> mFormParams;
    private final List<FileEntity> mFileEntities;

    public MultipartRequest(String url, Map<String, Object> params, List<FileEntity> fileEntities,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mFormParams = params;
        // A null list becomes an empty one, so getBody loops over it with no null check.
        mFileEntities = fileEntities == null ? new ArrayList<FileEntity>() : fileEntities;
        // An upload is not sent twice: a retry could store the same file again.
        setRetryPolicy(new DefaultRetryPolicy(UPLOAD_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public MultipartRequest(String url, Map<String, Object> params, FileEntity fileEntity,
                            Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // A null file gives a null list, which the main constructor turns into an empty one.
        this(url, params, fileEntity == null ? null : Collections.singletonList(fileEntity), listener, errorListener);
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    @Override
    public byte[] getBody() {
        // The whole body, file bytes included, is built in memory.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (mFormParams != null) {
                for (Map.Entry<String, Object> param : mFormParams.entrySet()) {
                    // An entry with a null key or value gets no part; any other value is written
                    // through its toString.
                    if (param.getKey() == null || param.getValue() == null) {
                        continue;
                    }
                    // Each part is the delimiter line, its header, a blank line, then the value
                    // and a line end.
                    write(body, "--" + mBoundary + LINE_END
                            + "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END
                            + LINE_END + param.getValue() + LINE_END);
                }
            }
            for (FileEntity fileEntity : mFileEntities) {
                // A null entity or one with no bytes is skipped and gets no part.
                byte[] content = fileEntity == null ? null : fileEntity.getFileBytes();
                if (content == null) {
                    continue;
                }
                write(body, "--" + mBoundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + fileEntity.mName + "\"; filename=\""
                        + fileEntity.mFileName + "\"" + LINE_END
                        + "Content-Type: " + fileEntity.mMime + LINE_END + LINE_END);
                // File bytes go in unchanged; only the text around them is encoded as UTF-8.
                body.write(content);
                write(body, LINE_END);
            }
            // Written even when there are no parts: with no values and no files the body is just
            // "--" + boundary + "--\r\n".
            write(body, "--" + mBoundary + "--" + LINE_END);
        } catch (IOException e) {
            // On failure the bytes written so far are still returned.
            Log.e("MultipartRequest body failed: " + e);
        }
        return body.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            // The charset comes from the Content-Type header, UTF-8 when it names none; a name
            // Java does not know also falls back to UTF-8.
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data, StandardCharsets.UTF_8);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // With no listener the reply is dropped.
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
