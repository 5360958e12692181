/*
 * Reply with a site's id and name, filled by Gson; a missing field stays null.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class RequestSiteInfoResult extends CommonResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
