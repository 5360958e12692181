/*
 * Reply for splash entries: a list of string maps under list, which is null when absent.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;
import java.util.Map;

public class SplashADResult extends CommonResponse {
    private List<Map<String, String>> list;

    public List<Map<String, String>> getList() {
        return list;
    }
}
