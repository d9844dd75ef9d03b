/*
 * Wraps a PMML model loaded from disk with the JPMML library and reduces each evaluation to a
 * single Double. The constructor builds and verifies the evaluator, and evaluate passes a map of
 * named inputs and returns the first decoded output. After destroy drops the evaluator, evaluate
 * can no longer be used.
 */
package gg.norralix.botapi.ai.model;

import jakarta.xml.bind.JAXBException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.jpmml.evaluator.Evaluator;
import org.jpmml.evaluator.EvaluatorUtil;
import org.jpmml.evaluator.LoadingModelEvaluatorBuilder;
import org.xml.sax.SAXException;

public class ModelEvaluator {

    /**
     * Stays null if loading fails, because the constructor only prints the exception and does not
     * rethrow it.
     */
    Evaluator evaluator;

    public ModelEvaluator(String modelPath) {
        try {
            evaluator = new LoadingModelEvaluatorBuilder().load(new File(modelPath)).build();
            evaluator.verify();
        } catch (IOException | ParserConfigurationException | SAXException | JAXBException e) {
            e.printStackTrace();
        }
    }

    public Double evaluate(Map<String, Double> arguments) {
        Map<String, ?> results = evaluator.evaluate(arguments);

        // Decoupling results from the JPMML-Evaluator runtime environment
        results = EvaluatorUtil.decodeAll(results);
        // Only the first entry the iterator yields is returned. If the model has several output
        // fields, which one comes first depends on the map's iteration order. A value that is not
        // a Double fails the cast.
        for (Iterator<? extends Map.Entry<String, ?>> i = results.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry<String, ?> e = i.next();
            return (Double) e.getValue();
        }
        // Reached only when the model produced no output fields.
        return 0D;
    }

    public void destroy() {
        evaluator = null;
    }

    public static void main(String[] args) throws Exception {
        ModelEvaluator evaluator = new ModelEvaluator("/home/user/Documents/TrainingScript/YAW_SPEED_model.pmml");
        Map<String, Double> arguments = new HashMap<>();
        arguments.put("x1", 0.3 * Math.sqrt(2));
        arguments.put("x2", 0D);
        arguments.put("x3", 0.3 * Math.sqrt(2));
        arguments.put("x4", 0D);
        arguments.put("x5", 0D);

        System.out.println(evaluator.evaluate(arguments));
    }
}
