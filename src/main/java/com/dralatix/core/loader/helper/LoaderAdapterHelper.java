/*
 * Lets a loader fragment keep its adapter outside itself, to set and read back.
 */
package com.dralatix.core.loader.helper;

/**
 * Holds the adapter that a loader's data is shown through.
 */
public interface LoaderAdapterHelper<A, D> {

	A getAdapter();

	void setAdapter(A adapter);
}
