package unnamed;

// The runtime's own repeated-field lists (not a plain java.util list given by a caller).
public interface ProtobufList extends ItemList {
}
