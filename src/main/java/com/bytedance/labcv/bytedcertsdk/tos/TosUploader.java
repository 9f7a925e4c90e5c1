/*
 * Uploads a local file to S3-compatible object storage, then reports the stored object's key to
 * the certification backend. The static upload entry decrypts a credential blob into a biz set and
 * a service set on a shared singleton, copies both under the instance lock, and runs the private
 * uploadFile on a new thread when called from the main looper, otherwise on the calling thread.
 * uploadFile prefers the biz credentials, logs start and end events, stores the file under a key
 * built from the session token, and on success posts a data-upload request whose reply reaches the
 * caller's callback, while a failed parse or put reports TOS_UPLOAD_ERROR directly.
 */
package com.bytedance.labcv.bytedcertsdk.tos;

import android.os.Looper;
import android.util.Log;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.constants.BDResConstants;
import com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool;
import com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager;
import com.bytedance.labcv.bytedcertsdk.manager.DataUploadCallback;
import com.bytedance.labcv.bytedcertsdk.manager.RequestManager;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.request.RequestCall;
import com.bytedance.labcv.bytedcertsdk.request.RequestSender;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TosUploader {
    /**
     * Filled by parseTosInfo from service_tos_info; like bizInfo it is read and written here only
     * inside synchronized blocks on the instance.
     */
    private BytedCertTosInfo serviceInfo = null;
    /**
     * Stays null unless the decrypted payload has has_biz_tos true; when set, it takes priority
     * over serviceInfo for uploads.
     */
    private BytedCertTosInfo bizInfo = null;

    private TosUploader() {
    }

    public static void upload(
            final String filePath,
            final String fileName,
            String tosEncrypt,
            final UploadCallback callback) {

        // Parsing rewrites the shared fields, so the parse and the copy of both results happen in
        // one synchronized block, and the upload then works only from these locals.
        final TosUploader instance = InstanceHolder.getInstance();
        final boolean parsed;
        final BytedCertTosInfo parsedBizInfo;
        final BytedCertTosInfo parsedServiceInfo;
        synchronized (instance) {
            parsed = instance.parseTosInfo(tosEncrypt);
            parsedBizInfo = instance.bizInfo;
            parsedServiceInfo = instance.serviceInfo;
        }
        if (parsed) {
            // 在主线程调用时，上传数据切到异步线程执行
            if (Looper.getMainLooper() == Looper.myLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        instance.uploadFile(filePath, fileName, callback, parsedBizInfo, parsedServiceInfo);
                    }
                }).start();
            } else {
                instance.uploadFile(filePath, fileName, callback, parsedBizInfo, parsedServiceInfo);
            }
        } else {
            // On a decrypt or JSON failure no upload is attempted and the callback runs
            // synchronously on the caller's thread.
            callback.onUploadFinish(new BDResponse(BDResConstants.ErrorType.TOS_UPLOAD_ERROR));
        }

    }

    /**
     * 解析加密的密钥信息
     *
     * @param tosEncrypt 加密的密钥信息
     * @return 解析成功返回 true，否则返回 false
     */
    private boolean parseTosInfo(String tosEncrypt) {
        // Cleared first so a payload without biz info does not inherit biz credentials from an
        // earlier parse.
        bizInfo = null;
        serviceInfo = null;
        // The decrypted text must be JSON; any parse error or missing key below is caught and
        // turns into false.
        String tosInfo = MessageEncryptionTool.native_AES_256_CBC_Decrypt(tosEncrypt);
        try {
            JSONObject jsonObject = new JSONObject(tosInfo);
            // getBoolean throws when the key is absent, so the flag is mandatory in every payload.
            boolean hasBizTos = jsonObject.getBoolean("has_biz_tos");
            Log.i("BytedCert", "has_biz_tos:" + hasBizTos);
            // 业务存在自定义 tos 信息
            if (hasBizTos) {
                // All six keys must be present; a missing one makes getString throw and the whole
                // parse return false.
                JSONObject bizTosJson = jsonObject.getJSONObject("biz_tos_info");
                bizInfo = BytedCertTosInfo.createTosInfo(
                        bizTosJson.getString("sts_ak"),
                        bizTosJson.getString("sts_sk"),
                        bizTosJson.getString("sts_token"),
                        bizTosJson.getString("bucket"),
                        bizTosJson.getString("endpoint"),
                        bizTosJson.getString("region"));
            }
            // 公有云服务默认上传的 tos 信息
            JSONObject serviceTosJson = jsonObject.getJSONObject("service_tos_info");
            String parseEndpoint = serviceTosJson.getString("endpoint");
            //北京节点的 endpoint tos-cn-beijing.volces.com 替换为 tos-s3-cn-beijing.volces.com
            if (serviceTosJson.getString("endpoint").equals("tos-cn-beijing.volces.com")) {
                parseEndpoint = "tos-s3-cn-beijing.volces.com";
            }
            // Service info is required even when biz info is present, because a payload lacking
            // service_tos_info fails here.
            serviceInfo = BytedCertTosInfo.createTosInfo(
                    serviceTosJson.getString("sts_ak"),
                    serviceTosJson.getString("sts_sk"),
                    serviceTosJson.getString("sts_token"),
                    serviceTosJson.getString("bucket"),
                    parseEndpoint,
                    serviceTosJson.getString("region"));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uploads with the credentials from the most recent parse, copied under the lock; it relies on
     * an earlier successful parse to have set them.
     */
    public final void uploadFile(String filePath, String fileName, final UploadCallback callback) {
        BytedCertTosInfo currentBizInfo;
        BytedCertTosInfo currentServiceInfo;
        synchronized (this) {
            currentBizInfo = bizInfo;
            currentServiceInfo = serviceInfo;
        }
        uploadFile(filePath, fileName, callback, currentBizInfo, currentServiceInfo);
    }

    /**
     * Runs the blocking put and the follow-up request; credentials arrive as arguments so one call
     * works from a single snapshot.
     */
    private void uploadFile(String filePath, String fileName, final UploadCallback callback,
                            BytedCertTosInfo bizInfo, BytedCertTosInfo serviceInfo) {
        final long uploadTosTime = System.currentTimeMillis();
        boolean isFinish = false;
        String errMsg = "";
        // If has_biz_tos was false, bizInfo is null, so the service bucket and endpoint are used
        // and has_biz below is logged as "0".
        final BytedCertTosInfo info = bizInfo == null ? serviceInfo : bizInfo;

        //tos 上传埋点
        JSONObject tosNetworkParams = new JSONObject();
        try {
            tosNetworkParams.put("tos_endpoint", info.endpoint);
            tosNetworkParams.put("has_biz", (bizInfo != null) ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogUtils.onEvent("client_tos_request_start", tosNetworkParams);

        Log.d("BytedCert", "uploadFileTask info: " + info.bucket);
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // Both values are in milliseconds: one second to connect, five seconds for socket reads.
        clientConfiguration.withConnectionTimeout(1000).withSocketTimeout(5000);
        String runToken = BytedFaceLiveManager.getInstance().getCertInfo().bytedToken;
        // With token "abc" and fileName "v.mp4" the key is "bytedcert/abc/v.mp4", and the same key
        // is sent later as video_key.
        String objectKey = String.format("bytedcert/%s/%s", runToken, fileName);
        BasicSessionCredentials basicSessionCredentials = new BasicSessionCredentials(info.accessKey, info.secretKey, info.stsToken);
        try {
            // Requests go to info.endpoint, set next; setEndpoint overrides the host implied by
            // the fixed region passed here.
            AmazonS3Client s3 = new AmazonS3Client(basicSessionCredentials, Region.getRegion(Regions.US_WEST_1), clientConfiguration);
            s3.setEndpoint(info.endpoint);
            // putObject blocks until stored; any exception, including a missing file, lands in the
            // catch and leaves isFinish false.
            s3.putObject(info.bucket, objectKey, new File(filePath));
            isFinish = true;
            errMsg = "success";
            Log.i("BytedCert", "putObjectResult finish");
        } catch (Exception ex) {
            // getMessage can be null, and JSONObject.put with a null value leaves error_msg out of
            // the end event.
            errMsg = ex.getMessage();
            Log.e("BytedCert", "putObjectResult occur tosException:" + ex.getMessage());
            ex.printStackTrace();
        }
        // Elapsed milliseconds cover client setup and the put, measured from just before the start
        // event.
        Long endTosTime = System.currentTimeMillis() - uploadTosTime;
        //tos 上传结束埋点参数
        JSONObject params = new JSONObject();
        try {
            params.put("cost_time", endTosTime.toString());
            params.put("is_finish", isFinish ? "1" : "0");
            params.put("error_msg", errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventLogUtils.onEvent("client_tos_request_end", params);

        // On success the caller hears back only through requestCallback when the backend request
        // completes; on failure it is called directly.
        if (isFinish) {
            //upload data to server
            RequestManager instance = RequestManager.InstanceHolder.getInstance();
            String bucket = info.bucket;

            SDKCallBack.CommonRequestCallback requestCallback = new SDKCallBack.CommonRequestCallback() {
                @Override
                public void onRequestFinish(BDResponse bdResponse) {
                    callback.onUploadFinish(bdResponse);
                }
            };
            long requestStartTime = System.currentTimeMillis();
            BLog.e("BytedCert", "doDataUpload");
            EventLogUtils.onCertRequestStartEvent("cert_verify_data_upload");
            // req_data is serialized to a string and nested inside the outer JSON body; bucket and
            // video_key tell the backend where the put stored the file.
            HashMap<String, String> dataParams = new HashMap<>();
            dataParams.put("byted_token", BytedFaceLiveManager.getInstance().getCertInfo().bytedToken);
            dataParams.put("bucket", bucket);
            dataParams.put("video_key", objectKey);
            String reqData = new JSONObject(dataParams).toString();
            HashMap<String, String> requestParams = new HashMap<>();
            requestParams.put("req_key", "cert_verify_data_upload");
            requestParams.put("req_data", reqData);
            // buildRequest supplies the URL and headers for the CommonProcess action; the body
            // actually sent is requestParams serialized again.
            RequestCall sender = RequestSender.Holder.getInstance().buildRequest("POST", "CommonProcess", "2020-08-26", new JSONObject(requestParams).toString());
            RequestManager.InstanceHolder.getInstance()
                    .sendRequest(new DataUploadCallback(instance, requestStartTime, requestCallback), sender.getUrl(), sender.headers, new JSONObject(requestParams).toString());
        } else {
            callback.onUploadFinish(new BDResponse(BDResConstants.ErrorType.TOS_UPLOAD_ERROR));
        }

    }

    /**
     * Receives the outcome of an upload: the backend's reply after a successful put, or a
     * TOS_UPLOAD_ERROR response when parsing or the put fails.
     */
    public interface UploadCallback {
        void onUploadFinish(BDResponse bdResponse);
    }

    public static final class InstanceHolder {
        /**
         * Created when the class loads. Every upload shares this instance and uses a copy of
         * the credentials it parsed.
         */
        private static TosUploader instance = new TosUploader();

        public static TosUploader getInstance() {
            return instance;
        }
    }
}
