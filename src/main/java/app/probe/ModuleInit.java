package app.probe;

/** Installs the bridge's modules: the monitor reporter that ConfigureProbeTaskHandler configures. */
final class ModuleInit {
    private ModuleInit() {
    }

    static void init() {
        MonitorReporter.install(new SdkMonitorAdapter());
    }
}
