/*
 * Encrypts an outgoing request's parameters and decrypts its response with a shared secret loaded
 * from ConfigManager, and falls back to a plain token when key exchange has failed too often. The
 * constructor first runs checkFallback, which decides needKeyExchange from encType, host
 * allow-listing and any stored token. It then runs loadKeyConfig, which loads kv, secret and logic
 * version and throws when exchange is needed but no key is ready. Callers must call setParams
 * before encodeRequest, which adds headers, replaces the params with one encrypted field and signs
 * it. decode reads the response's status code and either decrypts and decompresses the body, or
 * throws to ask for a repost or a key resync.
 */
package net.lorrivel;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.talvetra.momo.brotlij.Brotli;
import com.talvetra.momo.brotlij.exception.BrotliException;
import com.talvetra.momo.util.jni.Coded;
import com.talvetra.momoenc.exception.AesDecodeFaildException;
import com.talvetra.momoenc.exception.AesEncodeFaildException;
import com.talvetra.momoenc.exception.EmptyEncKeyException;
import com.talvetra.momoenc.exception.ExchangeKeyFinishException;
import com.talvetra.momoenc.exception.RepostWithTokenException;

import app.device5.Base64Codec;
import app.device5.IoUtils;
import app.device5.StringUtils;
import app.util.StringUtil;
import util.crypto.AngFlags;
import util.crypto.Hashing;
import util.crypto.SecurityConstants;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestCrypto {

    /**
     * Loaded per host in checkFallback. When non-empty it turns key exchange off, and applyHeaders
     * sends it as X-PTOKEN instead.
     */
    private String pToken; // 请求头中传的token

    /**
     * Default used until loadKeyConfig finds a stored kv, and used again when the stored kv is
     * empty; it is sent as X-KV and passed to CipherMonitor reports.
     */
    private String kv = "f14dd39f";// 要与服务端交互的kv

    /**
     * Used as raw bytes to encrypt, decrypt and sign. It stays null when no stored entry exists,
     * and decode skips decryption while it is empty.
     */
    private String secret = null; // 交互用到的key,解密都需要用
    private int logicVersion = 1; // key存储的版本

    private Map<String, String> requestParams;// 请求参数
    private Map<String, String> headers;// 请求 header

    private byte[] cachedBody = null;

    /**
     * Set once in the constructor from the provider's isAllowed(url); while it is false,
     * verifyToken returns false without side effects.
     */
    private volatile boolean encHost;// 是否是敏感阈名单

    private boolean keyReady; // 是否已经完成了密钥交换

    /**
     * Decided by checkFallback. When true, encodeRequest encrypts and signs the body, and decode
     * skips its up-front token check.
     */
    private volatile boolean needKeyExchange;// 是否需要密钥交换

    private String host;// 域名
    private String url; // 当前访问的地址

    /**
     * Types 2 and 3 force exchange and add the map parameters. Type 0 needs exchange only for an
     * allowed host on a secure provider with no token. Type 1 makes verifyToken return false.
     */
    private volatile int encType;// 加密类型

    /**
     * Fixed at construction from whether a listener is set and accepts this url; every logDebug
     * call in this class is guarded by it.
     */
    private boolean logEnabled;

    @Deprecated
    public static void applyLegacy(JSONObject object) {
    }

    public byte[] getEncodedBody() {
        return null;
    }

    /**
     * Order matters: checkFallback must set pToken and needKeyExchange before loadKeyConfig reads
     * needKeyExchange. URI.create throws on a malformed url, and loadKeyConfig can throw
     * EmptyEncKeyException, so construction can fail.
     */
    public RequestCrypto(String url, int encType) throws Exception {
        this.url = url;
        this.logEnabled = CipherManager.logListener != null && CipherManager.logListener.isValid(url);
        this.host = URI.create(url).getHost();
        this.encType = encType;
        this.encHost = CipherManager.getProvider().isAllowed(url);
        checkFallback();
        loadKeyConfig();
    }

    /**
     * Writes X-KV and X-LV on every call, so setParams must already have run or headers is null. A
     * stored token is sent as it is and clears the host's failure count. With no token, one from
     * buildPToken is sent only when exchange has failed globally or this host has exceeded its
     * failure limit, and the count is then cleared as well.
     */
    private void applyHeaders() {
        this.headers.put("X-KV", this.kv);
        this.headers.put("X-LV", this.logicVersion + "");
        if (!TextUtils.isEmpty(this.pToken)) {
            this.headers.put("X-PTOKEN", this.pToken);
            FailureTracker.reset(this.host);
            return;
        }
        boolean fallback = false;
        if (CipherMonitor.isExchangeFailed() || FailureTracker.isExceeded(this.host)) {
            fallback = true;
        }
        if (fallback) {
            String pToken = buildPToken();
            this.headers.put("X-PTOKEN", pToken);
            FailureTracker.reset(this.host);
        }
    }

    /**
     * Rebuilds the stored key configuration from DegradeParams. It resets the monitor and the
     * config store, then saves a new entry marked keyReady. If an encrypted key is present, it
     * Base64-decodes it, decrypts it with the provider's app key, and stores the Base64 of the
     * result as the secret along with the key version. Decryption errors are only logged, so the
     * entry saved before the try stays in place. Returns at once when the provider is disabled.
     */
    public static void syncKeys() {
        if (!CipherManager.isEnabled()) {
            return;
        }

        DegradeParams degradeMgr = new DegradeParams();
        CipherMonitor.reset();
        ConfigManager.getInstance().reset();

        degradeMgr.prepare();

        ConfigManager.ConfigEntry configEntry = new ConfigManager.ConfigEntry();
        configEntry.kv = degradeMgr.kv();
        configEntry.encKey = degradeMgr.encKey();
        configEntry.rawKey = degradeMgr.rawKey();
        configEntry.secret = degradeMgr.deriveSecret(configEntry.rawKey);
        configEntry.logicVersion = SecurityConstants.getPrimaryType();
        configEntry.keyVersion = degradeMgr.keyVersion();
        configEntry.keyReady = true;
        ConfigManager.getInstance().begin();
        ConfigManager.getInstance().save(configEntry);

        try {
            if (!TextUtils.isEmpty(configEntry.encKey)) {
                byte[] decodeToRaw = Base64Codec.decode(configEntry.encKey.getBytes());
                byte[] appkeyBytes = CipherManager.getProvider().getAppKey().getBytes();
                // The buffer is sized by calcOutputLength with the same mode argument 2 that
                // decode uses, and only the first decryptedLen bytes are kept.
                byte[] decryptBuf = new byte[Coded.getInstance().calcOutputLength(decodeToRaw.length, 2)];
                int decryptedLen = Coded.getInstance().decrypt(decodeToRaw, decodeToRaw.length, appkeyBytes, appkeyBytes.length, decryptBuf);
                byte[] finalDecrypted = new byte[decryptedLen];
                System.arraycopy(decryptBuf, 0, finalDecrypted, 0, decryptedLen);
                String base64Secret = Base64Codec.encode(finalDecrypted);

                // 保存Secret和key版本
                ConfigManager.getInstance().setSecret(base64Secret);
                ConfigManager.getInstance().setKeyVersion(configEntry.keyVersion + "");
            }
        } catch (Exception e) {
            MDLog.printErrStackTrace("momoenc", e);
        }

        // kv is read from degradeMgr again and saved separately, and only when it is non-empty.
        String kv = degradeMgr.kv();
        if (!StringUtils.isEmpty(kv)) {
            ConfigManager.getInstance().saveKv(kv);
        }
    }

    /**
     * Takes the provider's product id, or the stored map id when the provider has none, and
     * appends the app version and a fixed suffix. The token is the first 8 hex characters of the
     * SHA-256 of that text, followed by the app secret. Returns an empty string when no id is
     * available. verifyToken recomputes the same 8-character prefix to check tokens from the
     * server.
     */
    private String buildPToken() {
        String productId = CipherManager.getProvider().getProductId();
        if (StringUtils.isEmpty(productId)) {
            productId = ConfigManager.getInstance().getMapId();
        }

        String tokenSource = "";
        if (!TextUtils.isEmpty(productId)) {
            tokenSource = StringUtil.newBuilder(productId).append(CipherManager.getProvider().getAppVersion()).append("back").toString();
        }

        if (!TextUtils.isEmpty(tokenSource)) {
            return Hashing.sha256Hex(tokenSource).substring(0, 8) + CipherManager.getProvider().getAppSecret();
        }

        return "";
    }

    /**
     * Returns an empty signature when the secret is empty or shorter than 8 bytes. When AngFlags
     * enables it for these headers, the UTF-8 user agent is put in front of the body before
     * signing. With no body only the user agent is signed, and with neither the result is empty. A
     * signing error on the body also gives an empty string.
     */
    private String signBody(byte[] body, Map<String, String> sign, String secret) {
        if (StringUtils.isEmpty(secret)) {
            return "";
        }

        byte[] secretBytes = secret.getBytes();
        if (secretBytes.length < 8) {
            return "";
        }

        byte[] uaBytes;
        if (AngFlags.isUseAng(sign)) {
            uaBytes = CipherManager.getProvider().getUserAgent().getBytes(Charset.forName("UTF-8"));
        } else {
            uaBytes = "".getBytes(Charset.forName("UTF-8"));
        }

        if (body != null) {
            try {
                // Example: a 3-byte user agent and a 10-byte body give a 13-byte array, with the
                // user agent at offsets 0 to 2 and the body at 3 to 12.
                byte[] combined = new byte[body.length + uaBytes.length];
                System.arraycopy(uaBytes, 0, combined, 0, uaBytes.length);
                System.arraycopy(body, 0, combined, uaBytes.length, body.length);
                return Coded.getInstance().sign(combined, secretBytes);
            } catch (Exception e) {
                return "";
            }
        }

        return uaBytes.length > 0 ? Coded.getInstance().sign(uaBytes, secretBytes) : "";
    }

    private String getKv() {
        return this.kv;
    }

    /**
     * Decompresses gzip data and reads it as UTF-8 line by line. readLine drops line terminators,
     * so line breaks in the text are lost. Any error is logged and gives null, which decode turns
     * into a decode failure.
     */
    private static String gunzipToString(byte[] compressed) {
        ByteArrayInputStream bais = null;
        GZIPInputStream gzis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            bais = new ByteArrayInputStream(compressed);
            gzis = new GZIPInputStream(bais);
            isr = new InputStreamReader(gzis, "UTF-8");
            br = new BufferedReader(isr);

            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception ex) {
            MDLog.printErrStackTrace("momoenc", ex);
        } finally {
            // Closes the readers from the outermost inward, whether reading succeeded or not.
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(isr);
            IoUtils.closeQuietly(gzis);
            IoUtils.closeQuietly(bais);
        }
        return null;
    }

    /**
     * Runs in the constructor after checkFallback. Without a stored entry the defaults remain: the
     * built-in kv, a null secret, version 1 and no key ready. If exchange is needed but no key is
     * ready, it reports code 1 and throws EmptyEncKeyException, which aborts construction.
     */
    private void loadKeyConfig() throws Exception {
        if (this.needKeyExchange) {
            CipherMonitor.beginExchange(this.url);
        }

        ConfigManager.ConfigEntry configEntry = ConfigManager.getInstance().load();
        if (configEntry != null) {
            this.kv = !TextUtils.isEmpty(configEntry.kv) ? configEntry.kv : "f14dd39f";
            this.secret = configEntry.secret;
            this.logicVersion = configEntry.logicVersion;
            this.keyReady = configEntry.keyReady;
        }

        if (this.logEnabled) {
            CipherManager.logDebug(this.url, StringUtil.newBuilder("encKey:").append(TextUtils.isEmpty(this.secret) ? "empty" : "***").toString(), null);
        }

        if (this.needKeyExchange && !this.keyReady) {
            if (this.logEnabled) {
                CipherManager.logDebug(this.url, "don't have ChangeKey, exchangeKeySync", null);
            }
            CipherMonitor.report(this.getKv(), 1, this.url);
            throw new EmptyEncKeyException();
        }
    }

    /**
     * Returns early, leaving pToken null and needKeyExchange false, when exchange has failed too
     * often, when this host has too many encode or decode failures, or when the provider is
     * disabled. Otherwise it loads the host's stored token. needKeyExchange is set only when there
     * is no token and either encType is 2 or 3, or the host is allowed, the provider is secure and
     * encType is 0.
     */
    private void checkFallback() {
        if (CipherMonitor.isExchangeFailed()) {
            if (this.logEnabled) {
                CipherManager.logDebug(this.url, "ExchangeKey excess maxFailCount Fallback", null);
            }
            return;
        }

        if (FailureTracker.isExceeded(this.host)) {
            if (this.logEnabled) {
                CipherManager.logDebug(this.url, "Enc or Dec excess maxFailCount Fallback", null);
            }
            return;
        }

        if (!CipherManager.isEnabled()) {
            return;
        }

        this.pToken = ConfigManager.getInstance().getToken(this.host);
        if (this.logEnabled && !TextUtils.isEmpty(this.pToken)) {
            CipherManager.logDebug(this.url, StringUtil.newBuilder("PToken:").append(this.pToken).append(" Fallback").toString(), null);
        }

        if (this.logEnabled) {
            CipherManager.logDebug(this.url, StringUtil.newBuilder("encType:").append(this.encType).append(" online:").append(CipherManager.getProvider().isSecure()).append(" isEncHost:").append(this.encHost).toString(), null);
        }

        if (needsExchange() && TextUtils.isEmpty(this.pToken)) {
            this.needKeyExchange = true;
            return;
        }

        this.needKeyExchange = this.encHost && TextUtils.isEmpty(this.pToken) &&
                CipherManager.getProvider().isSecure() && this.encType == 0;
    }

    private boolean needsExchange() {
        return this.encType == 2 || this.encType == 3;
    }

    /**
     * Passes the decrypted text only when a token came back and encType is 2 or 3, because only
     * then does verifyToken parse the body as JSON to find the id.
     */
    private void verifyAndRecord(String pToken, String decodedBody) {
        byte[] mapIdData = null;
        if (!TextUtils.isEmpty(pToken) && needsExchange()) {
            mapIdData = decodedBody.getBytes();
        }
        verifyToken(pToken, mapIdData);
    }

    /**
     * Returns true when the response token equals the one sent, or when its first 8 characters
     * match, ignoring case, the first 8 hex characters of SHA-256 over id plus app version plus
     * the fixed suffix. The id comes from the JSON body for encType 2 or 3, then the provider,
     * then the stored map id. A match is stored as this host's token. Hosts not allowed and
     * encType 1 return false with no side effects. An empty id also returns false and leaves the
     * stored token alone.
     */
    private boolean verifyToken(String respPToken, byte[] bodyData) {
        if (!this.encHost || this.encType == 1) {
            return false;
        }

        if (!TextUtils.isEmpty(this.pToken) && this.pToken.equals(respPToken)) {
            return true;
        }

        if (!TextUtils.isEmpty(respPToken)) {
            String productId = CipherManager.getProvider().getProductId();

            if (needsExchange()) {
                try {
                    // A body that is not valid JSON is logged, and the provider's product id is
                    // kept.
                    JSONObject bodyJson = new JSONObject(new String(bodyData));
                    productId = bodyJson.optString("momoid");
                } catch (JSONException e) {
                    MDLog.printErrStackTrace("momoenc", e);
                }
            }

            if (StringUtils.isEmpty(productId)) {
                productId = ConfigManager.getInstance().getMapId();
            }

            if (TextUtils.isEmpty(productId)) {
                return false;
            }

            String expectedHash = Hashing.sha256Hex(StringUtil.newBuilder(productId).append(CipherManager.getProvider().getAppVersion()).append("back").toString());
            String receivedPrefix = respPToken.substring(0, 8);

            if (!TextUtils.isEmpty(expectedHash) && receivedPrefix.equalsIgnoreCase(expectedHash.substring(0, 8))) {
                ConfigManager.getInstance().saveToken(this.host, respPToken);
                return true;
            }
        }

        // An empty or non-matching token clears the stored token, resets the host's failure count
        // and tells CipherMonitor that verification failed.
        ConfigManager.getInstance().saveToken(this.host, "");
        FailureTracker.reset(this.host);
        CipherMonitor.onVerifyFailed();
        return false;
    }

    /**
     * Dispatches on the response's X-MZIPC code. -1, meaning absent or not numeric, returns the
     * body as text. 0 decrypts with the secret, decompresses according to x-ct (br for Brotli,
     * gzip otherwise) and verifies the token. 40041 is reported with code 4 and then handled like
     * 0. 40042 and 40043 throw to request a resync or a repost. Other codes only verify the token.
     * When nothing was decrypted, the raw body is returned as a string, or an empty string for a
     * null body.
     */
    public String decode(CipherResponse resp) throws Exception {
        byte[] bytes = resp.body;
        String pToken = resp.pToken;
        // With key exchange off, the token is checked here first. With it on, only the code 0 path
        // checks it, after decryption, through verifyAndRecord.
        if (!this.needKeyExchange) {
            verifyToken(pToken, bytes);
        }

        String decodedResult = null;

        int zipc = resp.zipCode;
        if (this.logEnabled) {
            CipherManager.logDebug(this.url, "decode zipc:" + zipc + " p_token:" + pToken, null);
        }
        switch (zipc) {
            case -1:
                break;
            case 40041:
                CipherMonitor.report(this.getKv(), 4, this.url);
                // 上报后仍按加密数据解密
            case 0:
                // An empty body or a missing secret skips decryption, so the raw body is returned
                // at the end.
                if (bytes != null && bytes.length > 0 && !TextUtils.isEmpty(this.secret)) {
                    byte[] keyBytes = this.secret.getBytes();
                    try {
                        // The buffer is sized by calcOutputLength with mode argument 2, and only
                        // the first decryptedLen bytes are kept.
                        byte[] decryptBuf = new byte[Coded.getInstance().calcOutputLength(bytes.length, 2)];
                        int decryptedLen = Coded.getInstance().decrypt(bytes, bytes.length, keyBytes, keyBytes.length, decryptBuf);
                        byte[] finalDecrypted = new byte[decryptedLen];
                        System.arraycopy(decryptBuf, 0, finalDecrypted, 0, decryptedLen);

                        String compressType = resp.getHeader("x-ct");
                        if ("br".equals(compressType)) {
                            // brotli 解压
                            decodedResult = new String(Brotli.decompress(finalDecrypted));
                        } else {
                            decodedResult = gunzipToString(finalDecrypted);
                            if (decodedResult == null) {
                                // The null from gunzipToString becomes an exception, so it reaches
                                // the general catch below and counts as a failure for the host.
                                throw new IllegalStateException("gzip decode failed");
                            }
                        }
                        // 校验pToken
                        verifyAndRecord(pToken, decodedResult);
                    } catch (BrotliException e) {
                        // Brotli errors are logged and rethrown unchanged, without counting a host
                        // failure or rechecking the token.
                        CipherManager.logError(e);
                        throw e;
                    } catch (Exception e) {
                        // Any other failure rechecks the token against the raw bytes and counts a
                        // failure for the host; once the host exceeds its limit, checkFallback
                        // falls back. It then logs the kv, the version, a masked secret and a hex
                        // dump of the input before throwing AesDecodeFaildException.
                        verifyToken(pToken, bytes);
                        FailureTracker.recordFailure(this.host);
                        String detail = "xkv = " + this.kv + ";Lversion = " + this.logicVersion + ";Secret = " + (TextUtils.isEmpty(this.secret) ? "empty" : "***") + ";origin bytes = " + Hashing.toHexSpaced("", bytes);
                        Exception wrapped = new Exception(StringUtil.concat("(API Warning decode)", detail), e);
                        CipherManager.logError(wrapped);
                        if (this.logEnabled) {
                            CipherManager.logDebug(this.url, "decode failed", wrapped);
                        }
                        throw new AesDecodeFaildException();
                    }
                }
                break;
            default:
                switch (zipc) {
                    case 40042:
                    case 40043:
                        // Ignored when the provider is not secure and the host is not allowed; the
                        // switch then ends and the raw body is returned.
                        if (!CipherManager.getProvider().isSecure() && !this.encHost) {
                            break;
                        }
                        // When the token is rejected, encType 2 or 3 resyncs keys inline with
                        // syncKeys, and other types report code 5 with the FailureTracker header.
                        // Both paths then throw ExchangeKeyFinishException.
                        if (!verifyToken(pToken, bytes)) {

                            if (!this.needsExchange()) {
                                if (this.logEnabled) {
                                    CipherManager.logDebug(this.url, "exchangeKeySync", null);
                                }
                                CipherMonitor.reportWithHeader(this.getKv(), this.headers.get(FailureTracker.HEADER_NAME), 5, this.url);
                            } else {
                                syncKeys();
                                CipherMonitor.onSyncDone();
                            }

                            MDLog.e("momoenc", StringUtil.newBuilder("[api decode] url repost_by_40042:").append(this.url).toString());
                            throw new ExchangeKeyFinishException();
                        }

                        if (this.logEnabled) {
                            CipherManager.logDebug(this.url, "verifyToken success fallback, p_token:" + pToken, null);
                        }

                        // verifyToken has stored the accepted token for this host, so a new
                        // RequestCrypto for the repost loads it in checkFallback and skips key
                        // exchange.
                        throw new RepostWithTokenException();
                    default:
                        verifyToken(pToken, bytes);
                        break;
                }
        }

        return decodedResult == null ? (bytes == null ? "" : new String(bytes)) : decodedResult;
    }

    /**
     * setParams must run first, and nothing happens while the provider is disabled. With key
     * exchange, all params are collected into a JSON object, encrypted with the secret using mode
     * argument 1, Base64-encoded and put back as the single mzip param. X-SIGN is then set from
     * the encrypted bytes. Empty params leave the map empty and are signed without a body. For
     * encType 2 or 3, the stored ck, code_version, map_id and X-KV values are then added as
     * params.
     */
    public void encodeRequest() throws Exception {
        if (!CipherManager.isEnabled()) {
            return;
        }

        applyHeaders();
        if (this.needKeyExchange) {
            byte[] encryptedBody = null;
            String base64Body = null;
            if (this.requestParams != null && !this.requestParams.isEmpty()) {
                JSONObject bodyJson = new JSONObject();
                for (String key : this.requestParams.keySet()) {
                    try {
                        // A put that fails is logged and that key is skipped, so the remaining
                        // keys are still sent.
                        bodyJson.put(key, this.requestParams.get(key));
                    } catch (Exception e) {
                        MDLog.printErrStackTrace("momoenc", e);
                    }
                }
                String jsonStr = bodyJson.toString();
                String secret = this.secret;
                try {
                    byte[] plainBytes = jsonStr.getBytes();
                    byte[] keyBytes = secret.getBytes();
                    byte[] encryptBuf = new byte[Coded.getInstance().calcOutputLength(plainBytes.length, 1)];
                    int encryptedLen = Coded.getInstance().encrypt(plainBytes, plainBytes.length, keyBytes, keyBytes.length, encryptBuf);
                    byte[] finalEncrypted = new byte[encryptedLen];
                    System.arraycopy(encryptBuf, 0, finalEncrypted, 0, encryptedLen);
                    encryptedBody = finalEncrypted;

                    base64Body = Base64Codec.encode(encryptedBody);
                } catch (Exception ex) {
                    // An encryption error counts toward the host's failure limit and throws
                    // AesEncodeFaildException before the params are cleared, so the map still
                    // holds the plain values.
                    FailureTracker.recordFailure(this.host);
                    MDLog.printErrStackTrace("momoenc", ex);
                    if (this.logEnabled) {
                        CipherManager.logDebug(this.url, "encode failed", ex);
                    }
                    throw new AesEncodeFaildException();
                }
            }
            // Clearing removes every plain parameter, so only the encrypted form is sent.
            this.requestParams.clear();
            if (base64Body != null) {
                this.requestParams.put("mzip", base64Body);
            }
            this.headers.put("X-SIGN", signBody(encryptedBody, this.headers, this.secret));
        }
        if (needsExchange()) {
            String mapId = ConfigManager.getInstance().getMapId();
            this.requestParams.put("ck", ConfigManager.getInstance().getCk());
            this.requestParams.put("code_version", ConfigManager.getInstance().getCodeVersion());
            this.requestParams.put("map_id", mapId);
            this.requestParams.put("X-KV", ConfigManager.getInstance().getKv());
        }
    }

    public Map<String, String> getRequestParams() {
        return this.requestParams;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public byte[] getCachedBody() {
        return this.cachedBody;
    }

    /**
     * Keeps the caller's maps themselves, so the changes encodeRequest makes show up in them. A
     * null map is replaced with an empty HashMap, which getRequestParams or getHeaders then
     * returns.
     */
    public void setParams(Map<String, String> params, Map<String, String> headers) {
        this.requestParams = params;
        this.headers = headers;
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        if (this.requestParams == null) {
            this.requestParams = new HashMap();
        }
    }
}
