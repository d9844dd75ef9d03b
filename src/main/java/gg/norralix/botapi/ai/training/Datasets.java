/*
 * Defines the aim dataset, with its seven column names in order, stored as a CSV file under the
 * plugin's datasets folder.
 */
package gg.norralix.botapi.ai.training;

public class Datasets {
  public static final Dataset AIM = new Dataset("DISTANCE_X_FROM_TARGET",
      "DISTANCE_Y_FROM_TARGET",
      "DISTANCE_Z_FROM_TARGET",
      "YAW_FROM_OPTIMIAL", "PITCH_FROM_OPTIMIAL", "YAW_SPEED", "PITCH_SPEED") {

    @Override
    public String getFilePath() {
      return "plugins/MineralBotAPI/datasets/main.csv";
    }
  };
}
