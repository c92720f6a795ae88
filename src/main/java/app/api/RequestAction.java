package app.api;

/**
 * Fires a prepared request. Callers use execute(), send(), start() or a(); all of them subscribe.
 */
public interface RequestAction {

    void subscribe();

    default void execute() {
        subscribe();
    }

    default void send() {
        subscribe();
    }

    default void start() {
        subscribe();
    }

    default void a() {
        subscribe();
    }
}
