/*
 * A name with a value, the unit HttpConnection encodes into queries and bodies.
 */
package com.lorridor.network.bean;

public interface NameValuePair {
    String getName();

    String getValue();
}
