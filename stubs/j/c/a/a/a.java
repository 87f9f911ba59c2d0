// Stand-in for EasyPrefs' Prefs: string values in one SharedPreferences file, opened by the nested builder.
package j.c.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public class a {
    private static SharedPreferences preferences;

    private a() {
    }

    public static String d(String key, String defValue) {
        return opened().getString(key, defValue);
    }

    public static boolean b(String key) {
        return opened().contains(key);
    }

    public static void f(String key, String value) {
        opened().edit().putString(key, value).apply();
    }

    private static SharedPreferences opened() {
        if (preferences == null) {
            throw new IllegalStateException("Prefs are not built yet");
        }
        return preferences;
    }

    public static class a_2 {
        private Context context;
        private int mode;
        private String prefsName;
        private boolean useDefaultSharedPreference;

        public a_2 b(Context context) {
            this.context = context;
            return this;
        }

        public a_2 c(int mode) {
            this.mode = mode;
            return this;
        }

        public a_2 d(String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public a_2 e(boolean useDefaultSharedPreference) {
            this.useDefaultSharedPreference = useDefaultSharedPreference;
            return this;
        }

        public void a() {
            if (context == null) {
                throw new IllegalStateException("No context given");
            }
            // With no name given this uses the package name plus _preferences, while EasyPrefs
            // then uses the bare package name; an empty name is kept as is here.
            String name = useDefaultSharedPreference || prefsName == null
                    ? context.getPackageName() + "_preferences"
                    : prefsName;
            preferences = context.getSharedPreferences(name, mode);
        }
    }
}
