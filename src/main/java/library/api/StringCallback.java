package library.api;

/**
 * A callback for logging.
 *
 */
public interface StringCallback {

    /**
     * @param value The string to log.
     */
     void log(String value);
}
