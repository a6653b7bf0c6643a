package server;

public class ProjectApi {
    static void register(StubServer s) {
    }
}
