package c5;

import java.util.Random;

public abstract class a_2 extends c_2 {
    public abstract Random b();

    @Override
    public final int a() {
        return b().nextInt();
    }
}
