/*
 * Declares the calls a measurement service offers through Android's IInterface, so each may throw
 * RemoteException when the remote side fails. Most take a Request, and the List results are raw,
 * so callers cast the elements themselves. The three default methods only forward, so an
 * implementation need define just the abstract calls.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IAppMeasurementService extends IInterface {
    void setConditionalProperty(ConditionalUserProperty entry, Request app) throws RemoteException;

    void logEvent(EventData event, Request app) throws RemoteException;

    /**
     * Identifies the app by packageName, while queryConditionalPropertiesFor takes a Request
     * instead.
     */
    List queryConditionalProperties(String packageName, String origin, String name) throws RemoteException;

    void onAppStart(Request app) throws RemoteException;

    void setUserAttribute(ParcelableConfig attribute, Request app) throws RemoteException;

    String getAppInstanceId(Request app) throws RemoteException;

    void recordTimedEvent(long time, String screenName, String screenClass, String packageName) throws RemoteException;

    byte[] serializeEvent(EventData event, String packageName) throws RemoteException;

    void initApp(Request app) throws RemoteException;

    /**
     * Same query shape as getUserAttributes, but with the app given as packageName rather than a
     * Request.
     */
    List queryUserAttributes(String packageName, String origin, String name, boolean includeInternal) throws RemoteException;

    void deleteUserData(Request app) throws RemoteException;

    void setDefaultEventParameters(Bundle parameters, Request app) throws RemoteException;

    List queryConditionalPropertiesFor(String origin, String name, Request app) throws RemoteException;

    List getUserAttributes(String origin, String name, boolean includeInternal, Request app) throws RemoteException;

    void resetAnalyticsData(Request app) throws RemoteException;

    // the names some callers give logEvent, setUserAttribute and setConditionalProperty
    default void registerInstallationEventListener(EventData event, Request app) throws RemoteException {
        logEvent(event, app);
    }

    default void setProperty(ParcelableConfig attribute, Request app) throws RemoteException {
        setUserAttribute(attribute, app);
    }

    default void setConditionalUserProperty(ConditionalUserProperty entry, Request app) throws RemoteException {
        setConditionalProperty(entry, app);
    }
}
