/*
 * Gson target that holds only the token string.
 */
package com.dorravia.fullscreenvideostatus.model;

/**
 * Body of the token call: the value sent back as "Bearer <token>".
 */
public class Tokan {
    public String token;
}
