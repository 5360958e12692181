/*
 * Reply carrying a user's points as a string map under data, which is null when absent.
 */
package com.solmelio.gansu.dao.model.response.user;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.Map;

public class PersonalIntegralResponse extends CommonResponse {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
