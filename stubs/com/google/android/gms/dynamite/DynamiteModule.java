package com.google.android.gms.dynamite;

import android.content.Context;
import android.os.IBinder;

// Stand-in for Play services' DynamiteModule: the project's code calls only load, instantiate and
// LoadingException. Play services' module store is not here, so every module is the app's own local copy:
// instantiate makes the named class with the app's class loader (it must be a binder, as a module's entry is).
// The one module the app loads is the measurement module, whose entry's name is hidden in the app (so empty
// here): an empty name gives the app's local measurement module (unnamed.AppMeasurementDynamiteService).
public final class DynamiteModule {
    public static final VersionPolicy PREFER_HIGHEST_OR_LOCAL_VERSION = new VersionPolicy();

    public final Context moduleContext;

    public DynamiteModule(Context moduleContext) {
        this.moduleContext = moduleContext;
    }

    public static DynamiteModule load(Context context, VersionPolicy policy, String moduleId) throws LoadingException {
        Context app = context.getApplicationContext();
        return new DynamiteModule(app != null ? app : context);
    }

    public IBinder instantiate(String className) throws LoadingException {
        if (className == null || className.isEmpty()) {
            return new unnamed.AppMeasurementDynamiteService();
        }
        try {
            return (IBinder) this.moduleContext.getClassLoader().loadClass(className).newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | ClassCastException e) {
            throw new LoadingException("Failed to instantiate module class: " + className, e);
        }
    }

    public static final class VersionPolicy {
    }

    public static final class LoadingException extends Exception {
        public LoadingException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
