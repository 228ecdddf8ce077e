/*
 * Builds one AgentWeb page into the subclass's parent view during onCreate, then passes the
 * activity's pause, resume, back and destroy events on to it. Subclasses shape the page only
 * through the protected getters, each read once by the builder, and must supply getAgentWebParent.
 * Page events come back through the inner clients: titles reach setTitle, JavaScript alerts become
 * a one-button dialog, and certificate errors become a continue-or-cancel dialog that decides the
 * load.
 */
package com.belvalix.mobile.libcommon.base;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.belvalix.mobile.atalk.R;
import com.belvalix.mobile.libcommon.callback.BaseAgentWebJsCallBack;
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

/**
 * The activity twin of BaseAgentWebFragment: a screen on BaseActivity whose content holds an
 * AgentWeb page (built in onCreate, after the layout), with the same hooks.
 */
public abstract class BaseAgentWebActivity<VM extends BaseViewModel> extends BaseActivity<VM> {

    /**
     * This is null until onCreate has built the page, which is why every lifecycle method checks
     * it.
     */
    protected AgentWeb mAgentWeb;
    /**
     * Nothing here assigns it, so the builder receives null unless getAgentWebUIController is
     * overridden.
     */
    private AgentWebUIControllerImplBase mAgentWebUIController;
    private ErrorLayoutEntity mErrorLayoutEntity;
    private MiddlewareWebChromeBase mMiddleWareWebChrome;
    private MiddlewareWebClientBase mMiddleWareWebClient;
    /**
     * A single dialog is reused, so repeated certificate errors do not stack dialogs; onDestroy
     * cancels and drops it.
     */
    private CustomDialog mReceiveSslErrorDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getAgentWebParent is read only after super.onCreate, so the view it returns must exist
        // by then.
        super.onCreate(savedInstanceState);

        ErrorLayoutEntity errorLayoutEntity = getErrorLayoutEntity();
        // The layout params -1, -1 are MATCH_PARENT for both sides. The object from getJsCallBack
        // is exposed to the page's scripts under the name smartPlus, and go loads getUrl at once.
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
     * Created once and reused; by default it shows web_net_err and uses its try-again button to
     * reload.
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
    protected void onPause() {
        // The web view is paused before the activity pause runs.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        if (mAgentWeb != null && mAgentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The page is destroyed first, then any certificate dialog is cancelled so it does not
        // outlive the window.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();

        cancelReceiveSslErrorDialog();
    }

    /**
     * One page back in the web history, or closes the screen on the first page.
     */
    protected void goBack() {
        // back returns false when there is no history, and then the screen is closed.
        if (mAgentWeb == null || !mAgentWeb.back()) {
            finish();
        }
    }

    /**
     * The page asked to go back (goBack from JavaScript); its operation string carries nothing
     * this screen acts on, so it goes back as the back button does.
     */
    protected void h5GoBack(String operation) {
        goBack();
    }

    protected void reload() {
        // This does nothing before onCreate has built the page.
        if (mAgentWeb == null) {
            return;
        }
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        if (webView != null) {
            webView.reload();
        }
    }

    protected abstract ViewGroup getAgentWebParent();

    /**
     * Passed unchanged to useDefaultIndicator, as is the height below.
     */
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
        // A new client each time, which defers network images until the page has finished.
        return new BaseWebViewClient();
    }

    protected PermissionInterceptor getPermissionInterceptor() {
        return null;
    }

    protected WebChromeClient getWebChromeClient() {
        return new BaseWebChormeClient();
    }

    protected MiddlewareWebChromeBase getMiddleWareWebChrome() {
        // A new middleware on each call; after the default handling it passes every received title
        // to setTitle, which does nothing unless overridden.
        mMiddleWareWebChrome = new MiddlewareWebChromeBase() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                setTitle(view, title);
            }
        };
        return mMiddleWareWebChrome;
    }

    protected MiddlewareWebClientBase getMiddleWareWebClient() {
        mMiddleWareWebClient = new MiddlewareWebClientBase() {
        };
        return mMiddleWareWebClient;
    }

    protected BaseAgentWebJsCallBack getJsCallBack() {
        return null;
    }

    protected String getUrl() {
        // An empty address by default, so subclasses override this to load a page.
        return "";
    }

    protected void setTitle(WebView view, String title) {
    }

    protected void showJsAlertDialog(String message, JsResult result) {
        // Without a result there is nothing to confirm, so no dialog is shown.
        if (result == null) {
            return;
        }

        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(R.string.h5_tips);
        dialog.setDialogType(0);
        dialog.setMessage(message);
        dialog.setPositiveButton(R.string.dialog_ok, new CustomDialog.OnClickListener() {
            @Override
            public void onClick(CustomDialog customDialog, int which) {
                // Confirming the result lets the page's alert call return.
                result.confirm();
            }
        });

        dialog.show();
    }

    protected void showReceiveSslErrorDialog(SslErrorHandler handler) {
        // No dialog is shown for a screen that is closing.
        if (handler == null || isFinishing()) {
            return;
        }

        if (mReceiveSslErrorDialog == null) {
            mReceiveSslErrorDialog = new CustomDialog(this);
        }

        // While a dialog is showing, later errors return here and its first handler stays in
        // charge; a hidden dialog gets new listeners bound to the new handler.
        if (mReceiveSslErrorDialog.isShowing()) {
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
        // Closing the dialog without pressing continue cancels the load through the handler.
        mReceiveSslErrorDialog.setOnCloseListener(new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(CustomDialog customDialog) {
                handler.cancel();
            }
        });
        mReceiveSslErrorDialog.setCanceledOnTouchOutside(false);
        mReceiveSslErrorDialog.show();
    }

    protected void cancelReceiveSslErrorDialog() {
        if (mReceiveSslErrorDialog != null) {
            mReceiveSslErrorDialog.cancel();
            mReceiveSslErrorDialog = null;
        }
    }

    public void callJsRefreshed() {
        if (mAgentWeb == null) {
            return;
        }
        // Calls the page's JavaScript function named "reflashed" with no arguments.
        mAgentWeb.getJsAccessEntrace().quickCallJs("reflashed");
    }

    protected static class ErrorLayoutEntity {
        private int reloadId;
        /**
         * Starts as AgentWeb's own error page; reloadId stays 0 until it is set.
         */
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
                // Network images are blocked while loading and switched back on in onPageFinished,
                // so the rest of the page comes first.
                view.getSettings().setBlockNetworkImage(true);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (view != null) {
                view.getSettings().setBlockNetworkImage(false);
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling is not called, so the dialog alone decides between proceed and
            // cancel.
            showReceiveSslErrorDialog(handler);
        }
    }

    protected class BaseWebChormeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            showJsAlertDialog(message, result);
            // Returning true tells the WebView the alert is handled, and the page waits until
            // confirm is called.
            return true;
        }
    }
}
