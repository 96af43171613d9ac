/*
 * Creates a ScopedProviderImpl for a transport name and event key, passing along the delegate and
 * config fixed at construction, but only for keys contained in the allowed set.
 */
package unnamed;

import java.util.Set;

public final class ScopedProviderFactory implements ProviderFactory {
   public final Set<ProviderKey> allowedKeys;
   public final ProviderDelegate factoryDelegate;
   public final ProviderConfig config;

   public ScopedProviderFactory(Set<ProviderKey> allowedKeys, ProviderDelegate factoryDelegate, ProviderConfig config) {
      this.allowedKeys = allowedKeys;
      this.factoryDelegate = factoryDelegate;
      this.config = config;
   }

   @Override
   public final ScopedProvider create(String transport, ProviderKey eventType) {
      // A key outside the set fails with an IllegalArgumentException whose message is formatted
      // from the key and the whole set.
      if(!this.allowedKeys.contains(eventType)) {
         String g = StringCodec.decode(new byte[]{}, new byte[]{});
         String s = String.format(g, new Object[]{eventType, this.allowedKeys});
         throw new IllegalArgumentException(s);
      }
      return new ScopedProviderImpl<>(this.factoryDelegate, transport, eventType, this.config);
   }
}
