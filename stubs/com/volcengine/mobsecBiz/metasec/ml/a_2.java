// Stand-in for the Volcengine metasec risk-control SDK (an outside service that no registry here serves):
// the SDK's start entry (a shrunk name in the SDK itself). There is no SDK core to start, so it does nothing.
package com.volcengine.mobsecBiz.metasec.ml;

public final class a_2 {
    private a_2() {}

    public static void a() {}
}
