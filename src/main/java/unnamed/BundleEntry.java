package unnamed;

// One entry that BundleArrays.toBundles turns into a Bundle; the conversion reads none of its
// members before it stops (as written).
public final class BundleEntry {
}
