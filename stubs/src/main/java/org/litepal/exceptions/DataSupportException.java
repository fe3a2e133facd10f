// Stand-in for LitePal 1.x (not served here): DataSupportException, thrown when a LitePal save, update or query fails.
package org.litepal.exceptions;

public class DataSupportException extends RuntimeException {

    public DataSupportException(String errorMessage, Throwable cause) {
        super(errorMessage, cause);
    }
}
