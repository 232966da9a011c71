/** Stand-in for ObjectBox (its JVM native library is x86-64 only): a store or model error. */
package io.objectbox.exception;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
