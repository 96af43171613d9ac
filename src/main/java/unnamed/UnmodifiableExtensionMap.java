/*
 * Extension map whose makeImmutable first wraps each repeated field's list value, in both the
 * array entries and the overflow map, in an unmodifiable list, then lets the superclass finish.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UnmodifiableExtensionMap extends ExtensionSetLite
{
	@Override
	public final void makeImmutable() 
	{
		// An already-immutable map skips the wrapping, so lists are not wrapped twice, but the
		// superclass call still runs.
		if (!this.immutable) 
		{
			for (int i = 0; i < this.getNumArrayEntries(); ++i) 
			{
				final Map.Entry arrayEntryAt = this.getArrayEntryAt(i);
                
                if (((FieldDescriptor) arrayEntryAt.getKey()).isRepeated()) 
                	arrayEntryAt.setValue(Collections.unmodifiableList((List) arrayEntryAt.getValue()));
			}
			for (final Map.Entry entry : this.overflow.isEmpty() ? EmptyMapHolder.EMPTY_ENTRIES : this.overflow.entrySet()) 
			{
                if (((FieldDescriptor) entry.getKey()).isRepeated()) 
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
			}
		}
		super.makeImmutable();
	}

	public UnmodifiableExtensionMap(final int n) 
	{
		super(n);
	}
}
