/*
 * Disk cache factory settings: a fixed maximum size of 262144000 (250 × 1024 × 1024) and the
 * DirectoryGetter given at construction.
 */
package unnamed;

public class SizedCacheConfig implements DiskCacheStore.Factory {
   public final long maxSize = 262144000L;
   public final DirectoryGetter directoryGetter;

   public SizedCacheConfig(DirectoryGetter directoryGetter) {
      this.directoryGetter = directoryGetter;
   }

   public interface DirectoryGetter {
   }
}
