/*
 * Callback pair keyed by apiUrl: the response body text, or the IOException.
 */
package com.elrevex.gcs.service.utils.http;

import java.io.IOException;

public interface OkHttp3Interface {
    void setHttpResponse(String apiUrl, String string);

    void setHttpFailure(String apiUrl, IOException e);
}
