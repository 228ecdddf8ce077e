/*
 * Hosts an AgentWeb page inside a fragment. onViewCreated builds one AgentWeb instance from
 * overridable hook methods (parent view, indicator, clients, settings, error layout, JS bridge,
 * URL) and loads the URL at once. The pause, resume and destroy callbacks then forward to
 * AgentWeb's web lifecycle. BaseWebViewClient and BaseWebChormeClient send SSL errors and JS
 * alerts to CustomDialog helpers on the fragment. The fragment keeps the last unread count it
 * pushed to the page, and every finished page load sends that count again. Subclasses must supply
 * getAgentWebParent; every other hook has a default.
 */
package com.belvalix.mobile.libcommon.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.callback.BaseAgentWebJsCallBack;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.view.commoncomponents.dialog.CustomDialog;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

public abstract class BaseAgentWebFragment<VM extends BaseViewModel> extends BaseFragment<VM> {

    /**
     * Assigned only in onViewCreated and null before that, so each method that uses it checks for
     * null first.
     */
    protected AgentWeb mAgentWeb;
    /**
     * Never assigned in this class, so getAgentWebUIController returns null unless a subclass
     * overrides it.
     */
    private AgentWebUIControllerImplBase mAgentWebUIController;
    private ErrorLayoutEntity mErrorLayoutEntity;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    /**
     * One dialog reused for every SSL error while the fragment lives; cancelReceiveSslErrorDialog
     * clears it.
     */
    private CustomDialog mReceiveSslErrorDialog = null;
    /**
     * Last count stored by callJsSetUnread, starting at 0; onPageFinished sends it again so a
     * reloaded page shows the same value.
     */
    private int mUnreadCount = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read once before the builder so that layoutRes and reloadId both come from the same
        // entity, which a subclass may replace.
        ErrorLayoutEntity errorLayoutEntity = getErrorLayoutEntity();
        // The calls follow AgentWeb's staged builder: the parent (filled in both directions, since
        // -1 is MATCH_PARENT) comes first, then the options, createAgentWeb, ready, and finally
        // go, which loads getUrl(). Hooks that return null by default are passed through
        // unchanged. The JS callback is exposed to pages under the name "smartPlus".
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(getAgentWebParent(), new ViewGroup.LayoutParams(-1, -1))
                .useDefaultIndicator(getIndicatorColor(), getIndicatorHeight())
                .setWebView(getWebView())
                .setWebLayout(getWebLayout())
                .setAgentWebWebSettings(getAgentWebSettings())
                .setWebViewClient(getWebViewClient())
                .setPermissionInterceptor(getPermissionInterceptor())
                .setWebChromeClient(getWebChromeClient())
                .interceptUnkownUrl()
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(getAgentWebUIController())
                .setMainFrameErrorView(errorLayoutEntity.layoutRes, errorLayoutEntity.reloadId)
                .useMiddlewareWebChrome(getMiddleWareWebChrome())
                .useMiddlewareWebClient(getMiddleWareWebClient())
                .addJavascriptInterface("smartPlus", getJsCallBack())
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    /**
     * Builds the entity on the first call and caches it. It swaps AgentWeb's default error page
     * for R.xml.web_net_err and makes its try-again button the reload trigger.
     */
    protected ErrorLayoutEntity getErrorLayoutEntity() {
        if (mErrorLayoutEntity == null) {
            mErrorLayoutEntity = new ErrorLayoutEntity();
            mErrorLayoutEntity.setLayoutRes(R.xml.web_net_err);
            mErrorLayoutEntity.setReloadId(R.id.btn_web_net_err_tryagain);
        }

        return mErrorLayoutEntity;
    }

    protected AgentWebUIControllerImplBase getAgentWebUIController() {
        return mAgentWebUIController;
    }

    @Override
    public void onPause() {
        // The guard covers callbacks that arrive when onViewCreated has not run and no web
        // instance exists.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when there is no web instance, so the caller handles back itself.
        // Otherwise it passes on whether AgentWeb consumed the press.
        if (mAgentWeb == null) {
            return false;
        }

        return mAgentWeb.back();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();

        // Runs after the web lifecycle is destroyed, so a pending SSL prompt does not stay on
        // screen once the fragment is gone.
        cancelReceiveSslErrorDialog();
    }

    protected abstract ViewGroup getAgentWebParent();

    protected int getIndicatorColor() {
        return -1;
    }

    protected int getIndicatorHeight() {
        return -1;
    }

    protected WebView getWebView() {
        return null;
    }

    protected IWebLayout getWebLayout() {
        return null;
    }

    protected IAgentWebSettings getAgentWebSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    protected WebViewClient getWebViewClient() {
        return new BaseWebViewClient();
    }

    protected PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    protected WebChromeClient getWebChromeClient() {
        return new BaseWebChormeClient();
    }

