/*
 * Wraps an HTTP response's headers and body, and reads two header values at construction. X-MZIPC
 * is parsed as an int and stays -1 when it is missing or not numeric; X-PTOKEN is kept as the
 * token. getHeader returns the first value for a name. For those two names only, it retries with
 * the lower-cased name when the exact-case lookup finds nothing.
 */
package net.lorrivel;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CipherResponse {
    public Map<String, List<String>> headers;
    public byte[] body;
    public int zipCode;
    public String pToken;

    public CipherResponse(Map<String, List<String>> headers, byte[] body) {
        this.zipCode = -1;
        this.headers = headers;
        try {
            this.zipCode = Integer.parseInt(getHeader("X-MZIPC"));
        } catch (Exception e) {
            // 缺少或无法解析时保持 -1
        }
        this.pToken = getHeader("X-PTOKEN");
        this.body = body;
    }

    public String getHeader(String header) {
        // A null or empty header map yields null here, so zipCode stays -1 and pToken stays null.
        if (this.headers == null || this.headers.isEmpty()) {
            return null;
        }
        List<String> vas = this.headers.get(header);
        if (vas != null && !vas.isEmpty()) {
            return vas.get(0);
        }

        boolean lowercase = "X-MZIPC".equals(header) || "X-PTOKEN".equals(header);

        if (lowercase) {
            String lower = header.toLowerCase(Locale.ROOT);
            List<String> lowerVas = this.headers.get(lower);
            return lowerVas == null || lowerVas.isEmpty() ? null : lowerVas.get(0);
        }
        return null;
    }

}
