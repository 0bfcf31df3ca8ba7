/*
 * The same callback pair as OkHttp3Interface, for the com.squareup.okhttp client; its failure also
 * passes the Request.
 */
package com.elrevex.gcs.service.utils.http;

import com.squareup.okhttp.Request;

import java.io.IOException;

public interface OkHttpInterface {
    void setHttpResponse(String apiUrl, String string);

    void setHttpFailure(String apiUrl, Request request, IOException e);
}
