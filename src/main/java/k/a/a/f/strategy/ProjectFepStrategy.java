/*
 * Resolves local resource ids for one project taken from FepStrategyInfo and passes a TTL of 0 to
 * the base. New versions get the base rewrite directly. Grey versions first get a "grey" path
 * segment inserted and are then rewritten. Anything else, and any exception, falls back to the
 * base resolveUrl.
 */
package k.a.a.f.strategy;

import android.net.Uri;

import androidx.annotation.NonNull;

import app.device5.StringUtils;

import talvetra.com.mklibrary.fep.FepStrategyInfo;
import talvetra.com.mklibrary.fep.FepVersion;

import java.util.List;

import k.a.a.config.FepStrategy;

public class ProjectFepStrategy extends FepStrategy {

    public ProjectFepStrategy(@NonNull String accessPrefix, FepStrategyInfo fepStrategyInfo) {
        super(accessPrefix, 0, fepStrategyInfo);
        if (fepStrategyInfo != null) {
            this.project = fepStrategyInfo.getProject();
        }
    }

    @Override
    public String resolveUrl(@NonNull String localResId) {
        try {
            if (hasText(project) && hasText(localResId)) {
                FepVersion version = parseVersion(localResId);
                // 新的版本号
                if (isNewVersion(version)) {
                    return super.rewriteUrl(localResId);
                } else if (isGreyVersion(version)) {
                    // 灰度版本
                    boolean isVersionResource = isVersionPath(localResId);
                    Uri uri = Uri.parse(localResId);
                    List<String> segments = uri.getPathSegments();

                    int lastPathIndex = -1;
                    Uri.Builder builder = uri.buildUpon();
                    // Clears the path but keeps scheme, authority, query and fragment, so the loop
                    // below rebuilds only the path.
                    builder.path("");
                    for (int i = 0; i < segments.size(); i++) {
                        String pathSegment = segments.get(i);
                        builder.appendPath(pathSegment);
                        if (isVersionResource) {
                            // 一直取第一个满足条件的路径
                            if (lastPathIndex < 0 && StringUtils.matchesPrefix(pathSegment, "v-")) {
                                // Marks the segment after the first "v-" match, and grey is added
                                // after that segment only if it matches VERSION_SEGMENT. If the
                                // "v-" match is the last segment, that index is never reached and
                                // no grey is added.
                                lastPathIndex = i + 1;
                            }
                        } else {
                            // 匹配工程名的路径
                            if (lastPathIndex < 0 && StringUtils.matchesPrefix(pathSegment, project)) {
                                // Starting at the first project match, extends over the following
                                // matching segments and keeps the last one. For example, matches
                                // at indices 1 and 2 of four segments stop endIdx at 3, so
                                // lastPathIndex is 2 and grey follows segment 2. A match on the
                                // last segment uses that segment itself.
                                lastPathIndex = i + 1 < segments.size() ? i + 1 : i;
                                // grey插入在连续匹配工程名的最后一段之后
                                int endIdx = i + 1;
                                if (endIdx < segments.size()) {
                                    while (StringUtils.matchesPrefix(segments.get(endIdx), project)) {
                                        endIdx++;
                                        if (endIdx >= segments.size()) {
                                            // Stops endIdx at the segment count so get is never
                                            // called past the end of the list.
                                            break;
                                        }
                                    }
                                    lastPathIndex = endIdx - 1;
                                }
                            }
                        }

                        // lastPathIndex is never set below i, so this fires on that iteration or a
                        // later one, after the segment has been appended.
                        if (lastPathIndex >= 0 && lastPathIndex == i) {
                            // 在该段路径后插入grey路径
                            if (isVersionResource) {
                                if (VERSION_SEGMENT.matcher(pathSegment).matches()) {
                                    builder.appendPath("grey");
                                }
                            } else {
                                builder.appendPath("grey");
                            }
                        }
                    }
                    return rewriteUrl(builder.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.resolveUrl(localResId);
    }
}
