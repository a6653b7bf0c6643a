package server;

public class CameraApi {
    static void register(StubServer s) {
    }
}
