/*
 * Strategy with a caller-given TTL whose resolveUrl always applies the base rewriteUrl to the
 * local resource id, with no version checks.
 */
package k.a.a.f.strategy;

import androidx.annotation.NonNull;

import k.a.a.config.FepStrategy;

public class DefaultFepStrategy extends FepStrategy {
    public DefaultFepStrategy(@NonNull String accessPrefix, long ttl) {
        super(accessPrefix, ttl);
    }

    @Override
    public String resolveUrl(String localResId) {
        return super.rewriteUrl(localResId);
    }
}
