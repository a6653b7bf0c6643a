package server;

public class FaceJournalApi {
    static void register(StubServer s) {
    }
}
