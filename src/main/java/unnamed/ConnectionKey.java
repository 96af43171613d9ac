/*
 * Identifies a service binding by action, package, component and bind flags, and builds the Intent
 * that binds it. equals and hashCode cover all four fields, so keys that differ only in flags
 * stand for separate bindings.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import java.util.Arrays;
import java.util.Objects;

// What a binding is shared by: the service's action and package (or its component) and the bind flags.
public final class ConnectionKey {
    public final String action;
    public final String packageName;
    public final ComponentName componentName;
    public final int bindFlags;

    public ConnectionKey(String action, String packageName, ComponentName componentName, int bindFlags) {
        this.action = action;
        this.packageName = packageName;
        this.componentName = componentName;
        this.bindFlags = bindFlags;
    }

    // The intent that binds the service
    public final Intent getIntent() {
        // Without an action the intent targets componentName alone, and packageName is not used.
        if (this.action == null) {
            return new Intent().setComponent(this.componentName);
        }
        return new Intent(this.action).setPackage(this.packageName);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectionKey)) {
            return false;
        }
        ConnectionKey key = (ConnectionKey) other;
        return Objects.equals(this.action, key.action) && Objects.equals(this.packageName, key.packageName)
                && Objects.equals(this.componentName, key.componentName) && this.bindFlags == key.bindFlags;
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields equals compares, so equal keys land in the same hash bucket.
        return Arrays.hashCode(new Object[]{this.action, this.packageName, this.componentName, this.bindFlags});
    }

    @Override
    public final String toString() {
        if (this.action != null) {
            return this.action;
        }
        // Prefers the action, then the flattened component; with neither, the result is the text
        // null.
        return this.componentName == null ? "null" : this.componentName.flattenToString();
    }
}
