/*
 * Declares how a WebView's file upload is handled: the page's result callbacks are stored through
 * setFileCallbacks, a chooser is shown for a ChooserParams, and results come back through
 * onActivityResult and onRequestPermissionsResult. The two constants are the request codes for
 * those activity-result and permission-result paths. ChooserParams gives both kinds of request one
 * source of accept types.
 */
package app.web.chrome;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.annotation.NonNull;

/**
 * 处理文件上传
 */
public interface FileChooserHandler {

    /**
     * 文件选择的requestCode
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;

    /**
     * 权限申请返回的requestCode
     */
    public static final int PERMISSION_REQUEST_CODE = 0x10;

    /**
     * 显示文件上传选择器
     *
     * @param fileChooserParams 上传信息
     */
    void showFileChooser(ChooserParams fileChooserParams);

    /**
     * 设置文件选择回调
     *
     * @param uploadMsg 单文件选择回调
     * @param filePathCallback 多文件选择回调
     */
    void setFileCallbacks(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> filePathCallback);

    /**
     * 关闭活动的文件上传选择器
     */
    void closeChooser();

    void reset();

    /**
     * 拦截处理上传图片
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 数据
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 上传所需权限
     */
    boolean hasPermissions();

    /**
     * 权限获取回调事件
     * @param requestCode 请求码
     * @param permissions 需要的权限
     * @param grantResults 授权结果
     */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    /**
     * 文件选择器参数
     */
    public static class ChooserParams {
        /**
         * Set only by the first constructor, and checked first in getAcceptTypes.
         */
        private WebChromeClient.FileChooserParams chooserParams;
        private String mimeType;
        private String label;

        /**
         * Each constructor sets exactly one source, so the other source stays null.
         */
        public ChooserParams(WebChromeClient.FileChooserParams chooserParams) {
            this.chooserParams = chooserParams;
        }
        public ChooserParams(String mimeType) {
            this.mimeType = mimeType;
        }

        public String[] getAcceptTypes() {
            if (chooserParams != null) {
                return chooserParams.getAcceptTypes();
            }
            if (mimeType != null) {
                return new String[] {mimeType};
            }
            return null;
        }

    }

}
