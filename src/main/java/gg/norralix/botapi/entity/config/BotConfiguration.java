/*
 * Bundles a bot's settings with a default for each, including name, aim settings, reach,
 * distancing bounds, click rate, latency, pathfinding flag and location. The Lombok builder
 * applies a default wherever a value is not supplied.
 */
package gg.norralix.botapi.entity.config;

import gg.norralix.botapi.BotAPIBase;
import gg.norralix.botapi.math.position.ServerLocation;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BotConfiguration {
    @Builder.Default
    String name = "Bot";

    /**
     * Each default comes from a fresh AimConfiguration build, so with every aim value left unset
     * it equals any other default-built instance.
     */
    @Builder.Default
    AimConfiguration aimConfiguration = AimConfiguration.builder().build();

    @Builder.Default
    float reach = 3.0f;

    @Builder.Default
    float bowAimingRadius = 2.4f;

    @Builder.Default
    float sprintResetAccuracy = 0.25f;

    @Builder.Default
    float hitSelectAccuracy = 0f;

    @Builder.Default
    float distancingMin = 1.8f;

    @Builder.Default
    float distancingMax = 3.0f;

    @Builder.Default
    float targetSearchRange = 1024.0f;

    @Builder.Default
    int cps = 5;
    @Builder.Default
    int latency = 50;
    @Builder.Default
    int latencyDeviation = 0;

    @Builder.Default
    int pearlCooldown = 5;

    @Builder.Default
    int targetPredictionTicks = 0;

    @Builder.Default
    boolean pathfinding = true;

    /**
     * The default location is made from the plugin's default world at 0, 70, 0. Building without a
     * location therefore needs BotAPIBase.getPlugin() to return a plugin whose world manager is
     * ready.
     */
    @Builder.Default
    ServerLocation location = new ServerLocation(BotAPIBase.getPlugin().getServerWorldManager().getDefault(), 0, 70, 0);

    public static BotConfiguration.BotConfigurationBuilder builder() {
        return new BotConfiguration.BotConfigurationBuilder();
    }

}
