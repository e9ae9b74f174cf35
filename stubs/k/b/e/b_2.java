// Stand-in: the database manager's exception; every SQL failure of k.b.d.a_2 arrives wrapped in it.
package k.b.e;

public class b_2 extends Exception {
    public b_2(Throwable cause) {
        super(cause);
    }

    public b_2(String message) {
        super(message);
    }
}
