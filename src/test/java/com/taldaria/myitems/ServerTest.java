package com.taldaria.myitems;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Each test starts the stand-in server in a new folder, with the op Admin online. */
abstract class ServerTest {
    @TempDir
    Path folder;
    Host host;

    @BeforeEach
    void startServer() throws Exception {
        host = new Host(folder.toFile());
        host.run("join Admin op");
    }
}
