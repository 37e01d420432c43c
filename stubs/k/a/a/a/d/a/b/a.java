// Stand-in for the MagicIndicator class PositionData (obfuscated name k.a.a.a.d.a.b.a): where a
// tab title lies in its navigator. a, b, c, d = left, top, right, bottom of the title view;
// e, f, g, h = left, top, right, bottom of its content (the text); b() = width (c - a).
package k.a.a.a.d.a.b;

public class a {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;

    public int b() {
        return c - a;
    }
}
