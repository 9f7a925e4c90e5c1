package momo.log;

import androidx.annotation.WorkerThread;

import java.io.File;

import org.json.JSONObject;

/**
 * Both methods are synchronous and may throw, so callers must catch failures.
 */
public interface LogTransport {

    /**
     * 同步发送(数组)
     *
     * @param jsonObject 日志
     */
    @WorkerThread
    String sendJson(JSONObject jsonObject) throws Exception;

    /**
     * 同步发送(文件)
     *
     * @param file 日志文件
     * @return 是否成功
     */
    @WorkerThread
    boolean sendFile(File file) throws Exception;
}
