/*
 * Holds the base URL that HttpRequest puts in front of any address not starting with http.
 */
package com.solmelio.gansu.common.net.http;

public class RequestConfig {
    private final String baseUrl;

    public RequestConfig(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
