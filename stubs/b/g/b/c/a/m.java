// Stand-in for the ad SDK's load error (obfuscated b.g.b.c.a.m): a code and a message.
package b.g.b.c.a;

public final class m {
    public final int code;
    public final String message;

    public m(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
