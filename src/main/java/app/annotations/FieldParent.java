/*
 * Declares a field annotation with a required int and a parent ID, readable by reflection at
 * runtime.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldParent {
    int value();
    int parentId() default 0; // Optional parent ID
}
