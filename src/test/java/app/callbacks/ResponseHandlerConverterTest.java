/*
 * Feeds ResponseBody objects to ResponseHandler, built as a converter from a Gson and a
 * TypeAdapter. The tests check that it parses the whole body, rejects trailing content, picks the
 * charset and always closes the body. A body helper records closing through a ForwardingSource.
 * Kind 12 is checked as a wrapper around another converter that returns Optional.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Optional;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerConverterTest {
    private final Gson gson = new Gson();
    private boolean closed;

    /** A body over the given bytes whose source records being closed. */
    private ResponseBody body(String contentType, byte[] bytes) {
        // The flag is reset for each new body, so every assertTrue(closed) speaks only of the last
        // body converted.
        closed = false;
        ForwardingSource source = new ForwardingSource(new Buffer().write(bytes)) {
            @Override
            public void close() throws IOException {
                closed = true;
                super.close();
            }
        };
        // The declared content length is the byte count, which matches what the buffer holds.
        return ResponseBody.create(Okio.buffer(source), MediaType.get(contentType), bytes.length);
    }

    private ResponseBody body(String json) {
        return body("application/json", json.getBytes());
    }

    @Test
    public void readsTheBodyAndRefusesTrailingContent() throws IOException {
        ResponseHandler converter = new ResponseHandler(gson, gson.getAdapter(JsonObject.class));
        JsonObject parsed = (JsonObject) converter.convert(body("{\"status\":\"success\",\"points\":500}"));
        assertEquals("success", parsed.get("status").getAsString());
        assertEquals(500, parsed.get("points").getAsInt());
        assertTrue(closed);

        try {
            // The first object parses, and the second document after it makes the converter throw.
            // The assertion below shows the body is closed even on this path.
            converter.convert(body("{\"status\":\"success\"} {\"status\":\"error\"}"));
            fail();
        } catch (JsonIOException e) {
            assertEquals("JSON document was not fully consumed.", e.getMessage());
        }
        assertTrue(closed);

        // A body that is no JSON at all fails in the adapter and is closed all the same.
        try {
            // The body is cut off after the colon, so the adapter fails partway through.
            converter.convert(body("{\"status\":"));
            fail();
        } catch (Exception expected) {
        }
        assertTrue(closed);
    }

    @Test
    public void decodesWithTheBodysCharsetOrUtf8() throws IOException {
        ResponseHandler converter = new ResponseHandler(gson, gson.getAdapter(String.class));
        byte[] utf8 = {'"', (byte) 0xC3, (byte) 0xA9, '"'};
        // ISO-8859-1 would read these two bytes as "Ã©".
        assertEquals("é", converter.convert(body("application/json; charset=no-such-charset", utf8)));
        assertEquals("é", converter.convert(body("application/json", utf8)));
        byte[] latin1 = {'"', (byte) 0xE9, '"'};
        // An ISO-8859-1 charset that is named is honoured, so this single-byte form gives the same
        // string.
        assertEquals("é", converter.convert(body("application/json; charset=ISO-8859-1", latin1)));
        // The plain converter returns the adapter's value itself, not wrapped in Optional.
        assertFalse(converter.convert(body("\"x\"")) instanceof Optional);
    }

    @Test
    public void kind12WrapsTheResultInOptional() throws IOException {
        ResponseHandler optional =
                new ResponseHandler(12, new ResponseHandler(gson, gson.getAdapter(String.class)));
        assertEquals(Optional.of("abc"), optional.convert(body("\"abc\"")));
        // A JSON null from the inner converter becomes Optional.empty, and a value becomes
        // Optional.of that value.
        assertEquals(Optional.empty(), optional.convert(body("null")));
        assertTrue(closed);
    }
}
