/*
 * Adapts a future to a callback. a wraps the future and callback in a b.a_2 runnable and registers
 * it on the future with the given executor. When run, the runnable reads the future's outcome and
 * passes it to one of the callback's onSuccess or onFailure. b reads the result of a future that
 * callers must already have completed, as the message given to j.o says, and the runnable uses it
 * for the normal path.
 */
package com.google.common.util.concurrent;

import com.google.common.base.f;
import com.google.common.base.j;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class b extends c {

    public static final class a_2<V> implements Runnable {

        public final Future<V> a;

        public final com.google.common.util.concurrent.a_2<? super V> b_3;

        public a_2(Future<V> future, com.google.common.util.concurrent.a_2<? super V> callback) {
            this.a = future;
            this.b_3 = callback;
        }

        @Override
        public void run() {
            Future<V> future = this.a;

            // For futures of the internal a_2 type, a non-null throwable from internal.b.a goes
            // straight to onFailure and the value is never read.
            if (future instanceof com.google.common.util.concurrent.internal.a_2) {
                Throwable throwable = com.google.common.util.concurrent.internal.b.a((com.google.common.util.concurrent.internal.a_2) future);

                if (throwable != null) {
                    this.b_3.onFailure(throwable);
                    return;
                }
            }

            Throwable cause;
            V value;

            try {
                value = b.b(this.a);
            } catch (ExecutionException executionexception) {
                // An ExecutionException is unwrapped, so the callback gets its cause rather than
                // the wrapper.
                cause = executionexception.getCause();

                this.b_3.onFailure(cause);
                return;
            } catch (RuntimeException | Error error) {
                // Runtime exceptions and errors thrown while reading the value are passed on as
                // they are.
                this.b_3.onFailure(error);
                return;
            }

            this.b_3.onSuccess(value);
        }

        @Override
        public String toString() {
            return f.b(this).h(this.b_3).toString();
        }
    }

    public static <V> void a(d<V> future, com.google.common.util.concurrent.a_2<? super V> callback, Executor executor) {
        j.i(callback);
        Runnable callbackListener = new b.a_2(future, callback);

        future.addListener(callbackListener, executor);
    }

    public static <V> V b(Future<V> future) throws ExecutionException {
        j.o(future.isDone(), "Future was expected to be done: %s", future);
        return e.a(future);
    }
}
