/*
 * Static wrappers that each forward their arguments, unchanged, to one platform, Material or
 * java.nio call, so callers reach those calls through one place; the class holds no state.
 */
package app.health;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.nio.file.Files;

public abstract class ApiCompat {

    public static void setColorMode(Configuration config, int value) {
        config.colorMode = value;
    }

    public static void clipOutPath(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }

    public static void applyFontVariationSettings(TextPaint paint, String settings) {
        paint.setFontVariationSettings(settings);
    }

    public static void markImportantForAutofill(TextInputLayout layout) {
        layout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    /**
     * Any IOException from Files.createDirectories reaches the caller, while a directory that
     * already exists is not an error.
     */
    public static void createDirectories(java.nio.file.Path path, java.nio.file.attribute.FileAttribute<?>[] attrs) throws IOException {
        Files.createDirectories(path, attrs);
    }
}
