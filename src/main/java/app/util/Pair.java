/*
 * Immutable pair of two values, either of which may be null, with value-based equality and
 * hashing.
 */
package app.util;

public class Pair<F, S> {
        public final F first;
        public final S second;

        public Pair(F first, S second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Pair))
                return false;
            Pair<?,?> other = (Pair<?,?>) o;
            // Each field counts as equal when both are null or when equals agrees; the type
            // parameters themselves are not compared.
            boolean equal = (other.first != null && other.first.equals(first) || other.first == null && first == null)
                    && (other.second != null && other.second.equals(second) || other.second == null && second == null);
            return equal;
        }

        @Override
        public int hashCode() {
            F f = first;
            S s = second;
            // XOR of the two field hashes, so swapped pairs hash alike, and a pair holding two
            // equal values hashes to 0.
            return (f == null ? 0 : f.hashCode()) ^ (s == null ? 0 : s.hashCode());
        }
    }
