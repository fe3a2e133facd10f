/*
 * Base of the JSON-encoded custom messages. Subclasses decode in their byte constructors through
 * parse, and encode by filling a fresh object in write. Both directions use UTF-8, so non-ASCII
 * text such as Chinese titles survives the round trip.
 */
package com.sylarix.rongcloud.message;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A custom chat message encoded as a JSON object; each message reads and writes its own fields.
 */
public abstract class JsonMessageContent extends MessageContent {

    /** The JSON object a received message was encoded as. */
    protected static JSONObject parse(byte[] data) {
        try {
            // The bytes must form one JSON object. A malformed payload becomes an
            // IllegalArgumentException, so the subclass constructor fails instead of yielding an
            // empty message.
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            write(json);
        } catch (JSONException e) {
            // encode cannot throw a checked exception, so a failure inside write is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Puts this message's fields into json. */
    protected abstract void write(JSONObject json) throws JSONException;
}
