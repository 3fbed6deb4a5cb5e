/*
 * Stand-in for the host's service registry (com.kuaishou...ioc): the host hands it the application
 * context and its services, and the network core looks them up by class.
 */
package com.kuaishou.commercial.utility.ioc;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();
    private static volatile Context context;

    private ServiceManager() {}

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    public static <T> T get(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }

    /** Forgets the context and every service. */
    public static void clear() {
        SERVICES.clear();
        context = null;
    }
}
