// Stand-in for the crash-reporting SDK's entry class (obfuscated name a.a.a.a.f), which no
// registry serves. The SDK is never set up here, so c() (is it initialised?) answers false.
package a.a.a.a;

public class f {
    public static boolean c() {
        return false;
    }
}
