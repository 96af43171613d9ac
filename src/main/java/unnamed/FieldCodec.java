package unnamed;

// A message's unknown fields as one value: read from and set into the message, merged, sized, frozen.
public final class FieldCodec {
    public final Object getField(Object message) {
        return ((GeneratedMessage) message).unknownFields;
    }

    public final void setField(Object message, Object fields) {
        ((GeneratedMessage) message).unknownFields = (UnknownFields) fields;
    }

    // The fields of first followed by those of second.
    public final Object merge(Object first, Object second) {
        UnknownFields a = (UnknownFields) first;
        UnknownFields b = (UnknownFields) second;
        if (b.tags.isEmpty()) {
            return a;
        }
        UnknownFields merged = UnknownFields.create();
        merged.tags.addAll(a.tags);
        merged.values.addAll(a.values);
        merged.tags.addAll(b.tags);
        merged.values.addAll(b.values);
        return merged;
    }

    public final int getSerializedSize(Object fields) {
        return ((UnknownFields) fields).getSerializedSize();
    }

    public final void clear(Object message) {
        ((GeneratedMessage) message).unknownFields.makeImmutable();
    }
}
