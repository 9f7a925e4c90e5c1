// Stand-in for the media proxy library's com.momo.proxy.ITaskInfo (native, not served).
package com.momo.proxy;

public interface ITaskInfo {
    int getPriority();
}
