/*
 * Process-wide holder of the current RequestConfig. It starts null, so setConfig must run before
 * anyone reads it, and each later set replaces the config for every caller that reads it
 * afterwards.
 */
package com.solmelio.gansu.dao.config;

import com.solmelio.gansu.common.net.http.RequestConfig;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private RequestConfig config;

    public static ConfigManager getInstance() {
        return instance;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public void setConfig(RequestConfig config) {
        this.config = config;
    }
}
