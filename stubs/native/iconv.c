/* Stand-in for ZBar's native iconv library, written for this project: an empty shared library, so that
 * System.loadLibrary("iconv") in ui/qractivity/CaptureActivity and ZbarActivity succeeds. ZBar itself is
 * the Java stand-in in stubs/net/sourceforge/zbar, which needs no native code. */
