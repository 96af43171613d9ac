package unnamed;

public class LazyValue {
    public volatile MessageValue source;
    public volatile ByteSequence resolved;

    static {
        ExtensionRegistryHolder registry = ExtensionRegistryHolder.DEFAULT;
    }

    public final int size() {
        if (this.resolved != null) {
            return ((ArrayByteSequence) this.resolved).bytes.length;
        } else {
            return this.source != null ? this.source.serializedSize() : 0;
        }
    }

    public final ByteSequence getResolved() {
        if (this.resolved != null) {
            return this.resolved;
        }
        synchronized (this) {
            if (this.resolved != null) {
                return this.resolved;
            }
            this.resolved = this.source == null ? ByteSequence.EMPTY : this.source.toBytes();
            return this.resolved;
        }
    }

    public final void setSource(MessageValue source) {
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
                    this.resolved = ByteSequence.EMPTY;
                } catch (MalformedDataException e) {
                    this.source = source;
                    this.resolved = ByteSequence.EMPTY;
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
            MessageValue thisValue = this.source;
            MessageValue otherValue = other.source;
            if (thisValue == null && otherValue == null) {
                return this.getResolved().equals(other.getResolved());
            } else {
                if (thisValue != null && otherValue != null) {
                    return thisValue.equals(otherValue);
                } else if (thisValue != null) {
                    other.setSource(thisValue.defaultInstance());
                    return thisValue.equals(other.source);
                } else {
                    this.setSource(otherValue.defaultInstance());
                    return this.source.equals(otherValue);
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        return 1;
    }

}
