// Stand-in for javabase64 (it.sauronsoftware.base64), written for this project; not the library itself.
package it.sauronsoftware.base64;

/** Base64 through java.util.Base64 (no line breaks). */
public class Base64 {
    public static byte[] encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encode(bytes);
    }
}
