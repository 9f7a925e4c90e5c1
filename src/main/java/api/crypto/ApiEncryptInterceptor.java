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

import v.a0;
import v.d0;
import v.e0;
import v.h0;
import v.i0;
import v.j0;
import v.k0;
import v.w_2;
import v.y_2;

/**
 * Encodes requests and decodes responses for URLs accepted by shouldIntercept, and retries a fixed
 * set of crypto failures.
 */
public abstract class ApiEncryptInterceptor implements a0 {

    private static final String BROTLI_DEPRESS_ERROR = "api_brotli_depress_error";
    private static final String AES_ENCODE_ERROR = "api_aes_encode_error";
    private static final String AES_DECODE_ERROR = "api_aes_decode_error";
    private static final String EMPTY_ENC_KEY_ERROR = "api_empty_enc_key_error";
    private static final String EXCHANGE_KEY_FINISH_ERROR = "api_exchange_key_finish_error";
    private static final String REPOST_WITH_TOKEN_ERROR = "api_repost_with_token_error";


    @NonNull
    @Override
    public j0 intercept(a0.a_2 chain) throws IOException {
        //switch host
        h0 request = chain.request();
        String url = request.k().toString();
		
		// Only for hosts accepted by HostMatcher, and only with a non-empty Host header, url is
		// recomputed from that header value. That url, not the request's own, is what
		// shouldIntercept, RequestCrypto and reportError receive.
		if (HostMatcher.matches(request.k().p())) {
            String host = request.c("Host");
			
			
            if (!TextUtils.isEmpty(host)) {
		
                url = request.k().s().q(host).h().toString();
            }
        }

        // Requests outside shouldIntercept go on unchanged.
        if (!shouldIntercept(url)) {
            return chain.h(request);
        }

		j0 Http_Response = null;
		
        try {
			Http_Response = proceedWithRetry(url, chain, 0);
			
			return Http_Response; 
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            // Any non-IO failure is wrapped with the url, so callers only ever see IOException
            // from here.
            MDLog.printErrStackTrace("AppHttp", e);
            throw new IOException("[api encryption or decryption failed] url:" + url, e);
        }
    }

    public abstract boolean shouldIntercept(String url) throws IOException;

    /**
     * The first attempt arrives with retryCount 1. With getMaxRetries() at 3, the fourth failed
     * attempt rethrows: one try plus three retries.
     */
    private void rethrowIfOverRetry(int retryCount, Exception e) throws Exception {
        if (retryCount > getMaxRetries()) {
            throw e;
        }
    }

    /**
     * Each retry adds one level of recursion in proceedWithRetry.
     */
    public int getMaxRetries() {
        return 3;
    }

    /**
     * No-op by default. It is called once for every caught crypto failure, including the last one
     * that gets rethrown.
     */
    public void reportError(String type, String api, String method, String extra) {

    }

    private j0 encryptResponseBody(j0 Http_Response, RequestCrypto crypto) throws Exception {
        d0 contentType = Http_Response.a().contentType();
        if (contentType != null) {
            // Top-level audio, image and video types skip decoding. A body with no content type is
            // still decoded.
            if ("audio".equalsIgnoreCase(contentType.f())
                    || "image".equalsIgnoreCase(contentType.f())
                    || "video".equalsIgnoreCase(contentType.f())) {

                // 直接返回response，不进行加密 解密处理
                return Http_Response;
            }
        }
		
		// The whole body is read into memory. A null or empty result gives an empty body with the
		// original content type.
		String result = crypto.decode(new CipherResponse(Http_Response.k().n(), Http_Response.a().bytes()));
		k0 body = k0.create(contentType, TextUtils.isEmpty(result) ? "" : result);
		
        return Http_Response.s().b(body).c();
    }

