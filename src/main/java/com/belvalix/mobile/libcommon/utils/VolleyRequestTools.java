/*
 * Builds Volley requests for GET, form POST, JSON POST, DELETE and multipart uploads, and adds
 * them to the application-wide request queue through one lazily created instance. Each public
 * static method fetches that instance and calls a synchronized private builder. The builder wraps
 * the caller's ResultCallback in a listener, stores that listener in a shared field, constructs
 * the request and hands it to deliveryResult, which tags the request with its URL and enqueues it.
 * Responses and errors come back through the listener, which cancels queued requests under the
 * callback's tag before notifying the callback. Multipart requests with caller headers also carry
 * the static mNetToken.
 */
package com.belvalix.mobile.libcommon.utils;

import com.belvalix.mobile.libcommon.base.BaseApplication;
import com.belvalix.mobile.libcommon.bean.FileEntity;
import com.belvalix.mobile.libcommon.bean.RequestBean;
import com.belvalix.mobile.libcommon.defined.VolleyRequestType;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolleyRequestTools {
    /**
     * Queue obtained once from BaseApplication in the constructor; every request built here is
     * added to it, and the listeners cancel against it.
     */
    private RequestQueue mQueue;

    /**
     * Single instance, created on first use by getmInstance and never cleared.
     */
    private static VolleyRequestTools mInstance;
    /**
     * Overwritten by each String-typed builder, so it holds only the listener of the most recent
     * request; earlier requests keep their own listener object.
     */
    private RequestListener<String> mRequestListener = null;
    private RequestJsonListener<JSONObject> mRequestJsonListener = null;

    /**
     * Written into the x-auth-token header of multipart requests whose caller supplied a header
     * map. It is read when Volley asks for headers, not when the request is built, so a value set
     * in between is the one sent.
     */
    public static String mNetToken;

    private VolleyRequestTools() {
        mQueue = BaseApplication.getVolleyRequestQueue();
    }

    /**
     * Synchronized on the class so that two threads calling a static entry point at once cannot
     * create two instances.
     */
    private static synchronized VolleyRequestTools getmInstance() {
        if (mInstance == null) {
            mInstance = new VolleyRequestTools();
        }
        return mInstance;
    }

    /**
     * Caller-facing result sink. mTag is copied into each listener, where a non-null value names
     * the queue tag that is cancelled on success or failure.
     */
    public static abstract class ResultCallback<T> {
        public ResultCallback(String tag) {
            mTag = tag;
        }

        public String mTag = null;

        public abstract void onSuccess(T result);

        public abstract void onFailure(Exception e);
    }

    /**
     * The ctag argument goes straight to the request constructor; the Volley tag used for
     * cancellation is the URL set in deliveryResult.
     */
    private synchronized void getRequest(String url, ResultCallback<String> callback, String ctag) {
        mRequestListener = new RequestListener<>(callback);
        AkcsStringRequset stringRequset = new AkcsStringRequset(url,
                mRequestListener, mRequestListener, ctag);

        deliveryResult(stringRequset, url);
    }

    /**
     * Form POST: getParams returns the caller's map as given, so Volley encodes it as the body; a
     * null map means no body parameters.
     */
    private synchronized void postRequest(String url, ResultCallback<String> callback,
                             final Map<String, String> params, String ctag) {
        mRequestListener = new RequestListener<>(callback);
        AkcsStringRequset stringRequset = new AkcsStringRequset(Request
                .Method.POST, url, mRequestListener, mRequestListener, ctag) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        deliveryResult(stringRequset, url);
    }

    private synchronized void postJsonRequest(String url, ResultCallback<JSONObject> callback,
                                 Map<String, String> params, String ctag) {
        mRequestJsonListener = new RequestJsonListener<>(callback);

        // A null map becomes an empty object, so the request is sent with the body {}.
        JSONObject jsonObject = new JSONObject(params == null ? new HashMap<String, String>() : params);
        AkcsJsonRequset jsonRequest = new AkcsJsonRequset(Request
                .Method.POST, url, jsonObject,
                mRequestJsonListener, mRequestJsonListener, ctag) {

        };
        deliveryResult(jsonRequest, url);
    }

    /**
     * Multipart upload of several files. getParams only defers to MultipartRequest, and getHeaders
     * is the only behaviour that changes.
     */
    private synchronized void postMultipartRequest(final String url, ResultCallback<String> callback, List<FileEntity> entityList,
                                      Map<String, Object> params, final Map<String, String> headers) {
        mRequestListener = new RequestListener<>(callback);
        MultipartRequest multipartRequest = new MultipartRequest(url,
                params, entityList, mRequestListener, mRequestListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The caller's map is changed in place: the token is put into it on every header
                // lookup and that same map is returned. Without a caller map the base headers are
                // used and no token is added.
                if (headers != null) {
                    headers.put("x-auth-token", mNetToken);
                    return headers;
                } else {
                    return super.getHeaders();
                }
            }
        };
        deliveryResult(multipartRequest, url);
    }

    /**
     * Same as the list version but for a single FileEntity; keep the two header rules in step.
     */
    private synchronized void postMultipartRequest(final String url, ResultCallback<String> callback, FileEntity entity,
                                      Map<String, Object> params, final Map<String, String> headers) {
        mRequestListener = new RequestListener<>(callback);
        MultipartRequest multipartRequest = new MultipartRequest(url,
                params, entity, mRequestListener, mRequestListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return super.getParams();
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null) {
                    headers.put("x-auth-token", mNetToken);
                    return headers;

                } else {
                    return super.getHeaders();
                }
            }
        };
        deliveryResult(multipartRequest, url);
    }

    /**
     * DELETE whose parameters come from getParams, built the same way as postRequest.
     */
    private synchronized void deleteRequest(String url, ResultCallback<String> callback,
                               final Map<String, String> params, String ctag) {
        mRequestListener = new RequestListener<>(callback);
        AkcsStringRequset stringRequset = new AkcsStringRequset(Request.Method.DELETE,
                url, mRequestListener, mRequestListener, ctag) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        deliveryResult(stringRequset, url);
    }

    /**
     * A request of the REST layer (IntercomRemoteRepository) by its type: 1 and 2 GET, 3 form
     * POST, 4 JSON POST of strings, 5 multipart with one file, 6 multipart with a list of files,
     * 7 JSON POST of any values. Its headers go with the usual ones, and a timeout above 0
     * replaces the default one.
     */
    private synchronized void beanRequest(RequestBean bean) {
        final String url = bean.getUrl();
        final Map<String, String> headers = bean.getHeaders();
        int type = bean.getType();
        // Multipart types return early. They take their parameters from getParamsObject, ignore
        // the bean's timeout, and follow the caller-header rule of postMultipartRequest, including
        // the token.
        if (type == VolleyRequestType.REQUEST_TYPE_POST_SINGLE_FILE || type == VolleyRequestType.REQUEST_TYPE_POST_MULTIPLE_FILE) {
            if (type == VolleyRequestType.REQUEST_TYPE_POST_SINGLE_FILE) {
                postMultipartRequest(url, bean.getCallbackString(), bean.getFileEntity(), bean.getParamsObject(), headers);
            } else {
                postMultipartRequest(url, bean.getCallbackString(), bean.getFileEntityList(), bean.getParamsObject(), headers);
            }
            return;
        }
        int timeoutMs = bean.getInitialTimeoutMs();
        // Both JSON types share one path and differ only in the source map: POST_JSON uses the
        // String map from getParams, POST_JSON_OBJECT the Object map from getParamsObject.
        if (type == VolleyRequestType.REQUEST_TYPE_POST_JSON || type == VolleyRequestType.REQUEST_TYPE_POST_JSON_OBJECT) {
            // Built here rather than through postJsonRequest so the request can also merge bean
            // headers and take the bean timeout; the shared field is overwritten as in the other
            // builders.
            mRequestJsonListener = new RequestJsonListener<>(bean.getCallbackJSONObject());
            Map<String, ?> params = type == VolleyRequestType.REQUEST_TYPE_POST_JSON ? bean.getParams() : bean.getParamsObject();
            JSONObject body = new JSONObject(params == null ? new HashMap<String, Object>() : params);
            AkcsJsonRequset jsonRequest = new AkcsJsonRequset(Request.Method.POST, url, body,
                    mRequestJsonListener, mRequestJsonListener, bean.getApiVersion()) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Bean headers are merged into whatever the request class returns, and bean
                    // values win on equal keys.
                    return addHeaders(super.getHeaders(), headers);
                }
            };
            // Zero retries and a backoff of 1: with a timeout of 8000, the request gets one
            // 8-second attempt and then fails with a timeout error. A value of 0 or less leaves
            // the request's own policy in place.
            if (timeoutMs > 0) {
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
            }
            deliveryResult(jsonRequest, url);
        } else {
            // Every type not handled above falls through to here, so any value other than
            // REQUEST_TYPE_POST becomes a GET.
            mRequestListener = new RequestListener<>(bean.getCallbackString());
            final Map<String, String> params = bean.getParams();
            AkcsStringRequset stringRequset = new AkcsStringRequset(type == VolleyRequestType.REQUEST_TYPE_POST ? Request.Method.POST : Request.Method.GET,
                    url, mRequestListener, mRequestListener, bean.getApiVersion()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley sends no body for GET, so these params reach the server only when the
                    // method is POST.
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return addHeaders(super.getHeaders(), headers);
                }
            };
            if (timeoutMs > 0) {
                stringRequset.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, 0, 1f));
            }
            deliveryResult(stringRequset, url);
        }
    }

    /**
     * Copies extra into base and returns base itself, so base must be a mutable map; a null extra
     * leaves base unchanged.
     */
    private static Map<String, String> addHeaders(Map<String, String> base, Map<String, String> extra) {
        if (extra != null) {
            base.putAll(extra);
        }
        return base;
    }

    /**
     * Each request is tagged with its URL before queueing. The three overloads differ only in the
     * request type they accept.
     */
    private void deliveryResult(AkcsStringRequset request, String url) {
        request.setTag(url);
        mQueue.add(request);
    }

    private void deliveryResult(AkcsJsonRequset request, String url) {
        request.setTag(url);
        mQueue.add(request);
    }

    private void deliveryResult(MultipartRequest request, String url) {
        request.setTag(url);
        mQueue.add(request);
    }


    /**
     * The type parameter is named String and hides java.lang.String inside this class, which is
     * why mTag spells out java.lang.String; the parameter is the response type handed to the
     * callback.
     */
    private class RequestListener<String> implements com.android.volley.Response
            .Listener<String>, com.android.volley.Response.ErrorListener {
        private RequestListener(ResultCallback<String> cb) {
            this.mCallback = cb;
            // The tag is read once here, so changing callback.mTag later has no effect on this
            // listener.
            this.mTag = cb == null ? null : cb.mTag;
        }

        private ResultCallback<String> mCallback = null;
        private java.lang.String mTag = null;

        @Override
        public void onResponse(String response) {
            if (null != mTag) {
                // Runs before the callback and cancels requests still queued under the callback's
                // tag. Volley matches tags by reference, so only requests whose tag is this same
                // object are cancelled.
                mQueue.cancelAll(mTag);
            }
            if (null != mCallback) {
                mCallback.onSuccess(response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (null != mTag) {
                mQueue.cancelAll(mTag);
            }
            if (null != mCallback) {
                // The VolleyError is passed on as is, and the callback sees it before the logging
                // below.
                mCallback.onFailure(error);
            }

            if (error != null) {
                // NoConnectionError, a NetworkError subclass, is logged as NetworkError. Anything
                // unmatched logs its message, and + "" turns a null message into the text null.
                if (error instanceof TimeoutError) {
                    Log.e("volleyError", "TimeoutError");
                } else if (error instanceof ServerError) {
                    Log.e("volleyError", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("volleyError", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("volleyError", "ParseError");
                } else {
                    Log.e("volleyError", error.getMessage() + "");
                }
            }
        }
    }

    /**
     * Mirror of RequestListener for JSON responses; its type parameter is named JSONObject and
     * shadows the imported class. Keep the two listeners in step.
     */
    private class RequestJsonListener<JSONObject> implements com.android.volley.Response
            .Listener<JSONObject>, com.android.volley.Response.ErrorListener {
        private RequestJsonListener(ResultCallback<JSONObject> cb) {
            this.mCallback = cb;
            this.mTag = cb == null ? null : cb.mTag;
        }

        private ResultCallback<JSONObject> mCallback = null;
        private java.lang.String mTag = null;

        @Override
        public void onResponse(JSONObject response) {
            if (null != mTag) {
                mQueue.cancelAll(mTag);
            }
            if (null != mCallback) {
                mCallback.onSuccess(response);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (null != mTag) {
                mQueue.cancelAll(mTag);
            }
            if (null != mCallback) {
                mCallback.onFailure(error);
            }

            if (error != null) {
                if (error instanceof TimeoutError) {
                    Log.e("volleyError", "TimeoutError");
                } else if (error instanceof ServerError) {
                    Log.e("volleyError", "ServerError");
                } else if (error instanceof NetworkError) {
                    Log.e("volleyError", "NetworkError");
                } else if (error instanceof ParseError) {
                    Log.e("volleyError", "ParseError");
                } else {
                    Log.e("volleyError", error.getMessage() + "");
                }
            }
        }
    }

    /**
     * Each entry point creates the shared instance on first use and delegates to the matching
     * synchronized builder.
     */
    public static void get(String url, ResultCallback<String> callback, String ctag) {
        getmInstance().getRequest(url, callback, ctag);
    }

    public static void post(String url, ResultCallback<String> callback,
                            Map<String, String> params, String ctag) {
        getmInstance().postRequest(url, callback, params, ctag);
    }

    public static void postJson(String url, ResultCallback<JSONObject> callback,
                                Map<String, String> params, String ctag) {
        getmInstance().postJsonRequest(url, callback, params, ctag);
    }

    public static void postMultipart(final String url, ResultCallback<String> callback, List<FileEntity> entityList,
                                     Map<String, Object> params, final Map<String, String> headers) {
        getmInstance().postMultipartRequest(url, callback, entityList, params, headers);
    }

    public static void postMultipart(final String url, ResultCallback<String> callback, FileEntity entity,
                                     Map<String, Object> params, final Map<String, String> headers) {
        getmInstance().postMultipartRequest(url, callback, entity, params, headers);
    }

    /**
     * A null bean is ignored without notifying any callback.
     */
    public static void request(RequestBean bean) {
        if (bean != null) {
            getmInstance().beanRequest(bean);
        }
    }

    public static void delete(String url, ResultCallback<String> callback,
                              Map<String, String> params, String ctag) {
        getmInstance().deleteRequest(url, callback, params, ctag);
    }
}
