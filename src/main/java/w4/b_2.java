package w4;

import c5.c_2;

/**
 * The platform: b() gives its default source of random numbers.
 */
public class b_2 {
    public static final b_2 a = new b_2();

    public c_2 b() {
        return new c5.b_2();
    }
}
