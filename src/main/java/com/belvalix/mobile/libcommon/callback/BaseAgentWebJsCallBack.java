/*
 * Bridges page JavaScript to the app. Each @JavascriptInterface method can be called from scripts
 * in a WebView this object is added to, and it forwards its arguments to the BaseViewModel given
 * to the constructor, which opens pages, shares content and changes state. Most methods first
 * guard against a null view model or an empty string and then log the call and its result under
 * the H5 tag. Some cast the view model to BaseWebViewModel to hand data to the web screen. Android
 * runs these methods on a WebView background thread, not on the main thread.
 */
package com.belvalix.mobile.libcommon.callback;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.belvalix.mobile.libcommon.bean.H5DialogBean;
import com.belvalix.mobile.libcommon.utils.Log;
import com.belvalix.mobile.libcommon.utils.SystemTools;
import com.belvalix.mobile.libcommon.viewmodel.BaseViewModel;
import com.belvalix.mobile.libcommon.viewmodel.BaseWebViewModel;

/**
 * 注入的JS回调
 */
public class BaseAgentWebJsCallBack {
    /**
     * Set once by the constructor, which does not reject null. Every bridge method except
     * traceWebLog reads it.
     */
    protected BaseViewModel mViewModel;

    public BaseAgentWebJsCallBack(BaseViewModel viewModel){
        mViewModel=viewModel;
    }

    @JavascriptInterface
    public void makeCall(String number,String name){
        // A name that SystemTools.isEmpty flags is replaced by the number, so the call page still
        // gets a display name. The boolean result is only logged.
        if(SystemTools.isEmpty(name)){
            name=number;
        }
        boolean result=mViewModel.openCallPage(number, name);
        Log.i("H5","makeCall number is "+number+";name is "+name+";result is "+result);
    }

    @JavascriptInterface
    public void showAppDialog(final String content,final String message,final String[] titles,final String[] codes){
        Log.i("H5","showAppDialog");
        // The four page arguments are wrapped without any check. titles and codes arrive from the
        // script as arrays.
        H5DialogBean dialogBean=new H5DialogBean(content,message,titles,codes);
        mViewModel.showH5Dialog(dialogBean);
    }

    @JavascriptInterface
    public void goBack(String operation){
        Log.i("H5","goBack state is "+operation);
        // The view model must be a BaseWebViewModel, or the cast below throws ClassCastException.
        // The operation string is passed on unchanged.
        if(mViewModel==null){
            return;
        }
        ((BaseWebViewModel) mViewModel).setH5GoBackData(operation);
    }

    @JavascriptInterface
    public void goToCountryCodeView(String code){
        if (mViewModel == null){
            Log.e("mViewModel is null");
            return;
        }
        boolean result = mViewModel.openCountryPickPage(code);
        Log.i("H5","goToCountryCodeView code is "+code+":result is "+result);
    }

    @JavascriptInterface
    public void goToNewWebView(String url){
        // A missing view model or an empty url stops the call before any page is requested.
        if (mViewModel == null || SystemTools.isEmpty(url)){
            Log.e("url is null or mViewModel is null");
            return;
        }
        boolean result = mViewModel.openAppWebPage(url);
        Log.i("H5","goToNewWebView url is "+url+";result is "+result);
    }

    @JavascriptInterface
    public void showRightButton(String data) {
        Log.d("H5", "showRightButton type is " + data);
        if(mViewModel==null){
            return;
        }
        ((BaseWebViewModel) mViewModel).setH5ShowRightButtonData(data);
    }

    @JavascriptInterface
    public void goToTimeSelectView(String startTime, String endTime, String type, String days) {
        if (mViewModel == null){
            Log.e("mViewModel is null");
            return;
        }
        // The argument order changes here: createJSONObject receives type first, then startTime,
        // endTime and days. The JSON string it returns is what the schedule page gets.
        String jsonData = SystemTools.createJSONObject(type, startTime, endTime, days);
        Log.i("H5", "ShowRecordTimeVC jsonString=" + jsonData);
        boolean result = mViewModel.openTimeScheduleSelectPage(jsonData);
        Log.i("H5", "openTempKeyTimeSelectPage result:" + result);
    }

    @JavascriptInterface
    public void goToMonitorView(String deviceMac){
        // Only the MAC is checked, so any non-empty value leads to a monitor page request.
        if(SystemTools.isEmpty(deviceMac)){
            return;
        }
        boolean result=mViewModel.openMonitorPageByMac(deviceMac);
        Log.i("H5","goToMonitorView result:"+result);
    }

