package library.net;

/**
 * Checks each response body before it is converted; throws to reject it.
 *
 */
public interface ResponseChecker {

    /**
     * @param value The response body.
     */
     void check(String value);
}
