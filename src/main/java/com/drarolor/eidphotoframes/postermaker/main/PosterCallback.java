/*
 * The interface declares no methods, so implementing it adds nothing.
 */
package com.drarolor.eidphotoframes.postermaker.main;

public interface PosterCallback {
}