    private h0 encryptRequest(h0 request, RequestCrypto crypto) throws Exception {
        //加密处理
        Map<String, String> textParams = new HashMap<>();
        y_2 old_headers = request.e();
        // A header name repeated in the request keeps only its last value here, and header order
        // is not kept.
        Map<String, String> headers = new HashMap<>();
        for (int i = 0; i < old_headers.m(); i++) {
            headers.put(old_headers.h(i), old_headers.o(i));
        }

        i0 requestBody = null;
        h0.a_2 requestBuilder = request.h();
        if ("GET".equalsIgnoreCase(request.g())) {
            Set<String> parameterNames = request.k().I();
            // A GET with no query params keeps its URL and never hands params to crypto.
            if (parameterNames.size() > 0) {
                for (String key : parameterNames) {
                    try {
                        // A null value makes requireNonNull throw, so that key is logged and left
                        // out.
                        textParams.put(key, Objects.requireNonNull(request.k().G(key)));
                    } catch (Exception e) {
                        MDLog.printErrStackTrace("enc", e);
                    }
                }
                crypto.setParams(textParams, headers);
                crypto.encodeRequest();
                Map<String, String> requestParams = crypto.getRequestParams();
                // From here on the request's headers are whatever crypto returns.
                headers = crypto.getHeaders();
                String newUrl = UrlUtils.appendParams(request.k().P() + "://" + request.k().p() + request.k().h(), requestParams);
                requestBuilder.q(newUrl);
            }
        } else if ("POST".equalsIgnoreCase(request.g())
                || "PUT".equalsIgnoreCase(request.g())
                || "PATCH".equalsIgnoreCase(request.g())) {
            i0 body = request.a();
            if (body instanceof w_2) {
                w_2 formBody = (w_2) body;
                for (int i = 0; i < formBody.d(); i++) {
                    // A field name repeated in the form keeps only its last value.
                    textParams.put(formBody.c(i), formBody.e(i));
                }
                crypto.setParams(textParams, headers);
                crypto.encodeRequest();
                Map<String, String> requestParams = crypto.getRequestParams();
                headers = crypto.getHeaders();

                w_2.a_2 formBodyBuilder = new w_2.a_2();
                for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                    formBodyBuilder.a(entry.getKey(), entry.getValue());
                }
                requestBody = formBodyBuilder.c();
            } else if (body instanceof e0) {
                e0 multipartBody = (e0) body;
                e0.a_2 multiPartBodyBuilder = new e0.a_2(multipartBody.b());
                multiPartBodyBuilder.g(multipartBody.f());

                //提取文本参数，收集需原样保留的 part
                List<e0.b_2> binaryParts = parseMultiPartRequestBody(multipartBody, textParams);

                crypto.setParams(textParams, headers);
                crypto.encodeRequest();
                Map<String, String> requestParams = crypto.getRequestParams();
                headers = crypto.getHeaders();

                for (String key : requestParams.keySet()) {
                    // Params with empty values are dropped. The kept parts are added after them,
                    // in their original order.
                    if (!TextUtils.isEmpty(requestParams.get(key))) {
                        multiPartBodyBuilder.a(key, requestParams.get(key)).f();
                    }
                }

                for (e0.b_2 part : binaryParts) {
                    multiPartBodyBuilder.d(part);
                }
                requestBody = multiPartBodyBuilder.f();
            } else {
                // Any other body type is sent as is.
                requestBody = request.a();
            }
        }

