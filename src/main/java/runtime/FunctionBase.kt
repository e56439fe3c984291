/*
 * A function type that also reports its parameter count as arity.
 */
package runtime

public interface FunctionBase<out R> : Function<R> {
    public val arity: Int
}
