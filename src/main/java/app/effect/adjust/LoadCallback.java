package app.effect.adjust;

import app.framework.effect.model.bean.ApiResponse;

/**
 * Delivers one outcome: a response builder on success, or an error message on failure.
 */
public interface LoadCallback {

    void onResult(ApiResponse.Builder adapter);

    void onError(String errorMsg);

}
