package unnamed;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IAppMeasurementService extends IInterface {
    void setConditionalEntry(ConditionalEntry entry, AppMetadata app);

    void logEvent(EventParcel event, AppMetadata app);

    List getConditionalEntriesForApp(String packageName, String origin, String name);

    void requestForApp(AppMetadata app);

    void setUserAttribute(UserAttribute attribute, AppMetadata app);

    String getAppIdentifier(AppMetadata app);

    void updateScreen(long time, String screenName, String screenClass, String packageName);

    byte[] serializeEvent(EventParcel event, String packageName);

    void notifyApp(AppMetadata app);

    List getUserAttributesForApp(String packageName, String origin, String name, boolean includeInternal);

    void refreshApp(AppMetadata app);

    void setDefaultParameters(Bundle parameters, AppMetadata app);

    List getConditionalEntries(String origin, String name, AppMetadata app);

    List getUserAttributes(String origin, String name, boolean includeInternal, AppMetadata app);

    void resetApp(AppMetadata app);
}
