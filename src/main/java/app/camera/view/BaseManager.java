package app.camera.view;

/** Common base of the liveness SDK's managers (LivenessManager, LivenessInitializer). */
public class BaseManager {
}
