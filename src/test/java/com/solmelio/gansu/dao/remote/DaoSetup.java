/*
 * Before each test this starts the local HTTPS server, sets a fresh base-URL config in
 * ConfigManager, and builds both DAOs with that config and the Robolectric application context.
 */
package com.solmelio.gansu.dao.remote;

import appserver.AppServer;
import com.solmelio.gansu.common.net.http.RequestConfig;
import com.solmelio.gansu.dao.config.ConfigManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** The app's wiring: its server (here the stand-in), the base URL and the DAOs. */
@RunWith(RobolectricTestRunner.class)
public abstract class DaoSetup {
    MainDao main;
    BoardDao board;

    @Before
    public void setUp() throws Exception {
        // start returns at once after its first run in a JVM, so records one test adds on the
        // server are still there in the next.
        AppServer.start();
        ConfigManager.getInstance().setConfig(new RequestConfig("https://app.example/"));
        main = new MainDao(RuntimeEnvironment.getApplication(), ConfigManager.getInstance().getConfig());
        board = new BoardDao(RuntimeEnvironment.getApplication(), ConfigManager.getInstance().getConfig());
    }
}
