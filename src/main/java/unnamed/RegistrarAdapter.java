/*
 * One class serves four callback interfaces, and a kind number picks the behaviour. Each interface
 * method switches on kind on its own, so the same kind means different things in createComponent,
 * readCursor and describeInstaller. collectComponents ignores kind. Shared instances are prebuilt
 * for kinds 0 to 8, and three more for kinds 0 to 2. An instance holds nothing but its kind, so a
 * FACTORY and an ALT_FACTORY with equal kind behave the same.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class RegistrarAdapter
        implements EventStore.CursorFunction, ComponentLoader.RegistrarReader,
        ComponentCreator, VersionReader {
    public static final RegistrarAdapter FACTORY_0 =
            new RegistrarAdapter(0);
    public static final RegistrarAdapter FACTORY_1 =
            new RegistrarAdapter(1);
    public static final RegistrarAdapter FACTORY_2 =
            new RegistrarAdapter(2);
    public static final RegistrarAdapter FACTORY_3 =
            new RegistrarAdapter(3);
    public static final RegistrarAdapter FACTORY_4 =
            new RegistrarAdapter(4);
    public static final RegistrarAdapter FACTORY_5 =
            new RegistrarAdapter(5);
    public static final RegistrarAdapter FACTORY_6 =
            new RegistrarAdapter(6);
    public static final RegistrarAdapter FACTORY_7 =
            new RegistrarAdapter(7);
    public static final RegistrarAdapter FACTORY_8 =
            new RegistrarAdapter(8);
    public static final RegistrarAdapter ALT_FACTORY_0 =
            new RegistrarAdapter(0);
    public static final RegistrarAdapter ALT_FACTORY_1 =
            new RegistrarAdapter(1);
    public static final RegistrarAdapter ALT_FACTORY_2 =
            new RegistrarAdapter(2);

    /**
     * Selector read by the switch in each interface method, with a meaning that depends on the
     * method called.
     */
    public final int kind;

    public RegistrarAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public List collectComponents(ComponentRegistrar argument) {
        // Returns the registrar's own component list, the same for every kind.
        return argument.getComponents();
    }

    @Override
    public Object createComponent(DependencyContainer container) {
        // Kind 0 builds the transport uploader, kind 1 builds a HeartbeatController, and every
        // other value, negative ones included, builds the installation store.
        switch (kind) {
            case 0:
                return TransportRegistrar.createUploader(
                        container);

            case 1:
                // Kind 1 requires a RestrictedContainer, and any other container fails the cast
                // with ClassCastException.
                RestrictedContainer restricted = (RestrictedContainer) container;
                // The controller gets the Context, the AppContext key, every registered
                // HeartbeatTrigger, and a provider for the UserAgentSource rather than the value
                // itself.
                return new HeartbeatController(
                        restricted.get(Context.class),
                        restricted.get(AppContext.class).getKey(),
                        restricted.getAll(HeartbeatTrigger.class),
                        restricted.getProvider(UserAgentSource.class));

            default:
                return FirebaseInstallationsRegistrar.createInstallationStore(
                        container);
        }
    }

    @Override
    public Object readCursor(Object cursorObject) {
        // Kind 1 takes a database and maps rows from a raw query, kind 2 reads a count, and kind 3
        // joins blobs. Any other kind, 0 included, reads an optional id.
        switch (kind) {
            case 1:
                SQLiteDatabase database =
                        (SQLiteDatabase) cursorObject;

                String tag = EventStore.TAG;

                return (List) EventStore.withCursor(database.rawQuery(
                        StringCipher.decode(new byte[] {}, new byte[] {}),
                        new String[] {}), CursorReaders.ROW_READER);

            case 2:
                Cursor countCursor = (Cursor) cursorObject;

                String countTag = EventStore.TAG;

                // The first column of the first row is returned as a boxed Long, or 0 when the
                // cursor has no rows.
                return countCursor.moveToNext() ? countCursor.getLong(
                        0) : 0L;

            case 3:
                Cursor cursor = (Cursor) cursorObject;

                String blobTag = EventStore.TAG;

                List list = new ArrayList<>();

                int count = 0;

                // Two passes let the output be allocated once at its exact size: this loop
                // collects each blob and totals its length, and the next loop copies.
                while (cursor.moveToNext()) {
                    byte[] bytes = cursor.getBlob(
                            0);

                    list.add(bytes);

                    count += bytes.length;
                }

                byte[] target = new byte[count];

                int offset = 0;

                // For blobs of 3 and 5 bytes the target has 8 bytes, the first copied at offset 0
                // and the second at 3; an empty cursor gives a zero-length array.
                for (int i = 0; i < list.size(); i++) {
                    byte[] source = (byte[]) list.get(
                            i);

                    System.arraycopy(source, 0,
                            target, offset, source.length);

                    offset += source.length;
                }

                return target;

            default:
                Cursor idCursor = (Cursor) cursorObject;

                String idTag = EventStore.TAG;

                // Returns null when there is no row, otherwise the first column as a Long.
                return !idCursor.moveToNext() ? null :
                        idCursor.getLong(0);
        }
    }

    @Override
    public String describeInstaller(Object contextObject) {
        // Kind 6 reports the target SDK version as text, or an empty string without application
        // info. Every other kind reports the installer package name.
        switch (kind) {
            case 6:
                Context targetContext = (Context) contextObject;

                ApplicationInfo applicationInfo =
                        targetContext.getApplicationInfo();

                return applicationInfo != null ?
                        String.valueOf(applicationInfo.targetSdkVersion) : "";

            default:
                Context context = (Context) contextObject;

                String packageName = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());

                // getInstallerPackageName returns null when no installer is recorded, and that
                // case becomes an empty string instead of going through safeValue.
                return packageName != null ?
                        FirebaseCommonRegistrar.safeValue(packageName) : "";
        }
    }
}
