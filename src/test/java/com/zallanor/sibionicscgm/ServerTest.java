package com.zallanor.sibionicscgm;

import com.zallanor.sibionicscgm.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

// Tests of jobs that talk to the server: the stand-in runs at the app's server address for each test.
public abstract class ServerTest {
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = new AppServer(RuntimeEnvironment.getApplication().getString(R.string.server_url));
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