    @JavascriptInterface
    public void goToHomeView(String deviceId){
        if(mViewModel==null){
            return;
        }
        // The server data update and the list refresh run after the main page request, whatever
        // its result.
        boolean result=mViewModel.openMainPage();
        Log.i("H5","goToHomeView result"+result);
        mViewModel.updateServerData();
        mViewModel.refreshServerList();
    }

    @JavascriptInterface
    public void goToFeedbackView(String page){
        if(mViewModel==null){
            return;
        }
        boolean result = mViewModel.openFeedbackPage();
        Log.i("H5","goToFeedbackView result"+result);
    }
    @JavascriptInterface
    public void signOut(String status) {
        // The same BaseWebViewModel cast rule as goBack applies here. The posted sign-out data is
        // an empty string, whatever status holds.
        if(mViewModel==null){
            return;
        }
        ((BaseWebViewModel) mViewModel).setH5SignOutData("");
        Log.i("H5","signOut");
    }

    @JavascriptInterface
    public void setContact(String[] numbers) {
        if(mViewModel==null){
            return;
        }
        if(numbers==null){
            return;
        }
        // Unlike goBack and showRightButton, this method checks the type first, so other view
        // models simply drop the numbers. postValue is used because this runs off the main thread,
        // where LiveData.setValue would throw.
        if(!(mViewModel instanceof BaseWebViewModel)){
            return;
        }
        ((BaseWebViewModel) mViewModel).getPhoneNumbersLiveData().postValue(numbers);
        Log.i("H5","setContact");
    }

    @JavascriptInterface
    public void goToBrowser(String url){
        if(SystemTools.isEmpty(url)||mViewModel==null){
            Log.e("url is emptry or mViewModel is null!");
            return;
        }
        // The result of openThirdPartyPage is not kept, so the log line is written whether or not
        // a page opened.
        mViewModel.openThirdPartyPage(url);
        Log.i("H5","goToBrowser url is"+url);
    }

    @JavascriptInterface
    public void wechatShareImgByBase64(String imageBase64,String thumbBase64) {
        // Only the image string is required. The full Base64 text goes to the log, and thumbBase64
        // is passed on without a check.
        if(TextUtils.isEmpty(imageBase64)||mViewModel==null){
            Log.e("base64 is empty");
            return;
        }
        Log.i("H5","wechatShareImgByBase64="+imageBase64);
        mViewModel.wechatShareImgByBase64(imageBase64,thumbBase64);
    }

    @JavascriptInterface
    public void messageShareText(String content,String subject) {
        if(TextUtils.isEmpty(content)||mViewModel==null){
            Log.e("text is empty");
            return;
        }
        Log.i("H5","messageShareText="+content);
        mViewModel.messageShareText(content,subject);
    }

    @JavascriptInterface
    public void whatsAppShareText(String content,String rawEmail) {
        // content must be non-empty, while rawEmail is forwarded untouched. kakaoTalkShareText
        // below follows the same rule.
        if(TextUtils.isEmpty(content)||mViewModel==null){
            Log.e("text is empty");
            return;
        }
        Log.i("H5","whatsAppShareText="+content);
        mViewModel.whatsAppShareText(content,rawEmail);
    }

    @JavascriptInterface
    public void kakaoTalkShareText(String content,String rawEmail) {
        if(TextUtils.isEmpty(content)||mViewModel==null){
            Log.e("text is empty");
            return;
        }
        Log.i("H5","kakaoTalkShareText="+content);
        mViewModel.kakaoTalkShareText(content,rawEmail);
    }

    @JavascriptInterface
    public void traceWebLog(String log) {
        // Script messages are logged at error level and need no view model.
        Log.e("H5",log);
    }

    //显示推送通知

    @JavascriptInterface
    public void getLastestNotification(String jsonString){
        if(mViewModel==null){
            Log.e("context is null");
            return;
        }
        // The JSON string reaches the view model as is, with no parsing or empty check here.
        mViewModel.setLastestNotification(jsonString);
    }

    //设置呼叫方式

    @JavascriptInterface
    public void setCallType(int callType){
        if(mViewModel==null){
            Log.e("mViewModel or id is null");
            return;
        }
        Log.i("H5","setCallType="+callType);
        // The int comes straight from the script, and no range check is made before it is stored.
        mViewModel.setCallType(callType);
    }

    //清除未读消息

    @JavascriptInterface
    public void clearUnread(int id){
        if(mViewModel==null){
            Log.e("mViewModel or id is null");
            return;
        }
        Log.i("H5","clearUnread="+id);
        // The id is handed unchanged to setUnreadMsgActivitiesNum.
        mViewModel.setUnreadMsgActivitiesNum(id);
    }

}
