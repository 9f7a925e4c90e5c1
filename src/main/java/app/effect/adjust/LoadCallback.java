/*
 * Delivers either a ready ApiResponse builder or an error message.
 */
package app.effect.adjust;

import app.effect.config.model.ApiResponse;

public interface LoadCallback {

    void onResult(ApiResponse.Builder adapter);

    void onError(String errorMsg);

}
