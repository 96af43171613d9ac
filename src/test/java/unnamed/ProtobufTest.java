package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;
import org.junit.Test;

public class ProtobufTest {
    private static MetricRecord sample() {
        EventParamBuilder item = MetricRecord.newBuilder().setName("k").setLongValue(-3);
        EventParamBuilder builder = MetricRecord.newBuilder().setName("event").setStringValue("value");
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

        assertArrayEquals(withUnknown, back.toByteArray());
        assertNotEquals(sample(), back);
    }

    @Test(expected = MalformedDataException.class)
    public void cutOffInputEndsInMalformedDataException() throws Exception {
        byte[] bytes = sample().toByteArray();
        parse(Arrays.copyOf(bytes, bytes.length - 1));
    }
}
