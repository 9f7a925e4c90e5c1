package momo.log;

import f.b.e1;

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
    @e1
    String sendJson(JSONObject jsonObject) throws Exception;

    /**
     * 同步发送(文件)
     *
     * @param file 日志文件
     * @return 是否成功
     */
    @e1
    boolean sendFile(File file) throws Exception;
}
