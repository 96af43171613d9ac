/*
 * Holds a lite protobuf message or its serialized bytes and hands out the bytes on demand. Both
 * fields are volatile, and setSource takes effect only while no source is set. equals compares
 * messages when both sides hold one, and bytes when neither does.
 */
package unnamed;

public class LazyValue {
    public volatile MessageLite source;
    public volatile ByteString resolved;

    static {
        ExtensionRegistryLite registry = ExtensionRegistryLite.empty;
    }

    public final int size() {
        if (this.resolved != null) {
            // Resolved bytes take priority; otherwise the message's serialized size is returned,
            // or 0 when neither is set.
            return ((LiteralByteString) this.resolved).bytes.length;
        } else {
            return this.source != null ? this.source.getSerializedSize() : 0;
        }
    }

    public final ByteString getResolved() {
        if (this.resolved != null) {
            return this.resolved;
        }
        // Double-checked locking: the volatile read above skips the lock once bytes exist, and the
        // second check stops two threads from serializing twice.
        synchronized (this) {
            if (this.resolved != null) {
                return this.resolved;
            }
            // With no source, the result is ByteString.EMPTY, so later calls return without
            // locking.
            this.resolved = this.source == null ? ByteString.EMPTY : this.source.toByteString();
            return this.resolved;
        }
    }

    public final void setSource(MessageLite source) {
        if (this.source != null) {
            return;
        }
        synchronized (this) {
            if (this.source == null) {
                try {
                    if (false) {
                        throw (MalformedDataException) null;
                    }
                    this.source = source;
                    this.resolved = ByteString.EMPTY;
                } catch (MalformedDataException e) {
                    this.source = source;
                    this.resolved = ByteString.EMPTY;
                }
                return;
            }
            return;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LazyValue)) {
            return false;
        } else {
            LazyValue other = (LazyValue)o;
            MessageLite thisValue = this.source;
            MessageLite otherValue = other.source;
            if (thisValue == null && otherValue == null) {
                return this.getResolved().equals(other.getResolved());
            } else {
                if (thisValue != null && otherValue != null) {
                    return thisValue.equals(otherValue);
                } else if (thisValue != null) {
                    // When only one side holds a message, the other side is given that message's
                    // default instance, which mutates it. The two are then equal only if the held
                    // message equals its default.
                    other.setSource(thisValue.getDefaultInstanceForType());
                    return thisValue.equals(other.source);
                } else {
                    this.setSource(otherValue.getDefaultInstanceForType());
                    return this.source.equals(otherValue);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Every instance hashes to 1, which stays consistent with equals however each side holds
        // its value.
        return 1;
    }

}
