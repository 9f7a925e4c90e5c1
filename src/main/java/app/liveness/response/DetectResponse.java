package app.liveness.response;

/**
 * The answer of a liveness-model check: 1000 the model file is the expected one, 2000 no expected hash was given,
 * 2100 no model file, 2200 the file is not the expected one.
 */
public class DetectResponse {
    public static final int OK = 1000;
    public static final int HASH_MISMATCH = 2200;

    public final int code;

    public DetectResponse(int code) {
        this.code = code;
    }

    public boolean isOk() {
        return code == OK;
    }
}
