/*
 * Builds each field value from the raw value alone, ignoring the field name passed in.
 */
package org.jpmml.evaluator;

public class VirtualEvaluationContext extends EvaluationContext {

    @Override
    protected FieldValue prepare(String name, Object value) {
        return FieldValueUtil.create(value);
    }
}
