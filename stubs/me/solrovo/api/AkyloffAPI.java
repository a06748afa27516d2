// Stand-in for the AkyloffAPI plug-in's entry point: its config and hologram services.
package me.solrovo.api;

import me.solrovo.api.config.ConfigAPI;
import me.solrovo.api.hologram.HologramAPI;

public final class AkyloffAPI {

    private static final ConfigAPI CONFIG_API = new ConfigAPI();
    private static final HologramAPI HOLOGRAM_API = new HologramAPI();

    public static ConfigAPI getConfigAPI() {
        return CONFIG_API;
    }

    public static HologramAPI getHologramAPI() {
        return HOLOGRAM_API;
    }
}
