/*
 * Empty interface that declares no members and extends no other interface.
 */
package com.telvolia.ylmc.view;

public interface ViewMarker {
}
