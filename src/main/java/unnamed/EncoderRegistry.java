/*
 * Maps data classes to encoders; getEncoder scans entries in insertion order under the instance
 * lock and returns the first encoder whose data class is clazz or a supertype of it, or null when
 * none matches.
 */
package unnamed;

import java.util.ArrayList;

public final class EncoderRegistry
{
	public final synchronized <Z> ResourceEncoder<Z> getEncoder(final Class<Z> clazz) {
		for (int size = this.entries.size(), i = 0; i < size; ++i) {
			final Entry entry = (Entry)this.entries.get(i);//get entry
			if (entry.dataClass.isAssignableFrom(clazz)) {
				return (ResourceEncoder<Z>) entry.encoder;
			}
		}
		return (ResourceEncoder<Z>)null;
	}

	public final ArrayList entries;
	
	public static final class Entry<T>
    {
	    public final Class<T> dataClass;
	    public final ResourceEncoder<T> encoder;
	
	    public Entry(final Class<T> dataClass, final ResourceEncoder<T> encoder) {
	    	this.dataClass = dataClass;//data class
	        this.encoder = encoder;//resource encoder
	    }
	}
	
	public EncoderRegistry() {
		this.entries = new ArrayList<Entry>();
	}
}
