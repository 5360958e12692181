/*
 * Reply with three int fields, c, s and l, filled by Gson; any field missing from the JSON stays
 * 0.
 */
package com.solmelio.gansu.dao.model.response.main;

import com.solmelio.gansu.common.base.CommonResponse;

public class NewsVersionResponse extends CommonResponse {
    private int c;
    private int s;
    private int l;

    public int getC() {
        return c;
    }

    public int getS() {
        return s;
    }

    public int getL() {
        return l;
    }
}
