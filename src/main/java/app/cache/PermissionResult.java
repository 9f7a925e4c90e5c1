package app.cache;

import java.util.Collections;
import java.util.List;

/** Outcome of a permission request: which permissions were granted and which refused. */
public class PermissionResult {
    public final List<String> granted;
    public final List<String> denied;

    public PermissionResult(List<String> granted, List<String> denied) {
        this.granted = granted == null ? Collections.emptyList() : granted;
        this.denied = denied == null ? Collections.emptyList() : denied;
    }

    public boolean isAllGranted() {
        return denied.isEmpty();
    }
}
