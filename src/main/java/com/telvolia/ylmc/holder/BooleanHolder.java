/*
 * Holds one boolean in a public field that callers can share and change.
 */
package com.telvolia.ylmc.holder;

public class BooleanHolder
{
	public boolean value;

	public BooleanHolder(boolean value)
	{
		this.value = value;
	}
}
