/*
 * Forwards WebView progress and title events to two listeners and turns a page's file-input
 * request into a content picker. Each picker request stores the WebView's callback in a field and
 * starts the picker with a request code that tells which kind of callback is waiting. The activity
 * then reads that field through the getters in onActivityResult, answers it and clears it through
 * the setters.
 */
package cc.gartarix.rys.web.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cc.gartarix.rys.web.ui.WebViewActivity;

/**
 * Hands progress and titles to the listeners. A file input opens a content chooser; the activity
 * answers the stored callback in onActivityResult.
 */
public class MyChromeClient extends WebChromeClient {
    private final Activity mActivity;
    private final ProgressChangedListener mProgressChangedListener;
    private final ReceivedTitleListener mReceivedTitleListener;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * Both listeners must be non-null, because the callbacks below call them without a check.
     */
    public MyChromeClient(Activity activity, ProgressChangedListener progressChangedListener,
                          ReceivedTitleListener receivedTitleListener) {
        mActivity = activity;
        mProgressChangedListener = progressChangedListener;
        mReceivedTitleListener = receivedTitleListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mProgressChangedListener.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        mReceivedTitleListener.onReceivedTitle(view, title);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Stored before the picker starts, so the result handler can find it by its request code.
        mUploadMessageForAndroid5 = filePathCallback;
        openChooser(WebViewActivity.FILE_CHOOSER_RESULT_CODE_FOR_ANDROID_5);
        // True tells the WebView that the app will answer filePathCallback itself, later, from the
        // picker result.
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The single-Uri callback has its own field and request code, so the two kinds never
        // overwrite each other.
        mUploadMessage = uploadMsg;
        openChooser(WebViewActivity.FILE_CHOOSER_RESULT_CODE);
    }

    private void openChooser(int requestCode) {
        // Asks for any openable content of any MIME type, wrapped in a chooser so the user picks
        // the app.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        mActivity.startActivityForResult(Intent.createChooser(intent, "选择文件"), requestCode);
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    public void setmUploadMessage(ValueCallback<Uri> uploadMessage) {
        mUploadMessage = uploadMessage;
    }

    public ValueCallback<Uri[]> getmUploadMessageForAndroid5() {
        return mUploadMessageForAndroid5;
    }

    public void setmUploadMessageForAndroid5(ValueCallback<Uri[]> uploadMessageForAndroid5) {
        mUploadMessageForAndroid5 = uploadMessageForAndroid5;
    }

    public interface ProgressChangedListener {
        void onProgressChanged(WebView view, int newProgress);
    }

    public interface ReceivedTitleListener {
        void onReceivedTitle(WebView view, String title);
    }
}