        //request重建
        y_2.a_2 headerBuilder = new y_2.a_2();
        // The rebuilt request carries only these headers.
        for (String key : headers.keySet()) {
            headerBuilder.b(key, headers.get(key));
        }
        return requestBuilder
                .j(request.g(), requestBody)
                .i(headerBuilder.i()).b();

    }

    /**
     * 提取 MultiPart 中的文本参数，返回需原样保留的 part
     */
    private List<e0.b_2> parseMultiPartRequestBody(e0 multipartBody, Map<String, String> textParams) throws IllegalAccessException {
        List<e0.b_2> multipartBodyParts = multipartBody.d();
        List<e0.b_2> binaryParts = new ArrayList<>();

        for (e0.b_2 part : multipartBodyParts) {

            boolean isBinaryPart = isBinaryPart(part);
            if (isBinaryPart) {
                //二进制类型
                binaryParts.add(part);
            } else {
                //文件类型、键值对类型
                i0 body = part.a();
                y_2 headers = part.f();
                boolean addedPart = false;
                if (headers != null) {
                    String contentDisposition = headers.d("Content-Disposition");

                    if (contentDisposition != null) {

                        // For example, form-data; name="title" gives "title". The match is greedy,
                        // so the last name= in the header wins. With no match, fileName is the
                        // whole header value.
                        String fileName = contentDisposition.replaceFirst("(?i)^.*name=\"?([^\"]+)\"?.*$", "$1");

                        // Reads the first byte[] field declared on the body's own class, decoded
                        // with the default charset. Only a non-empty name turns the part into a
                        // text param.
                        Class<?> clazz = body.getClass();
                        Field[] filedList = clazz.getDeclaredFields();
                        for (Field field : filedList) {
                            final Class<?> fieldType = field.getType();
                            if (fieldType == byte[].class) {
                                field.setAccessible(true);
                                final byte[] value = (byte[]) field.get(body);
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
    private boolean isBinaryPart(e0.b_2 part) {

        final i0 body = part.a();
        final d0 mediaType = body.contentType();
        // With no content type, the part is not treated as binary and goes through
        // Content-Disposition extraction.
        if (mediaType == null) {
            return false;
        }

        String mediaTypeStr = mediaType.toString();

        // Matching is on the exact full string. Anything unlisted falls through to the field check
        // below.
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

        // An unlisted type counts as binary only when the body's class itself declares a File
        // field.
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

    public abstract boolean useSecureMode(String url);

    private j0 proceedWithRetry(String url, a0.a_2 chain, int retryCount) throws Exception {
        retryCount++;
        // Each attempt restarts from chain.request() with a fresh RequestCrypto, so nothing
        // encoded by a failed attempt is reused.
        h0 request = chain.request();
        try {
			
            RequestCrypto crypto = new RequestCrypto(url, useSecureMode(url) ? 3 : 0);

            // 加密Request
            request = encryptRequest(request, crypto);
			
            j0 Http_Response = chain.h(request);

            // 解密ResponseBody
            return encryptResponseBody(Http_Response, crypto);
        } catch (BrotliException brotliException) {
            // Only these crypto exceptions are retried, and any other one leaves at once. Each
            // failure is reported before the limit check.
            reportError(BROTLI_DEPRESS_ERROR, url, request.g(), brotliException.toString());
            rethrowIfOverRetry(retryCount, brotliException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (AesEncodeFaildException aesEncodeFaildException) {
            reportError(AES_ENCODE_ERROR, url, request.g(), aesEncodeFaildException.toString());
            rethrowIfOverRetry(retryCount, aesEncodeFaildException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (AesDecodeFaildException aesDecodeFaildException) {
            reportError(AES_DECODE_ERROR, url, request.g(), aesDecodeFaildException.toString());
            rethrowIfOverRetry(retryCount, aesDecodeFaildException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (EmptyEncKeyException emptyEncKeyException) {
            reportError(EMPTY_ENC_KEY_ERROR, url, request.g(), emptyEncKeyException.toString());
            rethrowIfOverRetry(retryCount, emptyEncKeyException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (ExchangeKeyFinishException exchangeKeyFinishException) {
            reportError(EXCHANGE_KEY_FINISH_ERROR, url, request.g(), exchangeKeyFinishException.toString());
            rethrowIfOverRetry(retryCount, exchangeKeyFinishException);
            return proceedWithRetry(url, chain, retryCount);
        } catch (RepostWithTokenException repostWithTokenException) {
            reportError(REPOST_WITH_TOKEN_ERROR, url, request.g(), repostWithTokenException.toString());
            rethrowIfOverRetry(retryCount, repostWithTokenException);
            return proceedWithRetry(url, chain, retryCount);
        }
    }
}
