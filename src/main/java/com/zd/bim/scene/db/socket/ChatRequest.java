/*
 * Read-only pair of an int type and a string param, set once in the constructor and read back
 * through getters.
 */
package com.zd.bim.scene.db.socket;

public class ChatRequest {
    private int type;
    private String param;

    public ChatRequest(int type, String param) {
        this.type = type;
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public String getParam() {
        return param;
    }
}
