package Squish000.MagicalWands;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import standin.StandInServer;

/** Starts the stand-in server with a fresh plugins folder and runs typed lines on it. */
public abstract class ServerTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer(plugins.getRoot());
    }

    String run(String... lines) {
        StringBuilder printed = new StringBuilder();
        for (String line : lines) {
            String out = server.run(line);
            printed.append(out.isEmpty() ? "" : out + "\n");
        }
        return printed.toString();
    }
}
