/*
 * Stand-in for AgentWeb (com.just.agentweb), which no registry serves: a WebView with a progress
 * indicator and an error page, put into the parent the screen gives. The builder takes the
 * clients, middlewares and JavaScript interface that the web screens set; events go through
 * DefaultWebClient (unknown schemes, error page), then the middleware, then the screen's client.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

/**
 * Stores each builder setting in a field and builds the views and client chains only in
 * createAgentWeb, so a setter counts only when called before that; ready() adds no step. Several
 * builder settings are accepted but not applied in this stub.
 */
public final class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity mActivity;
    private ViewGroup mParent;
    private ViewGroup.LayoutParams mLayoutParams;
    private int mIndicatorColor = -1;
    private int mIndicatorHeightDp = -1;
    private WebView mWebView;
    private IAgentWebSettings mSettings;
    private WebViewClient mWebViewClient;
    private WebChromeClient mWebChromeClient;
    private MiddlewareWebClientBase mMiddlewareWebClient;
    private MiddlewareWebChromeBase mMiddlewareWebChrome;
    private boolean mInterceptUnknownUrl;
    private int mErrorLayout = R.layout.agentweb_error_page;
    private int mErrorReloadId = View.NO_ID;
    private String mJsName;
    private Object mJsInterface;

    private FrameLayout mContainer;
    private ProgressBar mIndicator;
    private View mErrorView;
    private final WebLifeCycle mWebLifeCycle = new WebLifeCycle();
    private final JsAccessEntrace mJsAccessEntrace = new JsAccessEntrace();
    private final WebCreator mWebCreator = new WebCreator();

    private AgentWeb(Activity activity) {
        mActivity = activity;
    }

    public static AgentWebBuilder with(Activity activity) {
        return new AgentWeb(activity).new AgentWebBuilder();
    }

    public static AgentWebBuilder with(Fragment fragment) {
        return with(fragment.requireActivity());
    }

    /** Builds the views into the parent; ready() and go(url) then load the page. */
    public final class AgentWebBuilder {
        public AgentWebBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /** A color and a height in dp; -1 leaves the default height. */
        public AgentWebBuilder useDefaultIndicator(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp;
            return this;
        }

        public AgentWebBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        /**
         * The layout is ignored in this stub, unlike AgentWeb, which builds the web view's
         * surroundings from it.
         */
        public AgentWebBuilder setWebLayout(IWebLayout webLayout) {
            return this;
        }

        public AgentWebBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public AgentWebBuilder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        /**
         * The interceptor is never consulted in this stub, unlike AgentWeb, which asks it before
         * granting a page's permission requests.
         */
        public AgentWebBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            return this;
        }

        public AgentWebBuilder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        /** Links of schemes other than the web's are not opened. */
        public AgentWebBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        /**
         * The chosen way of opening other pages is ignored in this stub; only interceptUnkownUrl
         * affects links of other schemes.
         */
        public AgentWebBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        /**
         * The security type is ignored in this stub, unlike AgentWeb, which applies it.
         */
        public AgentWebBuilder setSecurityType(SecurityType type) {
            return this;
        }

        /**
         * The UI controller is ignored in this stub, unlike AgentWeb, which shows its dialogs and
         * messages through it.
         */
        public AgentWebBuilder setAgentWebUIController(AgentWebUIControllerImplBase controller) {
            return this;
        }

        /** The page shown when the main frame fails to load; a tap on reloadId loads it again. */
        public AgentWebBuilder setMainFrameErrorView(int layoutRes, int reloadId) {
            mErrorLayout = layoutRes;
            mErrorReloadId = reloadId;
            return this;
        }

        public AgentWebBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            mMiddlewareWebChrome = middleware;
            return this;
        }

        public AgentWebBuilder useMiddlewareWebClient(MiddlewareWebClientBase middleware) {
            mMiddlewareWebClient = middleware;
            return this;
        }

        public AgentWebBuilder addJavascriptInterface(String name, Object jsInterface) {
            mJsName = name;
            mJsInterface = jsInterface;
            return this;
        }

        public AgentWeb createAgentWeb() {
            create();
            return AgentWeb.this;
        }
    }

    private void create() {
        if (mWebView == null) {
            mWebView = new WebView(mActivity);
        }
        (mSettings != null ? mSettings : AgentWebSettingsImpl.getInstance()).toSetting(mWebView);
        mContainer = new FrameLayout(mActivity);
        mContainer.addView(mWebView, new FrameLayout.LayoutParams(-1, -1));
        int height = mIndicatorHeightDp > 0 ? mIndicatorHeightDp : 2;
        mIndicator = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mIndicator.setProgressTintList(ColorStateList.valueOf(mIndicatorColor));
        mContainer.addView(mIndicator, new FrameLayout.LayoutParams(-1, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, height, mActivity.getResources().getDisplayMetrics()), Gravity.TOP));
        if (mParent != null) {
            mParent.addView(mContainer, mLayoutParams);
        }

        WebViewClient client = mWebViewClient != null ? mWebViewClient : new WebViewClient();
        if (mMiddlewareWebClient != null) {
            mMiddlewareWebClient.setDelegate(client);
            client = mMiddlewareWebClient;
        }
        DefaultWebClient head = new DefaultWebClient(this, mInterceptUnknownUrl);
        head.setDelegate(client);
        mWebView.setWebViewClient(head);

        WebChromeClient chrome = mWebChromeClient != null ? mWebChromeClient : new WebChromeClient();
        if (mMiddlewareWebChrome != null) {
            mMiddlewareWebChrome.setDelegate(chrome);
            chrome = mMiddlewareWebChrome;
        }
        MiddlewareWebChromeBase chromeHead = new MiddlewareWebChromeBase() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mIndicator.setProgress(newProgress);
                mIndicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                super.onProgressChanged(view, newProgress);
            }
        };
        chromeHead.setDelegate(chrome);
        mWebView.setWebChromeClient(chromeHead);

        if (mJsName != null && mJsInterface != null) {
            mWebView.addJavascriptInterface(mJsInterface, mJsName);
        }
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
        return this;
    }

    void showErrorPage() {
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mActivity).inflate(mErrorLayout, mContainer, false);
            View reload = mErrorView.findViewById(mErrorReloadId);
            (reload != null ? reload : mErrorView).setOnClickListener(v -> {
                mErrorView.setVisibility(View.GONE);
                mWebView.reload();
            });
            mContainer.addView(mErrorView);
        }
        mErrorView.setVisibility(View.VISIBLE);
    }

    /** Goes one page back in the web view's history; false when there is none. */
    public boolean back() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public WebLifeCycle getWebLifeCycle() {
        return mWebLifeCycle;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public final class WebLifeCycle {
        public void onResume() {
            mWebView.onResume();
        }

        public void onPause() {
            mWebView.onPause();
        }

        public void onDestroy() {
            if (mContainer.getParent() instanceof ViewGroup) {
                ((ViewGroup) mContainer.getParent()).removeView(mContainer);
            }
            mWebView.destroy();
        }
    }

    public final class JsAccessEntrace {
        /** Calls the page's function with the given strings as its arguments. */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder("javascript:").append(method).append('(');
            for (int i = 0; i < params.length; i++) {
                js.append(i == 0 ? "" : ",").append(JSONObject.quote(params[i]));
            }
            mWebView.evaluateJavascript(js.append(')').toString(), null);
        }
    }

    public final class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }
}
