// Stand-in for the Volcengine metasec risk-control SDK (an outside service that no registry here serves):
// the callback that hears of the security token the SDK loads.
package com.volcengine.mobsecBiz.metasec.listener;

public interface ITokenObserver {
    void onTokenLoaded(String token);
}
