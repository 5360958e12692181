/*
 * Reply carrying one channel's fields as a string map under data, which is null when absent.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.Map;

public class ChannelInfoResponse extends CommonResponse {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
