package analytics.point;

import android.util.Log;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements a tracking interface (methods annotated with lordazo ClickEvent / ExposureTrack /
 * TaskTrack, parameters with KeyValue, MapParam, ...): each call is turned by {@link PointBinder}
 * into its statistics event and handed to the statistics SDK. A malformed point is logged, never
 * thrown at the caller.
 */
public final class ServiceRouter {
    private static final String TAG = "ServiceRouter";
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceRouter() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> api) {
        PointBinder.requireInterface(api);
        Object service = SERVICES.get(api);
        if (service == null) {
            service = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return objectMethod(proxy, method, args);
                }
                List<Object> argList = args == null ? Collections.emptyList() : Arrays.asList(args);
                try {
                    return PointBinder.invokePoint(method, argList);
                } catch (RuntimeException e) {
                    Log.e(TAG, api.getSimpleName() + "." + method.getName() + ": " + e.getMessage(), e);
                    return null;
                }
            });
            Object prior = ((ConcurrentHashMap<Class<?>, Object>) SERVICES).putIfAbsent(api, service);
            if (prior != null) service = prior;
        }
        return (T) service;
    }

    /** The other names callers use for {@link #getService}. */
    public static <T> T get(Class<T> api) {
        return getService(api);
    }

    public static <T> T create(Class<T> api) {
        return getService(api);
    }

    public static <T> T routerService(Class<T> api) {
        return getService(api);
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "ServiceRouter proxy of " + proxy.getClass().getInterfaces()[0].getName();
        }
    }
}
