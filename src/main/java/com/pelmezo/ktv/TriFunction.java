package com.pelmezo.ktv;

/**
 * A three-argument function whose result type is carried over to Resultable.
 */
public interface TriFunction<P1,P2,P3,R> extends Resultable<R>{

	R apply(P1 p1,P2 p2,P3 p3);

}
