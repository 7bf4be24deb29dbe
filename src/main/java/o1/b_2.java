package o1;

public interface b_2 {
    void a();
}
