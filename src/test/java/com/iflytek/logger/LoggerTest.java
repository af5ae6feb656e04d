/*
 * After Logger.init is given a destination inside a logs subfolder that doesn't exist yet, checks
 * that info and error calls are already in that file when it is read straight afterwards. Each
 * call becomes one line of level letter, tag and message, such as "I/Main: started".
 */
package com.iflytek.logger;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void linesLandInTheConfiguredPath() throws Exception {
        File log = new File(tmp.getRoot(), "logs/app.log");
        Logger.init(new LoggerConfig().setInitOnApply(true).setDestPath(log.getPath()));

        Logger.info("Main", "started");
        Logger.error("Net", "refused");

        assertEquals(Arrays.asList("I/Main: started", "E/Net: refused"),
                Files.readAllLines(log.toPath(), StandardCharsets.UTF_8));
    }
}
