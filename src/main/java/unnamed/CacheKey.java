package unnamed;

public final class CacheKey<DataType> implements DiskStore.WriteTask {
    public final DataEncoder<DataType> loader;
    public final DataType data;
    public final OptionsKey options;

    public CacheKey(DataEncoder<DataType> loader, DataType data, OptionsKey options) {
        this.loader = loader;
        this.data = data;
        this.options = options;
    }
}
