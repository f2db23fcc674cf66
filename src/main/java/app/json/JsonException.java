/*
 * A checked exception that carries a message and, optionally, the Throwable that caused it.
 */
package app.json;

public class JsonException extends Exception {
    public JsonException(String detailMessage) {
        super(detailMessage);
    }

    public JsonException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
