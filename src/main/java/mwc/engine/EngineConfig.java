/*
 * Holds the engine's namespace, bridge and pluggable services, and is created only through the
 * nested Builder. Builder setters record values, and build() copies them into a new config through
 * private static accessors. The getters for loader, monitor, exception handler, file access,
 * network, logger and storage create a default implementation on first call when none was
 * supplied. They then keep that instance for later calls. The debugger and bridge have no default
 * and are returned exactly as supplied.
 */
package mwc.engine;

import mwc.engine.bridge.Bridge;
import mwc.engine.service.debug.Debugger;
import mwc.engine.service.exception.DefaultExceptionHandler;
import mwc.engine.service.exception.ExceptionHandler;
import mwc.engine.service.file.DefaultFileAccess;
import mwc.engine.service.file.FileAccess;
import mwc.engine.service.loader.DefaultLoader;
import mwc.engine.service.loader.Loader;
import mwc.engine.service.log.DefaultLogger;
import mwc.engine.service.log.Logger;
import mwc.engine.service.monitor.DefaultMonitor;
import mwc.engine.service.monitor.Monitor;
import mwc.engine.service.network.DefaultNetwork;
import mwc.engine.service.network.Network;
import mwc.engine.service.storage.DefaultStorage;
import mwc.engine.service.storage.Storage;

public class EngineConfig {
    private static final String TAG = "MWCEngineConfig";

    /**
     * Fixed at construction; comes from the builder's default or from setNamespace, which may have
     * set it to null.
     */
    private final String namespace;
    /**
     * Stays null unless Builder.setBridge was called, since no default is ever created.
     */
    private final Bridge bridge;

    private Loader loader;
    private Debugger debugger;
    private Monitor monitor;
    private FileAccess fileAccess;
    private ExceptionHandler exceptionHandler;
    private Network network;
    private Logger logger;
    private Storage storage;


    /**
     * Returns the supplied loader; if none was given, the first call creates a DefaultLoader and
     * stores it in the field, so every later call returns that same instance.
     */
    public Loader getLoader() {
        if (this.loader == null) {
            this.loader = new DefaultLoader();
        }
        return loader;
    }

    /**
     * Unlike the other services there is no fallback here, so callers must handle null when the
     * builder had no debugger.
     */
    public Debugger getDebugger() {
        return debugger;
    }

    public Monitor getMonitor() {
        if (this.monitor == null) {
            this.monitor = new DefaultMonitor();
        }
        return this.monitor;
    }

    public ExceptionHandler getExceptionHandler() {
        if (this.exceptionHandler == null) {
            this.exceptionHandler = new DefaultExceptionHandler();
        }
        return this.exceptionHandler;
    }

    public FileAccess getFileAccess() {
        if (fileAccess == null) {
            fileAccess = new DefaultFileAccess();
        }
        return fileAccess;
    }

    public String getNamespace() {
        return namespace;
    }

    public Bridge getBridge() {
        return bridge;
    }

    public Network getNetwork() {
        if (this.network == null) {
            this.network = new DefaultNetwork();
        }
        return this.network;
    }

    public Logger getLogger() {
        if (this.logger == null) {
            this.logger = new DefaultLogger();
        }
        return this.logger;
    }

    /**
     * The default storage is built with a fixed key string on first use and then reused, so all
     * callers without a supplied storage share one instance per config.
     */
    public Storage getStorage() {
        if (this.storage == null) {
            this.storage = new DefaultStorage("MWC_MMKV_DEFAULT_LOCALSTORAGE_KEY");
        }
        return this.storage;
    }


    /**
     * Each setter returns this so calls can be chained; services left unset stay null here and are
     * filled lazily by the config's getters, not by build().
     */
    public static class Builder {

        /**
         * Used when setNamespace is never called; passing null to setNamespace replaces this
         * default and the null is copied into the config unchanged.
         */
        private String namespace = "_MWCEC_NAMESPACE_DEFAULT_";

        private Loader loader;
        private Debugger debugger;
        private Bridge bridge;
        private Monitor monitor;
        private ExceptionHandler exceptionHandler;
        private FileAccess fileAccess;
        private Network network;
        private Logger logger;
        private Storage storage;


        public Builder() {
        }

        public Builder setBridge(Bridge bridge) {
            this.bridge = bridge;
            return this;
        }

        /**
         * These static readers exist for the private EngineConfig constructor, which reads every
         * builder field through them.
         */
        private static String getNamespace(Builder builder) {
            return builder.namespace;
        }

        private static Bridge getBridge(Builder builder) {
            return builder.bridge;
        }

        private static Loader getLoader(Builder builder) {
            return builder.loader;
        }

        private static Debugger getDebugger(Builder builder) {
            return builder.debugger;
        }

        private static Network getNetwork(Builder builder) {
            return builder.network;
        }

        private static Logger getLogger(Builder builder) {
            return builder.logger;
        }

        private static Storage getStorage(Builder builder) {
            return builder.storage;
        }

        private static Monitor getMonitor(Builder builder) {
            return builder.monitor;
        }

        private static FileAccess getFileAccess(Builder builder) {
            return builder.fileAccess;
        }

        private static ExceptionHandler getExceptionHandler(Builder builder) {
            return builder.exceptionHandler;
        }


        /**
         * Each call makes a new config from the builder's current values; later setter calls do
         * not change a config already built, though the service objects themselves are shared by
         * reference.
         */
        public EngineConfig build() {
            return new EngineConfig(this);
        }

        public Builder setLoader(Loader loader) {
            this.loader = loader;
            return this;
        }

        public Builder setDebugger(Debugger debugger) {
            this.debugger = debugger;
            return this;
        }

        public Builder setMonitor(Monitor monitor) {
            this.monitor = monitor;
            return this;
        }

        public Builder setExceptionHandler(ExceptionHandler exceptionHandler) {
            this.exceptionHandler = exceptionHandler;
            return this;
        }

        public Builder setFileAccess(FileAccess fileAccess) {
            this.fileAccess = fileAccess;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setNetwork(Network network) {
            this.network = network;
            return this;
        }

        public Builder setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        public Builder setStorage(Storage storage) {
            this.storage = storage;
            return this;
        }
    }

    /**
     * Private, so Builder.build() is the only way to create a config; every field is copied as is,
     * including nulls that the getters later replace with defaults.
     */
    private EngineConfig(Builder builder) {
        this.namespace = Builder.getNamespace(builder);
        this.bridge = Builder.getBridge(builder);
        this.loader = Builder.getLoader(builder);
        this.debugger = Builder.getDebugger(builder);
        this.network = Builder.getNetwork(builder);
        this.logger = Builder.getLogger(builder);
        this.storage = Builder.getStorage(builder);
        this.monitor = Builder.getMonitor(builder);
        this.fileAccess = Builder.getFileAccess(builder);
        this.exceptionHandler = Builder.getExceptionHandler(builder);
    }
}
