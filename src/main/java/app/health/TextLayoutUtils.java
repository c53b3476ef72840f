package app.health;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.webkit.TracingConfig;

/**
 * Thin wrappers over platform builders. Callers need an API level that has PrecomputedText and
 * TracingConfig.
 */
public abstract class TextLayoutUtils {

    /**
     * Creates a new builder for PrecomputedText.Params.
     */
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    /**
     * Creates a new TracingConfig builder and discards it.
     */
    public static void createTracingBuilder() {
        new TracingConfig.Builder();
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        // The built Params object is discarded.
        builder.build();
    }
}
