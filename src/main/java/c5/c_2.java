package c5;

import java.io.Serializable;

public abstract class c_2 {
    public static final a_2 p = new a_2();
    public static final c_2 q = w4.b_2.a.b();

    public abstract int a();

    public static final class a_2 extends c_2 implements Serializable {
        @Override
        public final int a() {
            // Every a_2 instance forwards to q, so all share one source.
            return c_2.q.a();
        }
    }
}
