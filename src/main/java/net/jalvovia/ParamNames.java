/*
 * Shared names for request parameters and headers. DegradeLoader sends ck under checksumKey,
 * code_version under codeVersionKey and kv under kvHeader, and useAngKey matches the literal key
 * that AngFlags checks.
 */
package net.jalvovia;

public class ParamNames {
    public static final String useAngKey = "useang";
    public static final String checkHistoryKey = "checkhistory";
    public static final String kvHeader = "X-KV";
    public static final String lvHeader = "X-LV";
    public static final String signHeader = "X-SIGN";
    public static final String mzipcHeader = "X-MZIPC";
    public static final String ptokenHeader = "X-PTOKEN";
    public static final String mzipKey = "mzip";
    public static final String checksumKey = "ck";
    public static final String codeVersionKey = "code_version";
    public static final String mapIdKey = "map_id";
    public static final String libName = "momoenc";
}
