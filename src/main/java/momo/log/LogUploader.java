/*
 * Uploads a byte buffer or a file, with parameters, to a URL; file uploads return whether they
 * succeeded.
 */
package momo.log;

import java.io.File;
import java.util.Map;

public interface LogUploader {

    /**
     * 上传日志(byte[])
     */
    String uploadBytes(String url, Map<String, String> params, byte[] buffer);

    /**
     * 上传文件
     */
    boolean uploadFile(String url, Map<String, String> params, File file);

}
