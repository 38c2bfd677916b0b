/*
 * Adds nothing to BaseView, for screens that need only its common calls.
 */
package com.telvolia.ylmc.view;

public interface SimpleView extends BaseView {
}
