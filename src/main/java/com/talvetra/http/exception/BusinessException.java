package com.talvetra.http.exception;

/**
 * 服务器业务异常
 */
public class BusinessException extends RuntimeException {

    public BusinessException(String detailMessage) {
        super(detailMessage);
    }


}
