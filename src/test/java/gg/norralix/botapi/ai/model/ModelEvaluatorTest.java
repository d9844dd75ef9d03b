/*
 * Places one PMML regression model under both expected file names, lets Models.init load them and
 * checks each evaluator; then checks that a missing file does not throw.
 */
package gg.norralix.botapi.ai.model;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ModelEvaluatorTest {

	/**
	 * Creates the parent folders and overwrites any file already there; if the resource were
	 * absent the stream would be null and Files.copy would throw.
	 */
	static void copyModel(Path target) throws Exception {
		Files.createDirectories(target.getParent());
		try (InputStream in = ModelEvaluatorTest.class.getResourceAsStream("/regression.pmml")) {
			Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
		}
	}

	@Test
	void initLoadsBothModelsAndEvaluatesTheFirstOutput() throws Exception {
		copyModel(Path.of(Models.FOLDER, "YAW_SPEED_model.pmml"));
		copyModel(Path.of(Models.FOLDER, "PITCH_SPEED_model.pmml"));
		Models.init();
		// y = 1 + 2 * x1 - 0.5 * x2
		assertEquals(2.0, Models.YAW_SPEED.evaluate(Map.of("x1", 1.0, "x2", 2.0)), 1e-9);
		// With both inputs 0 only the intercept, 1, remains.
		assertEquals(1.0, Models.PITCH_SPEED.evaluate(Map.of("x1", 0.0, "x2", 0.0)), 1e-9);
	}

	@Test
	void aMissingFileIsOnlyReported() {
		// Constructing with a path that does not exist must return normally.
		assertDoesNotThrow(() -> new ModelEvaluator("no/such/model.pmml"));
	}

}
