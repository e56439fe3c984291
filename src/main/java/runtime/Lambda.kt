package runtime

import java.io.Serializable

/**
 * Base class for lambdas of a fixed arity.
 */
public abstract class Lambda<out R>(public override val arity: Int) : FunctionBase<R>, Serializable {

    /**
     * The text form comes from Reflection instead of the default object form.
     */
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
