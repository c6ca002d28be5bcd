package com.caldara.convertor.modelclass;

/**
 * One photo of a search reply; its fields make the photo's address.
 */
public class Photo {

    private String id;
    private String farm;
    private String server;
    private String secret;

    public String getId() {
        return id;
    }

    public String getFarm() {
        return farm;
    }

    public String getServer() {
        return server;
    }

    public String getSecret() {
        return secret;
    }
}
