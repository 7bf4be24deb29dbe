package c5;

import b5.h;

import java.util.Random;

public final class b_2 extends a_2 {
    /**
     * Each b() call reads r's current value and casts it to Random.
     */
    public final b_2$a r = new b_2$a();

    @Override
    public final Random b() {
        Object obj = this.r.get();
        h.d(obj, "implStorage.get()");
        return (Random) obj;
    }
}
