/*
 * Static helpers that join strings, numbers and objects with StringBuilder or +, plus small
 * arithmetic, logging, preference and Parcel helpers. No method keeps any state, and none calls
 * another, so each can be changed on its own.
 */
package app.util;

@SuppressWarnings("WeakerAccess")
public class Strings {

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String concatLong(String a, long b) {
        return a + b;
    }

    /**
     * cap only sets the builder's starting capacity; the result is the same text for any value.
     */
    public static StringBuilder newBuilderMixed(int cap, String a, int b, String c, int d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder appendTwoAndReturn(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilder(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder newBuilderMixed2(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static String concatWithInt(int cap, String a, int b) {
        return new StringBuilder(cap).append(a).append(b).toString();
    }

    public static String concatWithLong(int cap, String a, long b) {
        return new StringBuilder(cap).append(a).append(b).toString();
    }

    public static String concatWithLongSuffix(int cap, String a, long b, String c) {
        return new StringBuilder(cap).append(a).append(b).append(c).toString();
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 1) returns 5 instead of throwing.
     */
    public static int lengthPlus(String a, int b) {
        return String.valueOf(a).length() + b;
    }

    public static String concatTwo(int cap, String a, String b) {
        return new StringBuilder(cap).append(a).append(b).toString();
    }

    public static String concatThree(int cap, String a, String b, String c) {
        return new StringBuilder(cap).append(a).append(b).append(c).toString();
    }

    /**
     * Maps v linearly; mapRange(5, 2, 10, 1) gives (5 - 2) * 10 + 1 = 31.
     */
    public static float mapRange(float v, float min, float scale, float offset) {
        return (v - min) * scale + offset;
    }

    public static String concatFour(int cap, String a, String b, String c, String d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d).toString();
    }

    public static String concatStrings3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String concatIntSuffix(String a, int b, String c) {
        return a + b + c;
    }

    public static String concatLongSuffix(String a, long b, String c) {
        return a + b + c;
    }

    public static String concatUri(String a, android.net.Uri b) {
        return a + b;
    }

    public static String concatFragment(String a, androidx.fragment.app.Fragment b, String c) {
        return a + b + c;
    }

    public static String buildStringMixed(int cap, String a, int b, String c, int d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d).toString();
    }

    public static StringBuilder buildStringFour(int cap, String a, String b, String c, String d) {
        return new StringBuilder(cap).append(a).append(b).append(c).append(d);
    }

    public static String appendIntAndString(StringBuilder sb, int a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder buildStringIntSuffix(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * The message is a followed by b; the tag is the third argument.
     */
    public static void logWarn(String a, String b, String tag) {
        android.util.Log.w(tag, a + b);
    }

    public static void logWarnInt(String a, int b, String tag) {
        android.util.Log.w(tag, a + b);
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean result is dropped.
     */
    public static void putStringPref(android.content.SharedPreferences prefs, String key, String value) {
        android.content.SharedPreferences.Editor e = prefs.edit();
        e.putString(key, value);
        e.commit();
    }

    /**
     * The returned RemoteException carries neither msg nor cause; they go only to
     * SecureRandomFix.c.
     */
    public static android.os.RemoteException remoteError(String msg, Throwable cause) {
        com.facebook.android.crypto.keychain.SecureRandomFix.c(msg, cause);
        return new android.os.RemoteException();
    }

    /**
     * The parcel is recycled after its binder is read, so the caller must not touch it again.
     */
    public static com.google.android.gms.dynamic.IObjectWrapper readBinder(android.os.Parcel in) {
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(in.readStrongBinder());
        in.recycle();
        return result;
    }

    /**
     * Integer division truncates: scaleInt(7, 2, 3, 1) gives 14 / 3 + 1 = 5.
     */
    public static int scaleInt(int v, int num, int den, int offset) {
        return v * num / den + offset;
    }

    public static String appendExceptionLabel(androidx.recyclerview.widget.RecyclerView rv, StringBuilder sb) {
        // RecyclerView's own exceptionLabel() is package-private; this is the same label.
        sb.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
        return sb.toString();
    }

    /**
     * The simple name is appended twice, around sep; for String with sep "." and tail "" this
     * gives "String.String".
     */
    public static String appendClassNames(Class<?> cls, StringBuilder sb, String sep, String tail) {
        sb.append(cls.getSimpleName());
        sb.append(sep);
        sb.append(cls.getSimpleName());
        sb.append(tail);
        return sb.toString();
    }

    /**
     * int arithmetic wraps silently on overflow, so the result can be negative.
     */
    public static int hashScaled(String s, int offset, int scale) {
        return (s.hashCode() + offset) * scale;
    }

    /**
     * The map entry is written only after both SecureRandomFix.a calls return without throwing.
     */
    public static void storeEntry(String k1, String msg1, d.d.b.d.e.a.l02 v1, String msg2, java.util.LinkedHashMap map, String key, d.d.b.d.e.a.l02 value) {
        com.facebook.android.crypto.keychain.SecureRandomFix.a(k1, msg1);
        com.facebook.android.crypto.keychain.SecureRandomFix.a(v1, msg2);
        map.put(key, value);
    }

    /**
     * Appends the parser's current position text and the suffix, and returns the whole builder
     * content.
     */
    public static String appendPositionDescription(org.xmlpull.v1.XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }
}
