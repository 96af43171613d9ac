/*
 * Tests the message runtime on MetricRecord, ConfigMessage3 and NestedRecord: building, writing
 * and parsing back, keeping unknown fields, rejecting truncated input and merging. It also covers
 * the lower-level ListFieldMerger and UnmodifiableExtensionMap. sample builds one MetricRecord
 * with a string, a ratio and one nested item, and parse reads bytes back with an empty extension
 * registry; the MetricRecord tests pass through both.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;

public class ProtobufTest {
    private static MetricRecord sample() {
        EventParamBuilder item = MetricRecord.newBuilder().setName("k").setLongValue(-3);
        EventParamBuilder builder = MetricRecord.newBuilder().setName("event").setStringValue("value");
        // copyOnWrite gives the builder a mutable message of its own before the static setters
        // write into builder.message directly.
        builder.copyOnWrite();
        MetricRecord.setRatio((MetricRecord) builder.message, 2.5);
        builder.copyOnWrite();
        MetricRecord.addItem((MetricRecord) builder.message, (MetricRecord) item.build());
        return (MetricRecord) builder.build();
    }

    private static MetricRecord parse(byte[] bytes) throws Exception {
        return (MetricRecord) new EventParamBuilder(null).mergeFrom(bytes, bytes.length, ExtensionRegistryLite.empty).build();
    }

    @Test
    public void messageRoundTripsWithItsRepeatedField() throws Exception {
        MetricRecord record = sample();
        MetricRecord back = parse(record.toByteArray());

        assertEquals(record, back);
        assertEquals("event", back.getName());
        assertEquals(2.5, back.getRatio(), 0);
        assertEquals(1, back.getItemCount());
        // The item was built with setLongValue(-3) and is read back through getTimestamp, so the
        // two address the same field.
        assertEquals(-3L, ((MetricRecord) back.getItems().get(0)).getTimestamp());
        assertNotEquals(MetricRecord.getDefaultInstance(), back);
    }

    @Test
    public void unknownFieldSurvivesTheRoundTrip() throws Exception {
        byte[] known = sample().toByteArray();
        // field 40 (not one of MetricRecord's), varint 7: tag 320 = 0xC0 0x02
        byte[] withUnknown = Arrays.copyOf(known, known.length + 3);
        withUnknown[known.length] = (byte) 0xC0;
        withUnknown[known.length + 1] = 0x02;
        withUnknown[known.length + 2] = 0x07;

        MetricRecord back = parse(withUnknown);

        // The unknown field's three bytes are written back after the known fields, so the output
        // equals the input byte for byte.
        assertArrayEquals(withUnknown, back.toByteArray());
        // Kept unknown fields take part in equality, so the parsed message no longer equals a
        // fresh sample.
        assertNotEquals(sample(), back);
    }

    @Test(expected = MalformedDataException.class)
    public void cutOffInputEndsInMalformedDataException() throws Exception {
        byte[] bytes = sample().toByteArray();
        // Dropping the last byte leaves the final field short, and the parser reports this as
        // MalformedDataException.
        parse(Arrays.copyOf(bytes, bytes.length - 1));
    }

    @Test
    public void configMessage3RoundTripsItsRepeatedLongsAndItems() throws Exception {
        // ConfigMessage3's fields in declaration order: int values 1, long values 2, items 3, options 4;
        // IndexedValue's: presence bits 1, index 2, value 3
        byte[] bytes = {0x10, 0x05, 0x10, 0x09, 0x1A, 0x06, 0x08, 0x03, 0x10, 0x07, 0x18, 0x2A};

        ConfigMessage3 config = (ConfigMessage3) ConfigMessage3.newBuilder().mergeFrom(bytes, bytes.length, ExtensionRegistryLite.empty).build();
        byte[] written = config.toByteArray();
        ConfigMessage3 back = (ConfigMessage3) new EventSetBuilder(null).mergeFrom(written, written.length, ExtensionRegistryLite.empty).build();

        // Writing reproduces the input exactly, so the fields come out in the same order and
        // encoding they were read in.
        assertArrayEquals(bytes, written);
        assertEquals(config, back);
        assertEquals(Arrays.asList(5L, 9L), back.getLongValueList());
        assertEquals(7, back.getItem(0).getIndex());
        assertEquals(42L, back.getItem(0).getValue());
    }

    @Test
    public void mergingKeepsTheNestedMessagesOwnValues() throws Exception {
        byte[] five = {0x10, 0x05};
        byte[] nine = {0x10, 0x09};
        ConfigMessage3 mine = (ConfigMessage3) ConfigMessage3.newBuilder().mergeFrom(five, five.length, ExtensionRegistryLite.empty).build();
        ConfigMessage3 other = (ConfigMessage3) ConfigMessage3.newBuilder().mergeFrom(nine, nine.length, ExtensionRegistryLite.empty).build();

        NestedRecord merged = (NestedRecord) NestedRecord.newBuilder().setValues(mine)
                .mergeFrom(NestedRecord.newBuilder().setValues(other).build()).build();

        // Merging other's NestedRecord into mine also merges the nested ConfigMessage3 values: the
        // repeated longs are appended, mine's 5 before other's 9.
        assertEquals(Arrays.asList(5L, 9L), merged.getValues().getLongValueList());
    }

    static final class Holder {
        /**
         * Raw list field whose offset the merger test reads and writes through.
         */
        List list;
    }

    @Test
    public void listFieldMergerAppendsTheOtherList() throws Exception {
        long offset = UnsafeAccess.UNSAFE.objectFieldOffset(Holder.class.getDeclaredField("list"));
        Holder mine = new Holder();
        // mine's list is unmodifiable, so ending up with a, b and c means mergeList replaced it
        // with a list it could grow rather than adding in place.
        mine.list = Collections.unmodifiableList(Arrays.asList("a"));
        Holder other = new Holder();
        other.list = Arrays.asList("b", "c");

        ListFieldMerger merger = new ListFieldMerger();
        merger.mergeList(mine, other, offset);
        merger.makeImmutable(mine, offset);

        assertEquals(Arrays.asList("a", "b", "c"), mine.list);
    }

    /**
     * Minimal FieldDescriptor with a name and a repeated flag, ordered by name so the extension
     * map can sort its keys.
     */
    static final class Key extends FieldDescriptor implements Comparable<Key> {
        Key(String name, boolean repeated) {
            super(name, new HashMap<>());
            this.repeated = repeated;
        }

        @Override
        public int compareTo(Key other) {
            return this.name.compareTo(other.name);
        }
    }

    @Test(expected = UnsupportedOperationException.class)
    public void frozenExtensionMapFreezesItsRepeatedExtensions() {
        UnmodifiableExtensionMap map = new UnmodifiableExtensionMap(1);
        map.put(new Key("a", true), new ArrayList<>(Arrays.asList(1)));
        Key b = new Key("b", true);
        map.put(b, new ArrayList<>(Arrays.asList(2)));
        // After makeImmutable the map still holds both entries, and the list under a repeated key
        // rejects the add below with the UnsupportedOperationException the test expects.
        map.makeImmutable();

        assertEquals(2, map.size());
        ((List) map.get(b)).add(3);
    }
}
