package library.base;

/**
 * Base of the app's Application class.
 */
public class App extends BaseApplication {
}
