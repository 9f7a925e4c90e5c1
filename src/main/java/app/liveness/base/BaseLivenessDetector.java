package app.liveness.base;

/** Common base of the liveness SDK's frame detectors. */
public abstract class BaseLivenessDetector {
}
