package server;

public class CarApi {
    static void register(StubServer s) {
    }
}
