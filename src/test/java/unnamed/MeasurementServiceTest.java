package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class MeasurementServiceTest {
    // An upload's outcome reaches the waiting listener as the fetch task recorded it: here the
    // error path (no answer, an IOException, no body), which keeps the batch for a retry.
    @Test
    public void responseDispatcherHandsTheUploadOutcomeToItsListener() {
        Object[] got = new Object[5];
        ClientContext listener = (url, statusCode, error, body, headers) -> {
            got[0] = url;
            got[1] = statusCode;
            got[2] = error;
            got[3] = body;
            got[4] = headers;
        };
        IOException failure = new IOException("unreachable");
        Map headers = Collections.emptyMap();
        new ResponseDispatcher("app-1", listener, 0, failure, null, headers).run();
        assertEquals("app-1", got[0]);
        assertEquals(0, got[1]);
        assertSame(failure, got[2]);
        assertNull(got[3]);
        assertSame(headers, got[4]);
    }
}
