/*
 * The two HTTP request methods, GET and POST, used to choose how a request is sent.
 */
package com.lorridor.network;

public enum HttpType {
    GET, POST
}
