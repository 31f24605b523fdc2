/*
 * Wraps a Kotlin one-argument function as an ActivityResultCallback and forwards each result to
 * that function.
 */
package app.ui.base;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultCallback;

/**
 * Adapts a Kotlin function to an {@link ActivityResultCallback}.
 */
public final class ResultCallbackAdapter implements
        ActivityResultCallback,
        FunctionAdapter {

    public final Function1 function;

    public ResultCallbackAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    /**
     * The result value is passed to the function as is, with no type check.
     */
    @Override
    public final void onActivityResult(Object value) {
        function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    /**
     * Equality and hashing follow the wrapped function. Two adapters are equal when the other
     * object is both a callback and a FunctionAdapter whose function is equal, and equal adapters
     * hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof ActivityResultCallback) && (other instanceof FunctionAdapter))
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

}
