/* Stand-in for the ByteDance bytedcertsdk (Volc face-cert SDK, not served by any registry): the SDK's screens report to BytedFaceLiveManager.getInstance() (looked up by name, so this folder builds on its own). */
package com.bytedance.labcv.bytedcertsdk.manager;

final class ManagerBridge {
    private ManagerBridge() {
    }

    static void call(String method, Class<?>[] types, Object... args) {
        try {
            Class<?> c = Class.forName("com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager");
            Object m = c.getMethod("getInstance").invoke(null);
            c.getMethod(method, types).invoke(m, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
