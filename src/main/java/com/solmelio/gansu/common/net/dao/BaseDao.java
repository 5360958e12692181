/*
 * Base for data-access classes. It holds the Android context and the request config given at
 * construction, for subclasses to read.
 */
package com.solmelio.gansu.common.net.dao;

import android.content.Context;

import com.solmelio.gansu.common.net.http.RequestConfig;

public class BaseDao {
    protected final Context context;
    protected final RequestConfig config;

    public BaseDao(Context context, RequestConfig config) {
        this.context = context;
        this.config = config;
    }
}
