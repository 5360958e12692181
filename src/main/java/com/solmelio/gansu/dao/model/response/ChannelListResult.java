/*
 * Reply for channel lists, filled by Gson from the JSON fields id, list and children. Each entry
 * is a string map, and any field missing from the JSON stays null. The setters let callers replace
 * either list after parsing.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;
import java.util.Map;

public class ChannelListResult extends CommonResponse {
    private String id;
    private List<Map<String, String>> list;
    private List<Map<String, String>> children;

    public String getId() {
        return id;
    }

    public List<Map<String, String>> getList() {
        return list;
    }

    public void setList(List<Map<String, String>> list) {
        this.list = list;
    }

    public List<Map<String, String>> getChildren() {
        return children;
    }

    public void setChildren(List<Map<String, String>> children) {
        this.children = children;
    }
}
