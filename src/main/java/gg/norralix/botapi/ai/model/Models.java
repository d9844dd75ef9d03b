/*
 * Holds two shared evaluators, one for yaw speed and one for pitch speed, loaded from PMML files
 * in the models folder. Both stay null until init is called.
 */
package gg.norralix.botapi.ai.model;

public class Models {

  public static final String FOLDER = "plugins/MineralBotAPI/models";

  public static ModelEvaluator YAW_SPEED;
  public static ModelEvaluator PITCH_SPEED;

  public static void init() {
    YAW_SPEED =
        new ModelEvaluator(FOLDER + "/YAW_SPEED_model.pmml");
    PITCH_SPEED =
        new ModelEvaluator(FOLDER + "/PITCH_SPEED_model.pmml");
  }
}
