/*
 * Maps an OkHttp response's status code to an exception for the caller to throw or report, and
 * returns null for success. Each listed 4xx code gets its own ApiExcep.Client type and 5xx codes
 * share ApiExcep.Server. Any other code becomes a plain Exception that carries the code.
 */
package net.caltevan;

import com.pelrotia.lovesnail.network.ApiExcep;

import okhttp3.Response;

public class ApiExceptionFactory {
    private static final String TAG = "ExceptionChecker";


    public static Exception fromResponse(Response response) {
        int httpCode = response.code();
        // Integer division sends every code from 200 to 299 here; for example, 204 / 100 == 2.
        if (httpCode / 100 == 2) {
            return null;
        }
        if (httpCode == 400) {
            return new ApiExcep.Client.BadRequest(response);
        } else if (httpCode == 401) {
            return new ApiExcep.Client.Unauthorized(response);
        } else if (httpCode == 402) {
            return new ApiExcep.Client.PayErrorRequest(response);
        } else if (httpCode == 40223) {
            return new ApiExcep.Client.PayErrorRequest(response);
        } else if (httpCode == 403) {
            return new ApiExcep.Client.Forbidden(response);
        } else if (httpCode == 404) {
            return new ApiExcep.Client.NotFound(response);
        } else if (httpCode == 405) {
            return new ApiExcep.Client.MethodNotAllowed(response);
        } else if (httpCode == 409) {
            return new ApiExcep.Client.Conflict(response);
        } else if (httpCode == 410) {
            return new ApiExcep.Client.Gone(response);
        } else if (httpCode == 413) {
            return new ApiExcep.Client.RequestEntityTooLarge(response);
        } else if (httpCode == 415) {
            return new ApiExcep.Client.UnsupportedMediaType(response);
        } else if (httpCode == 418) {
            return new ApiExcep.Client.ImATeapot(response);
        } else if (httpCode == 422) {
            return new ApiExcep.Client.UnprocessableEntity(response);
        } else if (httpCode == 429) {
            String retryLimitStr = response.header("X-RateLimit-Reset");
            if (retryLimitStr != null) {
                // retry delay taken from the header, capped at 10
                int retryLimit = Math.min(Integer.parseInt(retryLimitStr), 10);
                return new ApiExcep.Client.TooManyRequests(response, retryLimit);
            } else {
                // default in case X-RateLimit-Reset is unavailable
                return new ApiExcep.Client.TooManyRequests(response, 5);
            }
        } else if (httpCode / 100 == 5) {
            return new ApiExcep.Server(response);
        } else {
            // Reached for 1xx, 3xx and unlisted 4xx codes such as 406, which gives the message
            // "code: 406".
            return new Exception("code: " + httpCode);
        }
    }
}
