package app.health;

import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.icu.util.TimeZone;
import android.os.Build;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers around platform and ICU calls.
 */
public abstract class CompatUtils {

    public static TimeZone getUtcTimeZone() {
        // This is ICU's TimeZone, not java.util's.
        return TimeZone.getTimeZone("UTC");
    }

    public static Spanned fromHtmlText(String html) {
        // Legacy mode separates block elements with blank lines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void setStandaloneCapitalization(DateFormat format) {
        format.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }

    /**
     * Shuts the pool down and waits until it has terminated. On the first interrupt the pool
     * is shut down immediately; the interrupt is restored once the pool has terminated.
     */
    public static void shutdownAndAwait(ExecutorService pool) {
        // Above API 23 the common pool is left alone.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || pool != ForkJoinPool.commonPool()) {
            // A pool that has already terminated is left untouched.
            boolean terminated = pool.isTerminated();
            if (!terminated) {
                pool.shutdown();
                boolean interrupted = false;
                // Each wait is bounded at one day and repeats until the pool ends. shutdownNow
                // runs only on the first interrupt, and later interrupts just keep waiting.
                while (!terminated) {
                    try {
                        terminated = pool.awaitTermination(1, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            pool.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    // Restores the interrupt status swallowed above so callers still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Returns false for anything that isn't an equal LocaleList. locales must not be null.
     */
    public static boolean localeListEquals(Object o, LocaleList locales) {
        return locales.equals(o);
    }
}
