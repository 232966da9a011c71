/**
 * Stand-in for the Toasty library (not served): a global colour/text-size config and plain
 * android.widget.Toast messages. The caller shows the returned toast, as with the real one.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return normal(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return make(context, message, duration);
    }

    /**
     * Every kind of message gives the same plain Toast.makeText toast. The real Toasty tints the
     * toast with that kind's Config colour, adds an icon and uses textColor and textSize. This
     * stub stores the Config values but never reads them.
     */
    private static Toast make(Context context, CharSequence message, int duration) {
        // Plain text toast: the text stays readable by Toast APIs; colours live in Config only.
        return Toast.makeText(context, message == null ? "" : message, duration);
    }

    /** Global look of the toasts; setters stage values, apply() makes them current. */
    public static final class Config {
        private static int warningColor = 0xFFFFA900;
        private static int errorColor = 0xFFD50000;
        private static int infoColor = 0xFF3F51B5;
        private static int successColor = 0xFF388E3C;
        private static int textColor = 0xFFFFFFFF;
        private static int textSize = 16;

        private int pWarningColor = warningColor;
        private int pErrorColor = errorColor;
        private int pInfoColor = infoColor;
        private int pSuccessColor = successColor;
        private int pTextColor = textColor;
        private int pTextSize = textSize;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setWarningColor(int color) {
            pWarningColor = color;
            return this;
        }

        public Config setErrorColor(int color) {
            pErrorColor = color;
            return this;
        }

        public Config setInfoColor(int color) {
            pInfoColor = color;
            return this;
        }

        public Config setSuccessColor(int color) {
            pSuccessColor = color;
            return this;
        }

        public Config setTextColor(int color) {
            pTextColor = color;
            return this;
        }

        public Config setTextSize(int sizeSp) {
            pTextSize = sizeSp;
            return this;
        }

        public void apply() {
            synchronized (Config.class) {
                warningColor = pWarningColor;
                errorColor = pErrorColor;
                infoColor = pInfoColor;
                successColor = pSuccessColor;
                textColor = pTextColor;
                textSize = pTextSize;
            }
        }
    }
}