    /**
     * Each call creates a new middleware and overwrites the field. After the default handling it
     * forwards every received page title to setTitle.
     */
    protected MiddlewareWebChromeBase getMiddleWareWebChrome() {
        mMiddleWareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(view, title);
            }
        };
        return mMiddleWareWebChrome;
    }

    /**
     * The anonymous subclass is empty, so it adds nothing to MiddlewareWebClientBase's behaviour.
     */
    protected MiddlewareWebClientBase getMiddleWareWebClient() {
        mMiddleWareWebClient = new MiddlewareWebClientBase() {
        };
        return mMiddleWareWebClient;
    }

    protected BaseAgentWebJsCallBack getJsCallBack() {
        return null;
    }

    protected String getUrl() {
        return "";
    }

    /**
     * No-op hook that receives each page title from the chrome middleware; subclasses override it
     * to show the title.
     */
    protected void setTitle(WebView view, String title) {
    }

    /**
     * Shows a one-button dialog and calls result.confirm() only when OK is tapped. It returns
     * without showing anything when the fragment has no context or result is null.
     */
    protected void showJsAlertDialog(String message, JsResult result) {
        if (getContext() == null || result == null) {
            return;
        }

        CustomDialog dialog = new CustomDialog(getContext());
        dialog.setTitle(R.string.h5_tips);
        dialog.setDialogType(0);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog customDialog, int which) {
                result.confirm();
            }
        });

        dialog.show();
    }

    /**
     * Creates the dialog once and reuses it. If it is already showing, a second SSL error is
     * cancelled at once, so only one prompt is ever open. Each call sets the listeners again so
     * they capture the newest handler. Continue calls proceed and closing calls cancel. Taps
     * outside the dialog are ignored, so the user has to choose.
     */
    protected void showReceiveSslErrorDialog(SslErrorHandler handler) {
        if (getContext() == null || handler == null) {
            Log.e("context is null");
            return;
        }

        if (mReceiveSslErrorDialog == null) {
            mReceiveSslErrorDialog = new CustomDialog(getContext());
        }

        if (mReceiveSslErrorDialog.isShowing()) {
            handler.cancel();
            return;
        }

        mReceiveSslErrorDialog.setTitle(R.string.motion_title);
        mReceiveSslErrorDialog.setDialogType(0);
        mReceiveSslErrorDialog.setMessage(R.string.trust_this_website);
        mReceiveSslErrorDialog.setPositiveButton(R.string.dialog_continue,
                new CustomDialog.OnClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog, int which) {
                        handler.proceed();
                    }
                });
        mReceiveSslErrorDialog.setNegativeButton(R.string.cancel, null);
        mReceiveSslErrorDialog.setOnCloseListener(new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                handler.cancel();
            }
        });
        mReceiveSslErrorDialog.setCanceledOnTouchOutside(false);
        mReceiveSslErrorDialog.show();
    }

    /**
     * Cancels and drops the dialog, so the next SSL error builds a new one with the current
     * context.
     */
    protected void cancelReceiveSslErrorDialog() {
        if (mReceiveSslErrorDialog != null) {
            mReceiveSslErrorDialog.cancel();
            mReceiveSslErrorDialog = null;
        }
    }

    /**
     * Calls the page's JS function "reflashed" with no arguments; it only logs when the web
     * instance does not exist yet.
     */
    public void callJsRefreshed() {
        if (mAgentWeb == null) {
            Log.e("H5", "mAgentWeb is null");
            return;
        }
        Log.e("WebLog", "reflashed");

        mAgentWeb.getJsAccessEntrace().quickCallJs("reflashed");
    }

    /**
     * The count is stored only once a web instance exists. For example, callJsSetUnread(3) sets
     * mUnreadCount to 3 and calls setUnread("3"), and the next onPageFinished calls
     * callJsSetUnread(3) again.
     */
    public void callJsSetUnread(int unread) {
        if (mAgentWeb == null) {
            Log.e("H5", "mAgentWeb is null");
            return;
        }
        mUnreadCount = unread;
        Log.e("WebLog", "setUnread:" + unread);

        mAgentWeb.getJsAccessEntrace().quickCallJs("setUnread", String.valueOf(unread));
    }

    /**
     * Pairs an error layout resource with the id of the view that reloads the page. layoutRes
     * defaults to AgentWeb's own error page and reloadId defaults to 0.
     */
    protected static class ErrorLayoutEntity {
        private int reloadId;
        private int layoutRes = com.just.agentweb.R.layout.agentweb_error_page;

        public void setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public void setReloadId(int reloadId) {
            this.reloadId = reloadId;
        }
    }

    protected class BaseWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (view != null) {
                // Network images are blocked while the page loads and unblocked in onPageFinished.
                view.getSettings().setBlockNetworkImage(true);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (view != null) {
                view.getSettings().setBlockNetworkImage(false);
                // If automatic image loading is off, it is switched on as well, so images can
                // still load once the page has finished.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setBlockNetworkImage(false);
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }
            super.onPageFinished(view, url);

            // Sends the stored count again, so every loaded or reloaded page gets it; the value is
            // 0 if the count was never set.
            callJsSetUnread(mUnreadCount);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // super is not called; proceeding or cancelling is left entirely to the dialog.
            Log.e("H5", "receive ssl error");
            showReceiveSslErrorDialog(handler);
        }
    }

    protected class BaseWebChormeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            showJsAlertDialog(message, result);
            return true;
        }
    }
}
