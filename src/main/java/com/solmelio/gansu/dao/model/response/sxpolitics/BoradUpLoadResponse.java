/*
 * Reply with the URL of an uploaded file, which is null when absent.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

import com.solmelio.gansu.common.base.CommonResponse;

public class BoradUpLoadResponse extends CommonResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
