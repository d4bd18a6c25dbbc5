/*
 * One shared Properties set holding the shipped switches, read back as ints.
 */
package app.sdk.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad and channel switches shipped in assets/gather.properties. A negative ad type means the
 * default ads.
 */
public class GatherManager {
    private static final GatherManager instance = new GatherManager();
    private final Properties settings = new Properties();

    public static GatherManager getInstance() {
        return instance;
    }

    /**
     * Properties.load adds to what was loaded before, so a later load overrides only the keys it
     * names and keeps the rest.
     */
    public void load(InputStream in) throws IOException {
        settings.load(in);
    }

    public int getAdType() {
        // A missing key hands parseInt a null and throws NumberFormatException, as does a
        // non-numeric value.
        return Integer.parseInt(settings.getProperty("ad_type"));
    }

    public int getExitAdType() {
        return Integer.parseInt(settings.getProperty("exit_ad_type"));
    }

    public int getChannel() {
        return Integer.parseInt(settings.getProperty("channel"));
    }
}
