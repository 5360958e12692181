/*
 * Request kinds: GET and DOWNLOAD send params as a query, POST as a form, and POSTFILE as a
 * multipart body.
 */
package com.solmelio.gansu.common.net.http.request;

public enum HttpMethod {
    GET, POST, POSTFILE, DOWNLOAD
}
