// Stand-in for AndroidX Core's Pair (not served here): the members utilcode's ActivityUtils uses.
package androidx.core.util;

/**
 * Lacks AndroidX Pair's equals and hashCode.
 */
public class Pair<F, S> {

    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair<A, B> create(A a, B b) {
        return new Pair<A, B>(a, b);
    }
}
