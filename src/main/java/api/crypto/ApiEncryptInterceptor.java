/*
 * Encrypts outgoing OkHttp requests and decrypts their responses for URLs a subclass selects.
 * intercept works out the effective URL, asks shouldIntercept, then hands off to proceedWithRetry.
 * For each attempt, proceedWithRetry builds a fresh RequestCrypto and passes it first to
 * encryptRequest, which rewrites query, form or multipart parameters and headers. The same
 * instance then goes to encryptResponseBody to decode the reply. Each attempt starts again from
 * the chain's original request. Subclasses supply shouldIntercept and useSecureMode, and may
 * override getMaxRetries and the reportError hook.
 */
package api.crypto;

import android.text.TextUtils;

import net.lorrivel.CipherResponse;
import net.lorrivel.RequestCrypto;
import app.net.UrlUtils;
import app.referee.HostMatcher;

import com.galravan.mdlog.MDLog;
import com.talvetra.momo.brotlij.exception.BrotliException;
import com.talvetra.momoenc.exception.AesDecodeFaildException;
import com.talvetra.momoenc.exception.AesEncodeFaildException;
import com.talvetra.momoenc.exception.EmptyEncKeyException;
import com.talvetra.momoenc.exception.ExchangeKeyFinishException;
import com.talvetra.momoenc.exception.RepostWithTokenException;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class ApiEncryptInterceptor implements Interceptor {

    /**
     * Error-type keys passed to reportError, one for each crypto exception that proceedWithRetry
     * catches and retries.
     */
    private static final String BROTLI_DEPRESS_ERROR = "api_brotli_depress_error";
    private static final String AES_ENCODE_ERROR = "api_aes_encode_error";
    private static final String AES_DECODE_ERROR = "api_aes_decode_error";
    private static final String EMPTY_ENC_KEY_ERROR = "api_empty_enc_key_error";
    private static final String EXCHANGE_KEY_FINISH_ERROR = "api_exchange_key_finish_error";
    private static final String REPOST_WITH_TOKEN_ERROR = "api_repost_with_token_error";


    @NonNull
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        //switch host
        Request request = chain.request();
        String url = request.url().toString();
		
		// When the host matches, a non-empty Host header replaces the URL host, so
		// shouldIntercept, RequestCrypto and error reports see that host; the request sent keeps
		// its own URL.
		if (HostMatcher.matches(request.url().host())) {
            String host = request.header("Host");
			
			
            if (!TextUtils.isEmpty(host)) {
		
                url = request.url().newBuilder().host(host).build().toString();
            }
        }

        // A URL that is not selected goes out untouched: no encryption, decryption or retries.
        if (!shouldIntercept(url)) {
            return chain.proceed(request);
        }

		Response Http_Response = null;
		
        try {
			Http_Response = proceedWithRetry(url, chain, 0);
			
			return Http_Response; 
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure, including a crypto exception rethrown after the last attempt, is
            // logged and wrapped in an IOException naming the URL; IOExceptions pass through above
            // with their own type.
            MDLog.printErrStackTrace("AppHttp", e);
            throw new IOException("[api encryption or decryption failed] url:" + url, e);
        }
    }

    /**
     * Receives the URL after any Host-header rewrite; returning false bypasses all crypto
     * handling.
     */
    public abstract boolean shouldIntercept(String url) throws IOException;

    /**
     * retryCount counts attempts made, starting at 1, so with the default limit of 3 the fourth
     * failed attempt rethrows and at most four attempts are made.
     */
    private void rethrowIfOverRetry(int retryCount, Exception e) throws Exception {
        if (retryCount > getMaxRetries()) {
            throw e;
        }
    }

    public int getMaxRetries() {
        return 3;
    }

    /**
     * Empty hook that subclasses may override to record each retried crypto failure; type is one
     * of the error-type keys and extra is the exception's text.
     */
    public void reportError(String type, String api, String method, String extra) {

    }

    /**
     * Decodes with the crypto instance that encoded this attempt's request.
     */
    private Response encryptResponseBody(Response Http_Response, RequestCrypto crypto) throws Exception {
        MediaType contentType = Http_Response.body().contentType();
        if (contentType != null) {
            // Audio, image and video replies are returned as they are, with the body unread.
            if ("audio".equalsIgnoreCase(contentType.type())
                    || "image".equalsIgnoreCase(contentType.type())
                    || "video".equalsIgnoreCase(contentType.type())) {

                // 直接返回response，不进行加密 解密处理
                return Http_Response;
            }
        }
		
		// bytes() reads the whole body, so the original body cannot be read again; the headers go
		// along as a name-to-values map.
		String result = crypto.decode(new CipherResponse(Http_Response.headers().toMultimap(), Http_Response.body().bytes()));
		// The decoded text keeps the original content type; a null or empty result yields an empty
		// body.
		ResponseBody body = ResponseBody.create(contentType, TextUtils.isEmpty(result) ? "" : result);
		
        return Http_Response.newBuilder().body(body).build();
    }

    /**
     * Every branch that encodes calls setParams before encodeRequest, and reads getRequestParams
     * and getHeaders only afterwards; the rebuilt request takes the encoded parameters and the
     * headers crypto hands back.
     */
    private Request encryptRequest(Request request, RequestCrypto crypto) throws Exception {
        //加密处理
        Map<String, String> textParams = new HashMap<>();
        Headers old_headers = request.headers();
        // A header name that occurs more than once keeps only its last value here, and the rebuilt
        // request takes header order from this map.
        Map<String, String> headers = new HashMap<>();
        for (int i = 0; i < old_headers.size(); i++) {
            headers.put(old_headers.name(i), old_headers.value(i));
        }

        RequestBody requestBody = null;
        Request.Builder requestBuilder = request.newBuilder();
        // A GET with no query parameters is not encoded: its URL stays and only the headers are
        // rebuilt.
        if ("GET".equalsIgnoreCase(request.method())) {
            Set<String> parameterNames = request.url().queryParameterNames();
            if (parameterNames.size() > 0) {
                for (String key : parameterNames) {
                    try {
                        // queryParameter returns the first value of a repeated key, and null for a
                        // key with no value such as ?flag; that null throws here, is logged, and
                        // the key is left out.
                        textParams.put(key, Objects.requireNonNull(request.url().queryParameter(key)));
                    } catch (Exception e) {
                        MDLog.printErrStackTrace("enc", e);
                    }
                }
                crypto.setParams(textParams, headers);
                crypto.encodeRequest();
                Map<String, String> requestParams = crypto.getRequestParams();
                headers = crypto.getHeaders();
                // The old query is stripped and the encoded pairs from crypto are appended
                // instead, so /feed?a=1 becomes /feed followed by those pairs.
                String newUrl = UrlUtils.appendParams(request.url().newBuilder().query(null).build().toString(), requestParams);
                requestBuilder.url(newUrl);
            }
        } else if ("POST".equalsIgnoreCase(request.method())
                || "PUT".equalsIgnoreCase(request.method())
                || "PATCH".equalsIgnoreCase(request.method())) {
            RequestBody body = request.body();
            if (body instanceof FormBody) {
                FormBody formBody = (FormBody) body;
                for (int i = 0; i < formBody.size(); i++) {
                    // FormBody.name and value give decoded strings; a repeated field name keeps
                    // its last value.
                    textParams.put(formBody.name(i), formBody.value(i));
                }
                crypto.setParams(textParams, headers);
                crypto.encodeRequest();
                Map<String, String> requestParams = crypto.getRequestParams();
                headers = crypto.getHeaders();

                FormBody.Builder formBodyBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                    formBodyBuilder.add(entry.getKey(), entry.getValue());
                }
                requestBody = formBodyBuilder.build();
            } else if (body instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) body;
                // Reusing the boundary and the multipart subtype keeps the rebuilt body in the
                // same form as the one it replaces.
                MultipartBody.Builder multiPartBodyBuilder = new MultipartBody.Builder(multipartBody.boundary());
                multiPartBodyBuilder.setType(multipartBody.type());

                //提取文本参数，收集需原样保留的 part
                List<MultipartBody.Part> binaryParts = parseMultiPartRequestBody(multipartBody, textParams);

                crypto.setParams(textParams, headers);
                crypto.encodeRequest();
                Map<String, String> requestParams = crypto.getRequestParams();
                headers = crypto.getHeaders();

                // Encoded parameters with empty or null values are not written; the parts kept as
                // they were follow all encoded fields.
                for (String key : requestParams.keySet()) {
                    if (!TextUtils.isEmpty(requestParams.get(key))) {
                        multiPartBodyBuilder.addFormDataPart(key, requestParams.get(key));
                    }
                }

                for (MultipartBody.Part part : binaryParts) {
                    multiPartBodyBuilder.addPart(part);
                }
                requestBody = multiPartBodyBuilder.build();
            } else {
                // Other bodies, such as JSON, are sent unchanged and crypto is not called, so the
                // headers are only re-copied.
                requestBody = request.body();
            }
        }

        //request重建
        Headers.Builder headerBuilder = new Headers.Builder();
        for (String key : headers.keySet()) {
            headerBuilder.add(key, headers.get(key));
        }
        return requestBuilder
                .method(request.method(), requestBody)
                .headers(headerBuilder.build()).build();

    }

    /**
     * 提取 MultiPart 中的文本参数，返回需原样保留的 part
     */
    private List<MultipartBody.Part> parseMultiPartRequestBody(MultipartBody multipartBody, Map<String, String> textParams) throws IllegalAccessException {
        // Each part ends up either in textParams or in the returned list, and the list keeps the
        // original part order.
        List<MultipartBody.Part> multipartBodyParts = multipartBody.parts();
        List<MultipartBody.Part> binaryParts = new ArrayList<>();

        for (MultipartBody.Part part : multipartBodyParts) {

            boolean isBinaryPart = isBinaryPart(part);
            if (isBinaryPart) {
                //二进制类型
                binaryParts.add(part);
            } else {
                //文件类型、键值对类型
                RequestBody body = part.body();
                Headers headers = part.headers();
                boolean addedPart = false;
                // A part without headers or without Content-Disposition cannot be named and is
                // kept as it is.
                if (headers != null) {
                    String contentDisposition = headers.get("Content-Disposition");

                    if (contentDisposition != null) {

                        // For example, form-data; name="title" gives "title". Only a name= that
                        // starts an attribute counts, so filename= is skipped. With no match,
                        // fileName is the whole header value.
                        String fileName = contentDisposition.replaceFirst("(?i)^.*?(?:^|;)\\s*name=\"?([^\"]+)\"?.*$", "$1");

                        // The value is read by reflection from the first byte[] field declared on
                        // the body's own class; bodies with no such field, such as file-backed
                        // ones, are kept as parts.
                        Class<?> clazz = body.getClass();
                        Field[] filedList = clazz.getDeclaredFields();
                        for (Field field : filedList) {
                            final Class<?> fieldType = field.getType();
                            if (fieldType == byte[].class) {
                                field.setAccessible(true);
                                final byte[] value = (byte[]) field.get(body);
                                // Decoded with the platform default charset.
                                final String paramValue = new String(value);
                                if (!TextUtils.isEmpty(fileName)) {
                                    textParams.put(fileName, paramValue);
                                    addedPart = true;
                                    break;
                                }
                            }
                        }
                    }
                }

                //未能作为文本参数提取的 part，原样保留
                if (!addedPart) {
                    binaryParts.add(part);
                }
            }
        }

        return binaryParts;
    }

    /**
     * 判断是否是二进制类型的part
     */
    private boolean isBinaryPart(MultipartBody.Part part) {

        // Decides by content type first, and by the body's fields only when the type is in neither
        // list.
        final RequestBody body = part.body();
        final MediaType mediaType = body.contentType();
        // A part without a content type is treated as text, so parseMultiPartRequestBody tries to
        // extract it.
        if (mediaType == null) {
            return false;
        }

        // toString includes parameters, so text/plain; charset=utf-8 matches no case here and
        // falls through to the field check.
        String mediaTypeStr = mediaType.toString();

        switch (mediaTypeStr) {
            case "image/jpg":
            case "image/jpeg":
            case "image/png":
            case "image/gif":
            case "audio/ogg":
            case "audio/mpeg":
            case "video/mp4":
            case "application/octet-stream":
                return true;
            case "application/json":
            case "text/xml":
            case "text/html":
            case "text/plain":
                return false;
        }

        // A body whose class declares a File field counts as binary.
        Class<?> clazz = body.getClass();
        Field[] filedList = clazz.getDeclaredFields();
        for (Field field : filedList) {
            final Class<?> fieldType = field.getType();
            if (fieldType.equals(File.class)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Chooses which of the two mode values RequestCrypto is built with for this URL; called on
     * every attempt.
     */
    public abstract boolean useSecureMode(String url);

    private Response proceedWithRetry(String url, Interceptor.Chain chain, int retryCount) throws Exception {
        // Incremented before the attempt, so the first attempt runs with 1.
        retryCount++;
        // Always the chain's original request, so each retry encrypts again from the plain
        // parameters.
        Request request = chain.request();
        try {
			
            // A new crypto instance is built for each attempt and shared by encryptRequest and
            // encryptResponseBody.
            RequestCrypto crypto = new RequestCrypto(url, useSecureMode(url) ? 3 : 0);

            // 加密Request
            request = encryptRequest(request, crypto);
			
            Response Http_Response = chain.proceed(request);

            // 解密ResponseBody
            return encryptResponseBody(Http_Response, crypto);
        } catch (BrotliException brotliException) {
            // Each listed crypto failure is reported, then retried by recursion until the limit is
            // passed; other exceptions, including IOExceptions from proceed, propagate at once
            // with no retry.
            reportError(BROTLI_DEPRESS_ERROR, url, request.method(), brotliException.toString());
            rethrowIfOverRetry(retryCount, brotliException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (AesEncodeFaildException aesEncodeFaildException) {
            reportError(AES_ENCODE_ERROR, url, request.method(), aesEncodeFaildException.toString());
            rethrowIfOverRetry(retryCount, aesEncodeFaildException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (AesDecodeFaildException aesDecodeFaildException) {
            reportError(AES_DECODE_ERROR, url, request.method(), aesDecodeFaildException.toString());
            rethrowIfOverRetry(retryCount, aesDecodeFaildException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (EmptyEncKeyException emptyEncKeyException) {
            reportError(EMPTY_ENC_KEY_ERROR, url, request.method(), emptyEncKeyException.toString());
            rethrowIfOverRetry(retryCount, emptyEncKeyException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (ExchangeKeyFinishException exchangeKeyFinishException) {
            reportError(EXCHANGE_KEY_FINISH_ERROR, url, request.method(), exchangeKeyFinishException.toString());
            rethrowIfOverRetry(retryCount, exchangeKeyFinishException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (RepostWithTokenException repostWithTokenException) {
            reportError(REPOST_WITH_TOKEN_ERROR, url, request.method(), repostWithTokenException.toString());
            rethrowIfOverRetry(retryCount, repostWithTokenException);
            return proceedWithRetry(url, chain, retryCount);
        }
    }
}
