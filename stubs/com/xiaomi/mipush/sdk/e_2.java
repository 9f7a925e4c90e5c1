package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the MiPush SDK's push channels whose tokens it uploads (served by no registry; the app
 * names it by its shrunk name e_2).
 */
public enum e_2 {
    ASSEMBLE_PUSH_HUAWEI, ASSEMBLE_PUSH_FCM, ASSEMBLE_PUSH_COS, ASSEMBLE_PUSH_FTOS
}
