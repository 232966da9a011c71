/** Stand-in for ObjectBox (its JVM native library is x86-64 only): a put broke a unique property. */
package io.objectbox.exception;

public class UniqueViolationException extends DbException {
    public UniqueViolationException(String message) {
        super(message);
    }
}
